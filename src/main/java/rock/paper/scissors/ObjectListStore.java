package rock.paper.scissors;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Entries of an array map as its collection views see them (AndroidX's MapCollections): entry i
 * is a key (offset 0) and a value (offset 1).
 */
public class ObjectListStore {
    /**
     * Each array holds the key at [0] and the value at [1].
     */
    public final ArrayList<Object[]> entries = new ArrayList<>();

    public int size() {
        return entries.size();
    }

    public Object get(int index, int offset) {
        return entries.get(index)[offset];
    }

    /** Index of the first entry holding value, or -1. */
    public int indexOf(Object value) {
        for (int i = 0; i < entries.size(); i++) {
            // Matches on values only (offset 1); keys are never searched.
            if (Checks.areEqual(entries.get(i)[1], value)) {
                return i;
            }
        }
        return -1;
    }

    public void removeAt(int index) {
        entries.remove(index);
    }

    public void clear() {
        entries.clear();
    }

    /** Copies the keys or values into array, or into a new one of its type if it is too small. */
    public Object[] toArrayInto(int offset, Object[] array) {
        int size = size();
        if (array.length < size) {
            // The new array has the argument's component type, so passing a String[] yields a
            // String[].
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            array[i] = get(i, offset);
        }
        if (array.length > size) {
            // Marks the end with null, as Collection.toArray(T[]) does. For example, 3 entries
            // copied into a length-5 array set [3] to null and leave [4] as it was.
            array[size] = null;
        }
        return array;
    }
}
