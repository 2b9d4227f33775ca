/*
 * Keeps an atomic reference array behind a volatile field; get treats reads past the end as null,
 * and set grows the array by copying before it stores.
 */
package rock.paper.scissors;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Growable wrapper of an AtomicReferenceArray.
 * Never shrinks.
 */
public final class GrowableAtomicArray {

    private volatile AtomicReferenceArray<Object> array;

    public GrowableAtomicArray(int initialCapacity) {
        this.array = new AtomicReferenceArray<>(initialCapacity);
    }

    public final int size() {
        return array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> arr = array;
        // The field is read once into a local, so the bounds check and the read use the same array
        // even if set swaps it meanwhile.
        return index < arr.length() ? arr.get(index) : null;
    }

    public final void set(int index, Element value) {
        AtomicReferenceArray<Object> current = array;
        int oldLength = current.length();
        if (index < oldLength) {
            current.set(index, value);
        } else {
            // New length is the larger of index + 1 and twice the old length: old length 4 with
            // index 5 gives 8, with index 10 gives 11.
            AtomicReferenceArray<Object> newArray = new AtomicReferenceArray<>(Math.max(index + 1, oldLength * 2));
            for (int i = 0; i < oldLength; i++) {
                newArray.set(i, current.get(i));
            }
            newArray.set(index, value);
            array = newArray;
        }
    }
}
