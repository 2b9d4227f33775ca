/*
 * No timeout settings are held here: each of the four overrides returns whatever the delegate
 * returns, so chained calls continue on that value, not necessarily on this wrapper.
 */
package rock.paper.scissors;

import java.util.concurrent.TimeUnit;

/** Okio's ForwardingTimeout: every call goes to the replaceable {@link #delegate}. */
public final class ForwardingTimeout extends Timeout {
    /**
     * Reassigning redirects every later call; unlike the constructor, a plain assignment does no
     * null check.
     */
    public Timeout delegate;

    public ForwardingTimeout(Timeout delegate) {
        // Fails fast on null, since every override dereferences the delegate.
        Checks.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public Timeout timeout(long timeout, TimeUnit unit) {
        return delegate.timeout(timeout, unit);
    }

    @Override
    public Timeout deadlineNanoTime(long deadlineNanoTime) {
        return delegate.deadlineNanoTime(deadlineNanoTime);
    }

    @Override
    public Timeout clearTimeout() {
        return delegate.clearTimeout();
    }

    @Override
    public Timeout clearDeadline() {
        return delegate.clearDeadline();
    }
}
