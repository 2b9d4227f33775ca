package rock.paper.scissors;

/** The write timeout of an HTTP/2 stream: when it fires, the stream is failed and its writer woken. */
public final class StreamTimeout extends TimeoutNode {
    public final Throttler stream;

    public StreamTimeout(Throttler stream) {
        this.stream = stream;
    }

    @Override
    public void timeoutExpired() {
        synchronized (stream) {
            // An earlier error stays, so a timeout never replaces the stream's first failure.
            if (stream.error == null) {
                stream.error = new Waiter("timeout");
            }
            // Wakes writers blocked in Throttler.await so they see the error.
            stream.notifyAll();
        }
    }
}
