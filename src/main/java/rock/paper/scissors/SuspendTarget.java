package rock.paper.scissors;

/** A suspend function of two arguments in its compiled shape; CoroutineState re-enters it. */
public interface SuspendTarget {
    /**
     * Returns the value, or COROUTINE_SUSPENDED when continuation will be resumed later.
     */
    Object onSuspend(Object first, Object second, ResumeContinuation continuation);
}
