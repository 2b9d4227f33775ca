package rock.paper.scissors;

/**
 * Wraps the real sink's timeout in a forwarding timeout so close can detach it without replacing
 * the sink's own.
 */
public final class BufferedSink implements Sink {
    public final ForwardingTimeout buffer;
    public final SinkHolder realSink;

    public boolean closed;

    public BufferedSink(SinkHolder sink) {
        this.realSink = sink;
        this.buffer = new ForwardingTimeout(sink.sink.timeout());
    }

    @Override
    public final void close() {
        // A second close returns here without touching the timeout again.
        if (closed) {
            return;
        }
        closed = true;

        SinkHolder sink = realSink;
        ForwardingTimeout outer = buffer;
        // Detach the forwarding timeout and clear the delegate it was wrapping.
        Timeout delegate = outer.timeout;
        outer.timeout = Timeout.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();
        sink.timeout = 3;
    }

    @Override
    public final void flush() {
        // After close, flush does nothing, while write throws.
        if (closed) {
            return;
        }
        realSink.sink.flush();
    }

    @Override
    public final Timeout timeout() {
        return buffer;
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        if (closed) {
            throw new IllegalStateException("closed".toString());
        }

        RangeChecks.checkOffsetAndCount(source.size, 0L, byteCount);
        realSink.sink.write(source, byteCount);
    }
}
