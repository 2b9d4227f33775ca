package rock.paper.scissors;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.CoroutineContext;

public final class SuspendLambda extends StepBase {

    @Override
    public final Object apply(Transform transform, ResumeContinuation continuation) {
        // Runs the body without interception; when it suspends, the suspension marker is passed
        // through so the caller suspends too.
        Object result = Checks.startUninterceptedOrReturn(new ProgressLambda(this, transform, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED?result:CoroutineIntrinsics.UNIT;
    }

    @Override
    public final StepBase createStep(CoroutineContext completion, int capacity, OverflowPolicy dispatcher) {
        // Makes a copy with the new completion, capacity and dispatcher that keeps the same host
        // and source.
        return new SuspendLambda(this.host, this.source, completion, capacity, dispatcher);
    }

    public SuspendLambda(Host host, MenuItemHolder source, CoroutineContext completion, int capacity, OverflowPolicy dispatcher) {
        super(capacity, completion, dispatcher, source);
        this.host = host;
    }

    public final Host host;
}
