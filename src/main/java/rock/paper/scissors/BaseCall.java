package rock.paper.scissors;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame of a suspend function written in Java: Kotlin's ContinuationImpl, so a
 * resume runs invokeSuspend and passes its result on to the completion.
 */
public abstract class BaseCall extends ContinuationImpl implements ResumeContinuation<Object> {
    /**
     * The cast only changes the completion's generic type to the one ContinuationImpl takes;
     * nothing is checked at run time.
     */
    @SuppressWarnings("unchecked")
    public BaseCall(Continuation<?> completion) {
        super((Continuation<Object>) completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
