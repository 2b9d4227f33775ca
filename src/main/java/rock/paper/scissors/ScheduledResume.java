/*
 * Holds a cancellable continuation and, when run, resumes it with Unit on the current thread
 * through resumeUndispatched.
 */
package rock.paper.scissors;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

/** Resumes a delayed continuation in place, telling it that dispatcher already runs it. */
public final class ScheduledResume implements Runnable {
    public final CoroutineDispatcher dispatcher;
    public final int kind;
    public final CancellableContinuation<Object> continuation;

    @SuppressWarnings("unchecked")
    public ScheduledResume(CoroutineDispatcher dispatcher, int kind, CancellableContinuation<?> continuation) {
        this.dispatcher = dispatcher;
        this.kind = kind;
        this.continuation = (CancellableContinuation<Object>) continuation;
    }

    @Override
    public void run() {
        // The continuation receives Unit; dispatcher names the dispatcher already running this
        // thread, so kotlinx can skip dispatching again.
        continuation.resumeUndispatched(dispatcher, Unit.INSTANCE);
    }
}
