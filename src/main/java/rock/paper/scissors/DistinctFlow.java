package rock.paper.scissors;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * A flow passing on only values that differ from the one before (keys by keySelector, compared by
 * equivalence: the defaults compare the values themselves).
 */
public final class DistinctFlow {
    public final Flow<Object> upstream;
    public final DefaultKeySelector keySelector;
    public final DefaultEquivalence equivalence = DefaultEquivalence.INSTANCE;

    @SuppressWarnings("unchecked")
    public DistinctFlow(Object upstream, DefaultKeySelector keySelector) {
        // A nested DistinctFlow is unwrapped, so wrapping again filters the same source once
        // rather than stacking filters.
        this.upstream = upstream instanceof DistinctFlow ? ((DistinctFlow) upstream).upstream : (Flow<Object>) upstream;
        this.keySelector = keySelector;
    }

    /** Collects into collector (a FlowCollector), called with its continuation. */
    @SuppressWarnings("unchecked")
    public Object collect(Object collector, Continuation<?> continuation) {
        // With the defaults, 1, 1, 2, 1 comes out as 1, 2, 1: only runs of equal neighbours
        // collapse.
        return FlowKt.distinctUntilChanged(upstream)
                .collect((FlowCollector<Object>) collector, (Continuation<kotlin.Unit>) continuation);
    }
}
