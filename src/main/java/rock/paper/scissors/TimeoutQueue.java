package rock.paper.scissors;

/** The watchdog's side of the TimeoutNode queue. */
public final class TimeoutQueue {
    static final long IDLE_TIMEOUT_MILLIS = 60_000L;

    private TimeoutQueue() {
    }

    /**
     * Removes and returns the node at the head of the queue once it has timed out, or returns null
     * after waiting when none has. Returns the head itself when the queue stayed empty for the idle
     * period. The caller holds the TimeoutNode class lock.
     */
    public static TimeoutNode awaitTimeout() throws InterruptedException {
        TimeoutNode node = TimeoutNode.head.next;
        if (node == null) {
            long start = System.nanoTime();
            // Wakes early when enter notifies about a new first node.
            TimeoutNode.class.wait(IDLE_TIMEOUT_MILLIS);
            // Head means the full idle period passed with the queue still empty; an earlier wakeup
            // with no node gives null.
            return TimeoutNode.head.next == null && System.nanoTime() - start >= IDLE_TIMEOUT_MILLIS * 1_000_000L
                    ? TimeoutNode.head : null;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0L) {
            // Splits nanoseconds into milliseconds and a remainder: 2_500_000 ns waits 2 ms plus
            // 500_000 ns. Null tells the caller to recheck the head, which may have changed.
            TimeoutNode.class.wait(waitNanos / 1_000_000L, (int) (waitNanos % 1_000_000L));
            return null;
        }
        // Removed here under the lock, so exit finds inQueue false and only reports timedOut.
        TimeoutNode.head.next = node.next;
        node.next = null;
        node.inQueue = false;
        node.timedOut = true;
        return node;
    }
}
