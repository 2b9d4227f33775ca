/*
 * Base for a coroutine that is also its own job: construction links it to the parent job found in
 * the given context and builds its own context with itself added. startCoroutine chooses how the
 * block first runs, and each outcome reaches resumeWith, which turns the result into a completion
 * state through makeCompletingOnce. When the coroutine completes, onCompletionInternal passes the
 * final state to onCompletionValue or onCancelled, which subclasses override.
 */
package rock.paper.scissors;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Job;

public abstract class AbstractCoroutine extends CoroutineParent
        implements ResumeContinuation, ScopeOwner {

    public final CoroutineContext coroutineContext;

    public AbstractCoroutine(CoroutineContext parentContext, boolean active) {
        super(active);
        attachParent((Job) parentContext.get(
            CoroutineDefaults.JOB_KEY));
        // Adding this to the parent context makes this coroutine the job seen by code running
        // inside it.
        this.coroutineContext = parentContext.plus(this);
    }

    /**
     * Called when the coroutine completes with a value.
     */
    public void onCompletionValue(Object value) {
    }

    @Override
    public final String describeCancellation() {
        return getClass().getSimpleName() + " was cancelled";
    }

    public void onCancelled(Throwable cause, boolean handled) {
    }

    @Override
    public final CoroutineContext getDelegateContext() {
        return coroutineContext;
    }

    @Override
    public final CoroutineContext getContext() {
        return coroutineContext;
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public final String describeState() {
        return super.describeState();
    }

    @Override
    public final void handleOnCompletionException(Throwable exception) {
        Checks.handleCoroutineException(this.coroutineContext, exception);
    }

    @Override
    public final void onCompletionInternal(Object state) {
        // A CompletedExceptionally (such as FailedState) means the coroutine ended with an
        // exception; any other state is the normal
        // result.
        if (state instanceof CompletedExceptionally) {
            CompletedExceptionally failed = (CompletedExceptionally) state;
            // The handled flag tells the hook whether the failure was already dealt with; failures
            // wrapped by resumeWith start with it false.
            onCancelled(failed.cause, failed.getHandled());
        } else {
            onCompletionValue(state);
        }
    }

    @Override
    public final void resumeWith(Object result) {
        Throwable exception = ResultSupport.exceptionOrNull(result);
        // A failed result becomes a FailedState marked unhandled, while a successful value is
        // stored as is.
        Object completion = exception != null
                ? new FailedState(exception, false)
                : result;
        Object state =
            makeCompletingOnce(completion);
        // While children are still running, completion finishes later, so afterResume is skipped
        // here.
        if (state == CoroutineSupport.COMPLETING_WAITING_CHILDREN) {
            return;
        }
        afterResume(state);
    }

    // startMode is the start option's ordinal plus one; 0 stands for none
    public final void startCoroutine(int startMode, AbstractCoroutine receiver,
            SuspendBlock block) {
        if (startMode == 0) {
            throw null;
        }
        // Example: startMode 4 gives ordinal 3, the undispatched path; ordinal 1 matches no branch
        // and starts nothing.
        int ordinal = startMode - 1;
        Unit unit = Unit.INSTANCE;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new CoroutineException();
                    }
                    Object result;
                    undispatched: {
                        try {
                            CoroutineContext ctx = this.coroutineContext;
                            // The block runs on the calling thread inside this coroutine's thread
                            // context, which finally restores even when the block throws.
                            Object old = Checks.updateThreadContext(
                                    ctx, null);
                            try {
                                Checks.beforeCheckcastToFunctionOfArity(2, block);
                                result = block.invoke(
                                        receiver, this);
                            } finally {
                                Checks.restoreThreadContext(ctx, old);
                            }
                        } catch (Throwable e) {
                            result = CoroutineSupport.createFailure(e);
                            // The break skips the suspension check, so the failure goes straight
                            // to resumeWith.
                            break undispatched;
                        }
                        // A suspended block resumes later through this continuation, so nothing
                        // more happens now.
                        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return;
                        }
                    }
                    resumeWith(result);
                } else {
                    // Ordinal 2 intercepts the new coroutine and resumes it with plain resumeWith
                    // rather than the cancellable resume used for ordinal 0.
                    CoroutineSupport.intercepted(
                        CoroutineSupport.createCoroutineUnintercepted(
                            receiver,
                            this,
                            block)).resumeWith(unit);
                }
            }
        } else {
            try {
                Checks.resumeCancellableWith(
                    CoroutineSupport.intercepted(
                        CoroutineSupport.createCoroutineUnintercepted(
                            receiver,
                            this,
                            block)
                    ),
                    unit,
                    null
                );
            } catch (Throwable e) {
                // A failure at start completes this coroutine with that failure and is then
                // rethrown to the caller.
                resumeWith(CoroutineSupport.createFailure(e));
                throw e;
            }
        }
    }
}
