/*
 * A window onto a ReadOnlyList that shifts each index by fromIndex and checks it against its own
 * size. Reads go straight to the backing list, and the range is checked only at construction.
 */
package rock.paper.scissors;

/** A view of the items fromIndex (inclusive) to toIndex (exclusive) of a ReadOnlyList. */
public final class ReadOnlySubList extends ReadOnlyList {
    public final ReadOnlyList list;
    public final int fromIndex;
    public final int size;

    public ReadOnlySubList(ReadOnlyList list, int fromIndex, int toIndex) {
        if (fromIndex < 0 || toIndex > list.size()) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + list.size());
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
        this.list = list;
        this.fromIndex = fromIndex;
        this.size = toIndex - fromIndex;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        // Example: fromIndex 2 and toIndex 5 give size 3, so index 1 reads item 3 of the backing
        // list.
        return list.get(fromIndex + index);
    }

    @Override
    public int size() {
        return size;
    }
}
