package rock.paper.scissors;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow operator over an upstream source: collecting it runs apply with the collector. It keeps
 * the context, buffer capacity and overflow policy it was made with; createStep makes a copy
 * with others.
 */
public abstract class StepBase implements FlowSource {
    public final int capacity;
    public final CoroutineContext context;
    public final OverflowPolicy overflow;
    public final Flow<Object> source;

    public StepBase(int capacity, CoroutineContext context, OverflowPolicy overflow, Flow<Object> source) {
        this.capacity = capacity;
        this.context = context;
        this.overflow = overflow;
        this.source = source;
    }

    public abstract Object apply(Transform transform, ResumeContinuation continuation);

    /**
     * Returns a copy; this step's own settings never change, since all of them are final.
     */
    public abstract StepBase createStep(CoroutineContext context, int capacity, OverflowPolicy overflow);

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super kotlin.Unit> completion) {
        // The collector and completion are adapted here, so apply only sees a Transform and a
        // ResumeContinuation.
        return apply(new CollectorTransform(collector), ContinuationAdapter.of(completion));
    }
}
