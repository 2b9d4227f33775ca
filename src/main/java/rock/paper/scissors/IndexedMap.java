package rock.paper.scissors;

/**
 * Slot storage of a hash map builder (Kotlin's MapBuilder) as its iterators see it: slots 0 to
 * length - 1, where a negative presence marker means the slot is empty or removed.
 */
public class IndexedMap {
    public final int[] presence;
    public int length;
    /** Set once the map is built; removing then throws. */
    public boolean readOnly;

    public IndexedMap(int[] presence) {
        this.presence = presence;
        this.length = presence.length;
    }

    public final void ensureMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    /** Marks the slot removed. */
    public void removeAt(int index) {
        // Does not check readOnly itself; ensureMutable has to run first, or a built map still
        // changes.
        presence[index] = -1;
    }
}
