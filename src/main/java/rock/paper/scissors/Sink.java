package rock.paper.scissors;

/** Okio's Sink: receives bytes from a buffer. */
public interface Sink {
    /**
     * Moves byteCount bytes out of source, removing them from it.
     */
    void write(Buffer source, long byteCount);

    void flush();

    void close();

    Timeout timeout();
}
