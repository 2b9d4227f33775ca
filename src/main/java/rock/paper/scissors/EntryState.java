package rock.paper.scissors;

/** An entry's saved state; clearSavedState forgets it. */
public final class EntryState {
    public Object savedState;

    public static void clearSavedState(Object entry) {
        // Any other object, null included, is left alone.
        if (entry instanceof EntryState) {
            ((EntryState) entry).savedState = null;
        }
    }
}
