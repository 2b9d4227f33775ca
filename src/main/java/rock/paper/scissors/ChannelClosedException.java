/*
 * Unchecked exception with a fixed message, signalling use of a closed channel.
 */
package rock.paper.scissors;

public final class ChannelClosedException extends IllegalStateException {
    public ChannelClosedException() {
        super("Channel was closed");
    }
}
