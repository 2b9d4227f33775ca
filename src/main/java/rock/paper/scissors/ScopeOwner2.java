package rock.paper.scissors;

/** A suspend function in its compiled shape; ResumeContinuation4 re-enters it on resume. */
public interface ScopeOwner2 {
    Object resumeWith(Object input, ResumeContinuation continuation);
}
