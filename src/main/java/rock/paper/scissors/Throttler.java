package rock.paper.scissors;

import java.io.InterruptedIOException;

/**
 * An HTTP/2 stream as its outgoing sink sees it: the send window (bytes allowed, bytes sent), the
 * connection that frames the data, the write timeout and the stream's error.
 */
public final class Throttler {
    /** The connection side: writes DATA frames and flushes them. */
    public interface FrameWriter {
        void writeData(int streamId, boolean outFinished, DataBuffer buffer, long byteCount);

        void flush();
    }

    public final int id;
    public final FrameWriter connection;
    /**
     * Built with this stream, so when it fires it locks and fails this stream.
     */
    public final StreamTimeout writeTimeout = new StreamTimeout(this);
    public final ThrottledSink outputSink;
    /** Bytes the peer allows so far (the send window's end). */
    public long writeBytesMaximum;
    /** Bytes sent so far. */
    public long writeBytesTotal;
    public Waiter error;
    public boolean detached;

    public Throttler(int id, FrameWriter connection, long window, boolean finished) {
        this.id = id;
        this.connection = connection;
        this.writeBytesMaximum = window;
        // When finished is true the sink starts finished, and checkOutNotClosed refuses writes.
        this.outputSink = new ThrottledSink(this, finished);
    }

    /** The error that ends the stream, or null while it may still write. */
    public Waiter currentError() {
        return error;
    }

    /** Grows the send window (a WINDOW_UPDATE) and wakes a waiting writer. */
    public synchronized void addWindow(long delta) {
        // Room left to send is writeBytesMaximum - writeBytesTotal.
        writeBytesMaximum += delta;
        // Wakes writers blocked in await for window.
        notifyAll();
    }

    /** Waits for the window or the error to change. Caller holds this lock. */
    public void await() {
        try {
            // The lock must be held, or wait throws IllegalMonitorStateException. It returns on
            // addWindow, a timeout or spuriously, so callers check again.
            wait();
        } catch (InterruptedException e) {
            // Restores the interrupt flag, and wraps the IO interruption unchecked because await
            // declares no exceptions.
            Thread.currentThread().interrupt();
            throw new RuntimeException(new InterruptedIOException());
        }
    }

    /** Fails when the sink may no longer write: closed, finished or the stream failed. */
    public void checkOutNotClosed() {
        // The order of the checks picks the message: closed before finished, finished before
        // error.
        if (outputSink.closed) {
            throw new IllegalStateException("stream closed");
        }
        if (outputSink.finished) {
            throw new IllegalStateException("stream finished");
        }
        if (error != null) {
            throw new IllegalStateException("stream failed: " + error);
        }
    }

    /** Called once the sink is closed: the stream no longer sends. */
    public synchronized void detach() {
        detached = true;
    }
}
