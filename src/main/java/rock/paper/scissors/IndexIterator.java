/*
 * Base for cursors over an IndexedMap's slots: the index only ever stops on slots whose presence
 * marker is non-negative, and remove deletes the slot recorded in lastReturned.
 */
package rock.paper.scissors;

public abstract class IndexIterator {

    public int index;

    public final IndexedMap map;

    public int lastReturned;

    public IndexIterator(IndexedMap map) {
        Checks.checkNotNull(map, "map");
        this.map = map;
        this.lastReturned = -1;
        // Moves to the first occupied slot, so hasNext is correct before any element is read.
        seekNext();
    }

    public final boolean hasNext() {
        return this.index < this.map.length;
    }

    // Skips slots whose presence marker is negative (empty or removed).
    public final void seekNext() {
        while (this.index < this.map.length && this.map.presence[this.index] < 0) {
            this.index++;
        }
    }

    public final void remove() {
        if (this.lastReturned == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        this.map.ensureMutable();
        this.map.removeAt(this.lastReturned);
        // Reset to -1 so a second remove without a new lastReturned throws.
        this.lastReturned = -1;
    }

}
