package rock.paper.scissors;

/** The buffer an HTTP/2 stream's sink frames from (Okio's Buffer). */
public final class DataBuffer extends Buffer {
}
