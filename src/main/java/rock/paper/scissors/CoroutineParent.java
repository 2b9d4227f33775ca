package rock.paper.scissors;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

/**
 * Job state machine of a coroutine: kotlinx's JobSupport, with the member names AbstractCoroutine
 * uses.
 */
@SuppressWarnings("deprecation")
public abstract class CoroutineParent extends JobSupport implements CancellableJob {
    /**
     * With active false the job starts new and stays so until it is started.
     */
    public CoroutineParent(boolean active) {
        super(active);
    }

    /** Links this job to its parent, so cancelling the parent cancels this job. */
    public final void attachParent(Job parent) {
        initParentJob(parent);
    }

    public abstract String describeCancellation();

    @Override
    protected final String cancellationExceptionMessage() {
        return describeCancellation();
    }

    public String describeState() {
        return getClass().getSimpleName();
    }

    /**
     * Bridges kotlinx's internally named members to plain-named ones subclasses override.
     */
    @Override
    public final String nameString$kotlinx_coroutines_core() {
        return describeState();
    }

    public void handleOnCompletionException(Throwable exception) {
        // Rethrows unchecked exceptions as they are and wraps checked ones in a RuntimeException.
        throw exception instanceof RuntimeException ? (RuntimeException) exception : new RuntimeException(exception);
    }

    @Override
    public final void handleOnCompletionException$kotlinx_coroutines_core(Throwable exception) {
        handleOnCompletionException(exception);
    }

    /**
     * Returns kotlinx's completion state, which may be COMPLETING_WAITING_CHILDREN while children
     * still run.
     */
    public final Object makeCompletingOnce(Object proposedUpdate) {
        return makeCompletingOnce$kotlinx_coroutines_core(proposedUpdate);
    }

    /** Runs after the job completed from a resume. */
    protected void afterResume(Object state) {
        afterCompletion(state);
    }
}
