package rock.paper.scissors;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** A running subscription that can be disposed. */
public interface Subscription {
    void dispose();

    /** The elements of a channel as a flow; disposing does nothing, collection ends with the scope. */
    final class OfFlow implements Subscription, Flow<Object> {
        private final Flow<Object> flow;

        public OfFlow(Flow<Object> flow) {
            this.flow = flow;
        }

        @Override
        public Object collect(FlowCollector<? super Object> collector, Continuation<? super kotlin.Unit> completion) {
            // Collection is passed through unchanged, so cancelling the collecting coroutine is
            // what stops it.
            return flow.collect(collector, completion);
        }

        @Override
        public void dispose() {
        }
    }
}
