/*
 * Walks an ObjectListStore by index, reading one column of each entry, and can delete the entry it
 * last returned.
 */
package rock.paper.scissors;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates the keys (offset 0) or values (offset 1) of an ObjectListStore; remove() writes through. */
public final class ObjectIterator implements Iterator {
    public final ObjectListStore store;
    public final int offset;
    /**
     * Taken at construction; only this iterator's remove keeps it in step.
     */
    public int size;
    public int index;
    public boolean canRemove;

    public ObjectIterator(ObjectListStore store, int offset) {
        this.store = store;
        this.offset = offset;
        this.size = store.size();
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object item = store.get(index, offset);
        index++;
        canRemove = true;
        return item;
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        // Steps back onto the removed slot: after next() returned entry 2, index drops from 3 to
        // 2, so the old entry 3 comes next.
        index--;
        size--;
        canRemove = false;
        store.removeAt(index);
    }
}
