/*
 * Java callers get mutable flows here, each kotlinx flow wrapped in StateFlowHandle or
 * SheetConfig; the mutable* methods only forward to the matching create* methods, so either name
 * gives the same result.
 */
package rock.paper.scissors;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/** kotlinx's MutableStateFlow and MutableSharedFlow builders, with Kotlin's default-argument mask. */
public final class FlowFactory {
    private FlowFactory() {
    }

    public static StateFlowHandle createStateFlow(Object initial) {
        return new StateFlowHandle(StateFlowKt.MutableStateFlow(initial));
    }

    public static StateFlowHandle mutableStateFlow(Object initial) {
        return createStateFlow(initial);
    }

    /** Mask bit 1 defaults extraBufferCapacity to 0, bit 2 the overflow policy to SUSPEND. */
    public static SheetConfig createSharedFlow(int replay, int extraBufferCapacity, OverflowPolicy policy, int mask) {
        // Example: mask 6 sets both default bits, so a capacity of 5 and any policy become extra 0
        // and SUSPEND; mask 0 keeps the values passed in.
        int extra = (mask & 2) != 0 ? 0 : extraBufferCapacity;
        // A null policy also falls back to SUSPEND even when bit 4 is clear; replay has no default
        // bit and is always passed through.
        BufferOverflow overflow = (mask & 4) != 0 || policy == null ? BufferOverflow.SUSPEND : policy.overflow;
        return new SheetConfig(SharedFlowKt.MutableSharedFlow(replay, extra, overflow));
    }

    public static SheetConfig mutableSharedFlow(int replay, int extraBufferCapacity, OverflowPolicy policy, int mask) {
        return createSharedFlow(replay, extraBufferCapacity, policy, mask);
    }
}
