package rock.paper.scissors;

/** A sink of an HTTP/2 stream: takes DataBuffers and times out through the stream's timeout. */
public interface DataSink {
    /**
     * Moves byteCount bytes out of source.
     */
    void write(DataBuffer source, long byteCount);

    void flush();

    void close();

    StreamTimeout timeout();
}
