package rock.paper.scissors;

/** A suspend function apply(input) in its compiled shape; its frames re-enter it on resume. */
public interface MenuItemsSuspendLambda {
    Object apply(Object input, ResumeContinuation continuation);
}
