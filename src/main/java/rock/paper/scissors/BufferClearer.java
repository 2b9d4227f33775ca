package rock.paper.scissors;

/**
 * Buffer that empties its holder on clear, nulling slots so the held references can be collected.
 */
public final class BufferClearer extends AbstractBuffer {
    public static final BufferType emptyBuffer = new BufferType(1);
    public final BufferHolder buffer = new BufferHolder();
    @Override
    public final void clear() {
        BufferHolder bufferHolder = this.buffer;
        int numberOfElements = bufferHolder.size;
        // Only a size of zero or less takes the nulling path; a positive size releases the first
        // element and throws.
        if (numberOfElements <= 0) {
            Object[] array = bufferHolder.items;
            for (int index = 0; index < numberOfElements; index++) {
                array[index] = null;
            }
            bufferHolder.size = 0;
            return;
        }
        int index = 0;
        BufferElements.release(bufferHolder.items[index]);
        throw null;
    }
}
