package rock.paper.scissors;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The events of an EventChannel as a flow; each event goes to one collector.
 */
public final class FlowSubscription {
    public final Flow<Object> source;

    public FlowSubscription(EventChannel channel) {
        // Each event goes to only one of several collectors; the flow ends when the channel
        // closes.
        this.source = FlowKt.receiveAsFlow(channel.channel);
    }

    /** Collects the events into collector (a FlowCollector), called with its continuation. */
    @SuppressWarnings("unchecked")
    public Object collect(Object collector, Continuation<?> continuation) {
        // A collector that stops or fails does not cancel the channel, so it can be collected
        // again.
        return source.collect((FlowCollector<Object>) collector, (Continuation<kotlin.Unit>) continuation);
    }
}
