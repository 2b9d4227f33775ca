/*
 * A flow step that, when applied, starts a ProgressLambda over the given transform and reports
 * either suspension or completion. createStep builds a copy with new context and buffering
 * settings that shares this step's host and source.
 */
package rock.paper.scissors;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;

public final class SuspendLambda extends StepBase {

    @Override
    public final Object apply(Transform transform, ResumeContinuation continuation) {
        Object result = Checks.startUninterceptedOrReturn(new ProgressLambda(this, transform, null), continuation);
        // Passes the suspension marker through so the caller suspends too. Any completed value is
        // replaced by UNIT.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED?result:CoroutineIntrinsics.UNIT;
    }

    @Override
    public final StepBase createStep(CoroutineContext context, int capacity, OverflowPolicy overflow) {
        // Makes a copy with the new context, capacity and overflow policy that keeps the same host
        // and source.
        return new SuspendLambda(this.host, this.source, context, capacity, overflow);
    }

    public SuspendLambda(Host host, Flow<Object> source, CoroutineContext context, int capacity, OverflowPolicy overflow) {
        super(capacity, context, overflow, source);
        // The base constructor does not take host, so this class keeps it itself for the copies
        // made by createStep.
        this.host = host;
    }

    public final Host host;
}
