package rock.paper.scissors;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Suspend lambda written in Java: Kotlin's SuspendLambda, whose create(value, completion) the
 * Java subclasses declare with a ResumeContinuation completion.
 */
public abstract class SuspendLambdaBase extends SuspendLambda implements ResumeContinuation<Object> {
    @SuppressWarnings("unchecked")
    public SuspendLambdaBase(int arity, Continuation<?> completion) {
        super(arity, (Continuation<Object>) completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);

    public ResumeContinuation create(Object value, ResumeContinuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) create(value, ContinuationAdapter.of(completion));
    }
}
