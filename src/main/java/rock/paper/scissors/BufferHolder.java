package rock.paper.scissors;

import java.util.Arrays;

/** A growable array of items: the first size slots are in use. */
public final class BufferHolder {
    public Object[] items = new Object[16];
    public int size;

    public void add(Object item) {
        if (size == items.length) {
            // Capacity doubles when full: 16, 32, 64. The starting length of 16 keeps size * 2
            // above zero.
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = item;
    }
}
