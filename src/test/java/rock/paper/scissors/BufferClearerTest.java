/*
 * Checks that BufferClearer.clear closes each Closeable in its buffer, passes over a plain string,
 * nulls every slot and leaves the size at zero, and that clearing the already empty buffer again
 * keeps the size at zero.
 */
package rock.paper.scissors;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BufferClearerTest {
    @Test
    public void clearReleasesAndDropsEveryElement() {
        AtomicInteger closed = new AtomicInteger();
        BufferClearer buffer = new BufferClearer();
        buffer.buffer.add((Closeable) closed::incrementAndGet);
        buffer.buffer.add("plain");
        buffer.buffer.add((Closeable) closed::incrementAndGet);

        buffer.clear();

        assertEquals(0, buffer.buffer.size);
        assertEquals(2, closed.get());
        for (Object slot : buffer.buffer.items) {
            assertNull(slot);
        }
        buffer.clear();
        assertEquals(0, buffer.buffer.size);
    }
}
