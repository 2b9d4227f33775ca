package rock.paper.scissors;

/**
 * Marks that the launch asked for the host's ids in event logs (see
 * ChannelDispatcher.createEventLog). All instances are equal, so it is registered once.
 */
public final class LaunchListener {
    @Override
    public boolean equals(Object other) {
        return other instanceof LaunchListener;
    }

    @Override
    public int hashCode() {
        // A hash from the class keeps equal instances at equal hash codes.
        return LaunchListener.class.hashCode();
    }
}
