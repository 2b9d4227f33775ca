package rock.paper.scissors;

import java.util.ArrayList;
import java.util.Collection;

/** Kotlin's toMutableList for Java callers. */
public final class CollectionsUtil {
    private CollectionsUtil() {
    }

    /** A new ArrayList with the items of a Collection, in its order. */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> toArrayList(Object items) {
        // A null or non-Collection argument throws. Later changes to items do not reach the copy.
        return new ArrayList<>((Collection<T>) items);
    }
}
