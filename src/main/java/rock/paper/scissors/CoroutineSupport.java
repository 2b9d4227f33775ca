package rock.paper.scissors;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.JobSupportKt;

/** Kotlin's coroutine start intrinsics and kotlinx's completion marker, for Java callers. */
public final class CoroutineSupport {
    /**
     * The state makeCompletingOnce reports while a job waits for its children.
     */
    public static final Object COMPLETING_WAITING_CHILDREN = JobSupportKt.COMPLETING_WAITING_CHILDREN;

    private CoroutineSupport() {
    }

    public static Object createFailure(Throwable exception) {
        // Returns Kotlin's boxed failure, the form in which a Result holds an exception.
        return kotlin.ResultKt.createFailure(exception);
    }

    @SuppressWarnings("unchecked")
    public static Continuation<Object> intercepted(Continuation<?> continuation) {
        // Wraps the continuation in its context's dispatcher, if there is one, so resuming goes
        // through it.
        return (Continuation<Object>) IntrinsicsKt.intercepted(continuation);
    }

    /** Creates the coroutine of block with receiver, not yet started and not intercepted. */
    @SuppressWarnings("unchecked")
    public static Continuation<Object> createCoroutineUnintercepted(Object receiver, Continuation<?> completion,
            Function2<?, ?, ?> block) {
        // The casts only drop generics; block must take the receiver and a continuation.
        return (Continuation<Object>) (Continuation<?>) IntrinsicsKt.createCoroutineUnintercepted(
                (Function2<Object, Continuation<? super Object>, Object>) block, receiver,
                (Continuation<? super Object>) completion);
    }

    /** A lazily computed value: the initializer runs on first getValue. */
    public static ContextHolder lazy(Function0<?> initializer) {
        return new ContextHolder(initializer);
    }
}
