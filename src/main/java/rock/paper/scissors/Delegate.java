package rock.paper.scissors;

/** A suspend function in its compiled shape; CoroutineStep re-enters it on resume. */
public interface Delegate {
    /**
     * Returns the result, or COROUTINE_SUSPENDED when it suspended and will resume continuation
     * later.
     */
    Object invoke(Object input, ResumeContinuation continuation);
}
