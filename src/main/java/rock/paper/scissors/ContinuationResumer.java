/*
 * Handles a failure by cancelling the wrapped continuation with a cause recovered from the current
 * context, then disposing the continuation if it is still incomplete. resumeWith treats its
 * argument as that failure and always returns Unit.
 */
package rock.paper.scissors;

import kotlin.Unit;

public final class ContinuationResumer extends ResultHandler {
    public final AdapterContext continuation;

    public ContinuationResumer(AdapterContext continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void handleException(Throwable failure) {
        Throwable cause = continuation.recoverStackTrace(getContext());
        // Cancelling happens when the continuation is incomplete, or when it is completed but the
        // context's job does not report itself cancelled for this cause.
        if (!continuation.isCompleted() ? true : !((CancellableJob) getContext()).isCancelled(cause)) {
            continuation.cancelWith(cause);
            if (!continuation.isCompleted()) {
                continuation.dispose();
            }
        }

    }

    @Override
    public final Object resumeWith(Object result) {
        // The result is cast to Throwable, so a non-throwable value would raise ClassCastException
        // here.
        handleException((Throwable) result);
        return Unit.INSTANCE;
    }
}
