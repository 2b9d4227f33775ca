package rock.paper.scissors;

/**
 * Callback of a list diff over an old and a new list, by position (the shape of AndroidX's
 * DiffUtil.Callback); TaskFuture.calculate computes the diff from it.
 */
public abstract class NodeVisitor {
    /**
     * Positions run from 0 to the matching size minus one, on the old and the new list
     * respectively.
     */
    public abstract int getOldListSize();

    public abstract int getNewListSize();

    public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

    public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

    /** Payload of a change between two same items; null when there is none. */
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return null;
    }

    /** A new state holding value (kotlinx's MutableStateFlow(value)). */
    public static StateHolder of(Object value) {
        // Each call wraps a fresh flow, so two holders made from the same value share no state.
        return new StateHolder(kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(value));
    }
}
