package rock.paper.scissors;

import kotlin.coroutines.Continuation;

/** Calls the suspend form of Transform.apply with an explicit continuation. */
final class TransformCalls {
    private TransformCalls() {
    }

    @SuppressWarnings("unchecked")
    static Object applySuspend(Transform transform, Object value, Continuation<?> continuation) {
        return transform.apply(value, (Continuation<Object>) continuation);
    }
}
