package rock.paper.scissors;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

/** The read-only side of a StateHolder, for collectors. */
public final class EventHolder {
    public final StateFlow<Object> flow;

    public EventHolder(StateHolder state) {
        // A read-only view over the same state, so values set on the StateHolder show here.
        this.flow = FlowKt.asStateFlow(state);
    }
}
