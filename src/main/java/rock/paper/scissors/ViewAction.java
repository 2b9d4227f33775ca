package rock.paper.scissors;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector of a ValueStream: emit(value, continuation) hands each value to the wrapped kotlinx
 * collector, or to the Transform it was built for. Built with a host, a kind and a target it
 * holds them for its owner.
 */
public class ViewAction {
    public final Object host;
    public final int kind;
    public final Object target;

    public ViewAction(Object host, int kind, Object target) {
        this.host = host;
        this.kind = kind;
        this.target = target;
    }

    public ViewAction(FlowCollector<?> collector) {
        // Host null and kind 0; only the target matters to emit.
        this(null, 0, collector);
    }

    @SuppressWarnings("unchecked")
    public Object emit(Object value, Continuation<?> continuation) {
        // A FlowCollector target takes precedence; any other target must be a Transform, or the
        // cast throws ClassCastException.
        if (target instanceof FlowCollector) {
            return ((FlowCollector<Object>) target).emit(value, (Continuation<kotlin.Unit>) continuation);
        }
        return TransformCalls.applySuspend((Transform) target, value, continuation);
    }
}
