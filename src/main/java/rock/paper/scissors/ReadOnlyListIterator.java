package rock.paper.scissors;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over a ReadOnlyList by index, or over the first count items of a TakeSequence's
 * source. remove() is not supported.
 */
public final class ReadOnlyListIterator implements Iterator {
    public final ReadOnlyList list;
    public final Iterator source;
    /** Next index in list, or the items still to take from source. */
    public int index;

    /** The kind argument only selects this constructor; the list is walked from index 0. */
    public ReadOnlyListIterator(int kind, ReadOnlyList list) {
        this.list = list;
        this.source = null;
    }

    public ReadOnlyListIterator(TakeSequence take) {
        this.list = null;
        this.source = take.source.iterator();
        // index counts down from count, so a count of 0 yields nothing.
        this.index = take.count;
    }

    @Override
    public boolean hasNext() {
        // A take ends once count items are given, or earlier if the source runs out.
        return list != null ? index < list.size() : index > 0 && source.hasNext();
    }

    @Override
    public Object next() {
        if (list != null) {
            // Checked first so a finished iterator throws NoSuchElementException rather than the
            // list's index error.
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return list.get(index++);
        }
        // After count items no more are read from source, even if it holds more.
        if (index == 0) {
            throw new NoSuchElementException();
        }
        index--;
        return source.next();
    }
}
