/*
 * Walks a ReadOnlyList in both directions with a cursor that sits between items. next reads at the
 * cursor and then advances it; previous steps it back and then reads, so calling next and then
 * previous returns the same item twice. The constructor accepts any start from 0 to size
 * inclusive, and the three mutators always throw.
 */
package rock.paper.scissors;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/** List iterator of a ReadOnlyList, starting at a given index; the mutators throw. */
public final class ReadOnlyListListIterator implements ListIterator {
    public final ReadOnlyList list;
    public int index;

    public ReadOnlyListListIterator(ReadOnlyList list, int index) {
        if (index < 0 || index > list.size()) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + list.size());
        }
        this.list = list;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement: with index 3, previous returns list.get(2) and leaves index at 2, which
        // nextIndex then reports.
        return list.get(--index);
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        // At the start this gives -1, the ListIterator value for no previous item.
        return index - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void add(Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
