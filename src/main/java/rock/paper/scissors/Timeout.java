/*
 * Holds a relative timeout in nanoseconds and an optional absolute deadline, with setters that
 * return this for chaining. NONE ignores timeout and deadlineNanoTime, so setting either leaves it
 * with no timeout and no deadline.
 */
package rock.paper.scissors;

import java.util.concurrent.TimeUnit;

/** Okio's Timeout: a per-operation timeout and an absolute deadline. */
public class Timeout {
    /** A timeout that never times out; setting it changes nothing. */
    public static final Timeout NONE = new Timeout() {
        @Override
        public Timeout timeout(long timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public Timeout deadlineNanoTime(long deadlineNanoTime) {
            return this;
        }
    };

    public long timeoutNanos;
    public boolean hasDeadline;
    public long deadlineNanoTime;

    public Timeout timeout(long timeout, TimeUnit unit) {
        if (timeout < 0L) {
            throw new IllegalArgumentException("timeout < 0: " + timeout);
        }
        // Zero means no timeout; for example, 2 seconds is stored as 2,000,000,000 ns.
        timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public Timeout deadlineNanoTime(long deadlineNanoTime) {
        // deadlineNanoTime counts only while hasDeadline is true; clearDeadline resets just the
        // flag and leaves the old value.
        this.hasDeadline = true;
        this.deadlineNanoTime = deadlineNanoTime;
        return this;
    }

    public Timeout clearTimeout() {
        timeoutNanos = 0L;
        return this;
    }

    public Timeout clearDeadline() {
        hasDeadline = false;
        return this;
    }
}
