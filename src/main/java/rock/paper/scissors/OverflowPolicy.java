package rock.paper.scissors;

import kotlinx.coroutines.channels.BufferOverflow;

/** What a full buffer does on send: kotlinx's BufferOverflow. */
public enum OverflowPolicy {
    SUSPEND(BufferOverflow.SUSPEND),
    DROP_OLDEST(BufferOverflow.DROP_OLDEST),
    DROP_LATEST(BufferOverflow.DROP_LATEST);

    /**
     * The kotlinx value each constant stands for; the constants map one to one by name.
     */
    public final BufferOverflow overflow;

    OverflowPolicy(BufferOverflow overflow) {
        this.overflow = overflow;
    }
}
