package rock.paper.scissors;

/** OkHttp's HTTP/1 codec as its request-body sink sees it: the connection's sink and the codec state. */
public final class SinkHolder {
    public final Sink sink;
    /** Codec state; 3 is "read response headers" (set once the request body is closed). */
    public int state;

    /**
     * Only the sink is set here, so state starts at 0.
     */
    public SinkHolder(Sink sink) {
        this.sink = sink;
    }
}
