package rock.paper.scissors;

import java.util.AbstractCollection;

/**
 * Read-only collection base (Kotlin's AbstractCollection): contains, toArray and toString come
 * from iteration; adding throws, and removing throws once there is something to remove.
 */
public abstract class ReadOnlyCollectionBase extends AbstractCollection {
}
