package rock.paper.scissors;

import java.util.Objects;

/**
 * The chain step that makes the dispatcher ready for event logs: the device facts from its
 * adapter, the application as context, and the adapter as a hook on every log.
 */
public final class DispatcherInterceptor {
    public final ChannelDispatcher dispatcher;

    public DispatcherInterceptor(ChannelDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public RootChain intercept(RootChain chain) {
        // Runs for every value of the chain; the adapter joins the global hook list only once, so
        // repeated values add no duplicates.
        return chain.map(value -> {
            dispatcher.context = dispatcher.application;
            dispatcher.deviceInfo = new DeviceInfo(dispatcher.adapter, dispatcher.application);
            if (!LogInterceptors.interceptors.contains(dispatcher.adapter)) {
                LogInterceptors.interceptors.add(dispatcher.adapter);
            }
            return value;
        });
    }

    @Override
    public boolean equals(Object other) {
        // Equal only for the same dispatcher instance, which matches the hashCode below.
        return other instanceof DispatcherInterceptor && ((DispatcherInterceptor) other).dispatcher == dispatcher;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(dispatcher);
    }
}
