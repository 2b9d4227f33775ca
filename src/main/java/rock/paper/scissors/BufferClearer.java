/*
 * Empties a BufferHolder by passing each stored item to BufferElements.release, nulling its slot,
 * then resetting the size to zero.
 */
package rock.paper.scissors;

public final class BufferClearer extends AbstractBuffer {
    public static final BufferType emptyBuffer = new BufferType(1);
    public final BufferHolder buffer = new BufferHolder();
    @Override
    public final void clear() {
        BufferHolder bufferHolder = this.buffer;
        // Only the first size slots are visited, and slots past that count are left untouched.
        int numberOfElements = bufferHolder.size;
        // Each element is released, then its slot is nulled.
        Object[] array = bufferHolder.items;
        for (int index = 0; index < numberOfElements; index++) {
            BufferElements.release(array[index]);
            array[index] = null;
        }
        // The size is reset only after the loop, so the loop can still read the old count.
        bufferHolder.size = 0;
    }
}
