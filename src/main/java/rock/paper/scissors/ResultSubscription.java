package rock.paper.scissors;

/** A running load; once disposed its value is no longer delivered. */
public final class ResultSubscription implements Subscription {
    /**
     * Volatile so a dispose on one thread is seen by the loading thread.
     */
    public volatile boolean disposed;

    @Override
    public void dispose() {
        disposed = true;
    }
}
