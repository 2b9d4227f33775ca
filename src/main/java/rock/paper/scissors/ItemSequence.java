package rock.paper.scissors;

import java.util.Iterator;

/** A lazily iterated sequence of items (Kotlin's Sequence). */
public interface ItemSequence {
    /**
     * Each call hands out an iterator; items come only as it is advanced.
     */
    Iterator iterator();
}
