/*
 * Exposes an ObjectListStore as a java.util.Collection that can be read, cleared and pruned but
 * not added to. Queries and removals go straight to the store. Element reads pass 1 as the second
 * argument to get, ObjectIterator and toArrayInto.
 */
package rock.paper.scissors;

import java.util.Collection;
import java.util.Iterator;

public final class ObjectCollectionView implements Collection {
    public final ObjectListStore source;

    public ObjectCollectionView(ObjectListStore store) {
        this.source = store;
    }

    @Override
    public final boolean add(Object item) {
        // Insertion is refused; the view only reads, clears or removes store entries.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection items) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        source.clear();
    }

    @Override
    public final boolean contains(Object item) {
        // Membership relies on indexOf returning a negative value when the item is absent.
        return source.indexOf(item) >= 0;
    }

    @Override
    public final boolean containsAll(Collection items) {
        // Stops at the first missing item; an empty argument yields true.
        for (Object item : items) {
            if (!contains(item)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return source.size() == 0;
    }

    @Override
    public final Iterator iterator() {
        return new ObjectIterator(source, 1);
    }

    @Override
    public final boolean remove(Object item) {
        int index = source.indexOf(item);
        if (index < 0) {
            return false;
        }
        // Only the first match reported by indexOf is removed.
        source.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection items) {
        ObjectListStore store = source;
        int i = 0;
        int size = store.size();
        boolean modified = false;
        while (i < size) {
            if (items.contains(store.get(i, 1))) {
                store.removeAt(i);
                // After removeAt, later entries shift down one slot, so i is stepped back and size
                // shrinks to recheck the same slot. For example, size 3 with a match at 0 leaves i
                // at 0 and size at 2.
                i--;
                size--;
                modified = true;
            }

            ++i;
        }

        return modified;
    }

    @Override
    public final boolean retainAll(Collection items) {
        ObjectListStore store = source;
        int i = 0;
        int size = store.size();
        boolean modified = false;
        while (i < size) {
            if (!items.contains(store.get(i, 1))) {
                store.removeAt(i);
                // Same recheck as removeAll, but here the entries the argument lacks are dropped.
                i--;
                size--;
                modified = true;
            }

            ++i;
        }

        return modified;
    }

    @Override
    public final int size() {
        return source.size();
    }

    @Override
    public final Object[] toArray() {
        ObjectListStore store = source;
        int size = store.size();
        Object[] result = new Object[size];
        for (int i = 0; i < size; i++) {
            result[i] = store.get(i, 1);
        }
        return result;
    }

    @Override
    public final Object[] toArray(Object[] destination) {
        // Filling the given array is left to the store.
        return source.toArrayInto(1, destination);
    }
}
