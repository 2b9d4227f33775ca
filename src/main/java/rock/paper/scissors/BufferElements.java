package rock.paper.scissors;

import java.io.Closeable;
import java.io.IOException;

public final class BufferElements {
    private BufferElements() {
    }

    /** Releases what an element holds before its slot is dropped: closeable elements are closed. */
    public static void release(Object element) {
        // null and non-closeable elements need no release, since instanceof is false for null; a
        // failed close is ignored so the slot is still dropped.
        if (element instanceof Closeable) {
            try {
                ((Closeable) element).close();
            } catch (IOException ignored) {
            }
        }
    }
}
