package rock.paper.scissors;

/** A suspend function in its compiled shape; DeferredCall re-enters it on resume. */
public interface CallDispatcher {
    /**
     * Returns the result, or Kotlin's suspension marker when the function suspended and will
     * resume continuation later.
     */
    Object execute(Object input, ResumeContinuation continuation);
}
