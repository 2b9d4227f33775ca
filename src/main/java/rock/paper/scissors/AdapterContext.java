package rock.paper.scissors;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Job;

/**
 * A cancellable continuation: kotlinx's CancellableContinuationImpl over the intercepted
 * continuation of a suspended call, with the member names the tree uses.
 */
public class AdapterContext extends CancellableContinuationImpl<Object> {
    /** The coroutine context of the call this continuation belongs to, when it has one. */
    public CoroutineContext callContext;

    /** The wrapped continuation. */
    public final Continuation<Object> delegate;

    @SuppressWarnings("unchecked")
    public AdapterContext(int resumeMode, Continuation<?> delegate) {
        // resumeMode decides how a resumed value is dispatched to delegate.
        super((Continuation<Object>) delegate, resumeMode);
        this.delegate = (Continuation<Object>) delegate;
        // Must run after construction to link this continuation to the parent job, so cancelling
        // the parent cancels it.
        initCancellability();
    }

    /** Runs listener when this continuation is cancelled. */
    @SuppressWarnings("unchecked")
    public final void setCancelListener(Object listener) {
        // listener must be a (Throwable?) -> Unit; the unchecked cast fails only when it is
        // invoked. kotlinx allows one cancellation handler, and a second throws
        // IllegalStateException.
        invokeOnCancellation((Function1<? super Throwable, Unit>) listener);
    }

    /** The cause to cancel this continuation with when parent is cancelled. */
    public final Throwable recoverStackTrace(Job parent) {
        // The exception the parent job was cancelled with.
        return getContinuationCancellationCause(parent);
    }

    public final boolean cancelWith(Throwable cause) {
        // False when already completed or cancelled.
        return cancel(cause);
    }

    /** Detaches this continuation from its parent job. */
    public final void dispose() {
        // Uses kotlinx's internal detach, which only this module-mangled name reaches from Java.
        detachChild$kotlinx_coroutines_core();
    }
}
