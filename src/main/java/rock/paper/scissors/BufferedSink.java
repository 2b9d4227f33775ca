/*
 * Wraps the sink held by a codec holder, passing writes and flushes through to it while a closed
 * flag is unset. Its timeout is a forwarding wrapper around the underlying sink's timeout. The
 * first close detaches that wrapper, clears the wrapped timeout's deadline and timeout, and sets
 * the holder's state to 3.
 */
package rock.paper.scissors;

public final class BufferedSink implements Sink {
    public final ForwardingTimeout timeout;
    public final SinkHolder codec;

    public boolean closed;

    public BufferedSink(SinkHolder codec) {
        this.codec = codec;
        this.timeout = new ForwardingTimeout(codec.sink.timeout());
    }

    @Override
    public final void close() {
        // Close is idempotent: later calls return before touching the timeout or holder state
        // again.
        if (closed) {
            return;
        }
        closed = true;

        ForwardingTimeout outer = timeout;
        // Detach the forwarding timeout and clear the delegate it was wrapping.
        Timeout delegate = outer.delegate;
        // From here on timeout() returns a wrapper that forwards to Timeout.NONE instead of the
        // codec sink's timeout.
        outer.delegate = Timeout.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();
        codec.state = 3;
    }

    @Override
    public final void flush() {
        // Flushing after close is silently ignored, whereas write throws.
        if (closed) {
            return;
        }
        codec.sink.flush();
    }

    @Override
    public final Timeout timeout() {
        return timeout;
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        if (closed) {
            throw new IllegalStateException("closed");
        }

        // Rejects a byteCount that is negative or exceeds the bytes in source, counting from
        // offset 0, before anything reaches the codec sink.
        RangeChecks.checkOffsetAndCount(source.size, 0L, byteCount);
        codec.sink.write(source, byteCount);
    }
}
