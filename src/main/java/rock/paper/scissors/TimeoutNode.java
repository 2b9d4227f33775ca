package rock.paper.scissors;

/**
 * Okio's AsyncTimeout: between enter() and exit() the node waits in a queue ordered by when it
 * times out; the watchdog thread calls timeoutExpired() on nodes whose time has come. The queue is
 * guarded by the TimeoutNode class lock.
 */
public class TimeoutNode extends Timeout {
    /** Sentinel of the queue; null while no watchdog runs. */
    public static TimeoutNode head;

    TimeoutNode next;
    long timeoutAt;
    boolean inQueue;
    boolean timedOut;

    public final void enter() {
        long timeoutNanos = this.timeoutNanos;
        boolean hasDeadline = this.hasDeadline;
        // With no timeout and no deadline the node never joins the queue, and exit then finds
        // inQueue false.
        if (timeoutNanos == 0L && !hasDeadline) {
            return;
        }
        synchronized (TimeoutNode.class) {
            if (inQueue) {
                // Entering twice without exit throws.
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            inQueue = true;
            timedOut = false;
            if (head == null) {
                head = new TimeoutNode();
                // Starts the watchdog with the first node, and again whenever head is null.
                new WatchdogThread().start();
            }
            long now = System.nanoTime();
            if (timeoutNanos != 0L && hasDeadline) {
                // Takes the earlier of the two: a 5 s timeout with a deadline 2 s away gives 2 s.
                timeoutAt = now + Math.min(timeoutNanos, deadlineNanoTime - now);
            } else if (timeoutNanos != 0L) {
                timeoutAt = now + timeoutNanos;
            } else {
                timeoutAt = deadlineNanoTime;
            }
            TimeoutNode prev = head;
            // Times are compared relative to now so the order survives nanoTime wraparound; a tie
            // goes after existing nodes.
            while (prev.next != null && prev.next.timeoutAt - now <= timeoutAt - now) {
                prev = prev.next;
            }
            next = prev.next;
            prev.next = this;
            if (prev == head) {
                // Only a new first node changes how long the watchdog should sleep, so only then
                // is it woken.
                TimeoutNode.class.notify();
            }
        }
    }

    /** Returns true if the timeout fired while this node was entered. */
    public boolean exit() {
        synchronized (TimeoutNode.class) {
            // Not in the queue: either the watchdog already removed it (timedOut is true) or it
            // never entered.
            if (inQueue) {
                inQueue = false;
                for (TimeoutNode prev = head; prev != null; prev = prev.next) {
                    if (prev.next == this) {
                        prev.next = next;
                        next = null;
                        break;
                    }
                }
            }
            return timedOut;
        }
    }

    /** Called on the watchdog thread when the timeout fires; subclasses cancel the stalled work. */
    public void timeoutExpired() {
    }
}
