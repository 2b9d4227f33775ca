package rock.paper.scissors;

import kotlinx.coroutines.CompletedExceptionally;

/** Final state of a job that ended with an exception: kotlinx's CompletedExceptionally. */
public final class FailedState extends CompletedExceptionally {
    public FailedState(Throwable cause, boolean handled) {
        super(cause, handled);
    }

    /**
     * Reads kotlinx's flag, which starts as given and can become true later, once the exception is
     * handled.
     */
    public boolean isHandled() {
        return getHandled();
    }
}
