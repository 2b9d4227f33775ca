/*
 * Read-only view of whether a channel is active or closed.
 */
package rock.paper.scissors;

public interface ChannelState {
    boolean isActive();
    boolean isClosed();
}
