package rock.paper.scissors;

import kotlinx.coroutines.channels.Channel;

/** A kotlinx channel that Java code sends to without suspending. */
public final class EventChannel {
    /**
     * FlowSubscription reads from this same channel, so each event it sends reaches one collector.
     */
    public final Channel<Object> channel;

    public EventChannel(Channel<Object> channel) {
        this.channel = channel;
    }

    /** Offers element; what a full channel does depends on its overflow policy. */
    public final void send(Object element) {
        // Buffered channels take the element at once; the send's own result is not needed.
        channel.send(element, NoOpSink.INSTANCE);
    }
}
