package rock.paper.scissors;

/** A suspend function in its compiled shape; ScopeCallContinuation re-enters it on resume. */
public interface ScopeCall {
    /**
     * Re-entered with its continuation; ScopeCallContinuation passes null as input.
     */
    Object resumeWith(Object input, ResumeContinuation continuation);
}
