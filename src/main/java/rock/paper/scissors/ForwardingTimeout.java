package rock.paper.scissors;

import java.util.concurrent.TimeUnit;

/** Okio's ForwardingTimeout: every call goes to the replaceable delegate in {@link #timeout}. */
public final class ForwardingTimeout extends Timeout {
    public Timeout timeout;

    public ForwardingTimeout(Timeout delegate) {
        Checks.checkNotNullParameter(delegate, "delegate");
        this.timeout = delegate;
    }

    @Override
    public Timeout timeout(long timeout, TimeUnit unit) {
        return this.timeout.timeout(timeout, unit);
    }

    @Override
    public Timeout deadlineNanoTime(long deadlineNanoTime) {
        return timeout.deadlineNanoTime(deadlineNanoTime);
    }

    @Override
    public Timeout clearTimeout() {
        return timeout.clearTimeout();
    }

    @Override
    public Timeout clearDeadline() {
        return timeout.clearDeadline();
    }
}
