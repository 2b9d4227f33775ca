/*
 * Base for lists that cannot be changed: every index-based mutator here throws
 * UnsupportedOperationException. equals, hashCode, indexOf and lastIndexOf work only by walking
 * the iterators this class creates. So a subclass supplies the size and the elements through those
 * iterator types. indexOf counts positions as it steps forward, while lastIndexOf walks backward
 * from the end.
 */
package rock.paper.scissors;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList extends ReadOnlyCollectionBase implements List {
    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any List can compare equal when sizes and elements match pairwise under Checks.areEqual;
        // a non-List collection never does.
        if (object instanceof List) {
            Collection collection = (Collection)object;
            Checks.checkNotNullParameter(collection, "other");
            // Because the sizes were checked first, otherIterator.next() in the loop cannot run
            // past its end.
            if (this.size() != collection.size()) return false;
            Iterator<Object> otherIterator = collection.iterator();
            Iterator iterator = this.iterator();
            while (iterator.hasNext()) {
                if (Checks.areEqual(iterator.next(), otherIterator.next())) continue;
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int elementHash;
        // Starts at 1, multiplies by 31 each step and counts null as 0. For [null, x] that gives
        // (31 + 0) * 31 + x's hash, which is 961 plus x's hash.
        int hash = 1;
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            elementHash = object != null ? object.hashCode() : 0;
            hash = hash * 31 + elementHash;
        }
        return hash;
    }

    @Override
    public int indexOf(Object object) {
        int next = 0;
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            // The index is taken before the counter advances, so the first element reports 0.
            int index = next++;
            if (!Checks.areEqual(iterator.next(), object)) continue;
            return index;
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return new ReadOnlyListIterator(1, this);
    }

    @Override
    public int lastIndexOf(Object object) {
        // The iterator starts past the last element. After previous() returns a match, nextIndex()
        // is that match's position: in a list of size 3, a match on the first step back yields 2.
        ListIterator listIterator = this.listIterator(this.size());
        while (listIterator.hasPrevious()) {
            if (!Checks.areEqual(listIterator.previous(), object)) continue;
            return listIterator.nextIndex();
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return new ReadOnlyListListIterator(this, 0);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // The bounds go unchecked here to a ReadOnlySubList over this list.
        return new ReadOnlySubList(this, fromIndex, toIndex);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ReadOnlyListListIterator(this, index);
    }
}
