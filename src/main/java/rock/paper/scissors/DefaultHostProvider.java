/*
 * One shared transform that forwards each value to its collector. A FlowCollector gets emit; any
 * other collector is treated as a Transform and run through TransformCalls.applySuspend with the
 * same continuation.
 */
package rock.paper.scissors;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** The default transform (collector, value): emits value to collector unchanged. */
public final class DefaultHostProvider implements Host {
    public static final DefaultHostProvider host = new DefaultHostProvider();

    private DefaultHostProvider() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object collector, Object value, Object continuation) {
        if (collector instanceof FlowCollector) {
            // The result can be the coroutine suspension marker, so it is returned unchanged for
            // the caller to check.
            return ((FlowCollector<Object>) collector).emit(value, (Continuation<kotlin.Unit>) continuation);
        }
        return TransformCalls.applySuspend((Transform) collector, value, (Continuation<?>) continuation);
    }
}
