package rock.paper.scissors;

import java.util.Iterator;
import java.util.Map;

/** Walks a map's entries in its order; remove() removes the last one returned. */
public abstract class EntryIteratorBase implements Iterator<Object> {
    private final Iterator<Map.Entry<Object, Object>> entries;

    protected EntryIteratorBase(Map<Object, Object> map) {
        this.entries = map.entrySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return entries.hasNext();
    }

    /** The next entry; setting its value does not write through to the map. */
    public final ListNode nextEntry() {
        // Throws NoSuchElementException once no entries are left.
        Map.Entry<Object, Object> entry = entries.next();
        // Key and value are copied into the node, so setting the node's value leaves the map
        // unchanged.
        return new ListNode(entry.getKey(), entry.getValue());
    }

    @Override
    public final void remove() {
        // Throws IllegalStateException before the first next, or when called twice for one entry.
        entries.remove();
    }
}
