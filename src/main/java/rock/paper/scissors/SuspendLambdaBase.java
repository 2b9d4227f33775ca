package rock.paper.scissors;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Suspend lambda written in Java: Kotlin's SuspendLambda, whose create(value, completion) the
 * Java subclasses declare with a ResumeContinuation completion.
 */
public abstract class SuspendLambdaBase extends SuspendLambda implements ResumeContinuation<Object> {
    @SuppressWarnings("unchecked")
    public SuspendLambdaBase(int arity, Continuation<?> completion) {
        // The cast only retypes, because SuspendLambda takes a Continuation<Object>.
        super(arity, (Continuation<Object>) completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);

    /** Creates the lambda's frame for value with completion; subclasses override this or the ActionContext form. */
    public ResumeContinuation create(Object value, ResumeContinuation<?> completion) {
        // Uses the ActionContext form; completion must be an ActionContext, or this cast throws.
        return (ResumeContinuation) create(value, (ActionContext) completion);
    }

    @SuppressWarnings("rawtypes")
    public ActionContext create(Object value, ActionContext completion) {
        // Thrown when a subclass overrides neither create form.
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    /** Kotlin's create, as kotlinx starts the lambda; declared raw so the Java form is the closer match. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Wraps the kotlinx completion so the Java overloads receive a ResumeContinuation.
        return create(value, (ResumeContinuation<?>) ContinuationAdapter.of(completion));
    }
}
