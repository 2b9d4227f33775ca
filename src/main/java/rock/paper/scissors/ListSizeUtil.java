package rock.paper.scissors;

import java.util.Collection;

/** Presize for a list built from an iterable: its size when it is a collection, else 10. */
public final class ListSizeUtil {
    private ListSizeUtil() {
    }

    public static int listSize(Iterable<?> items) {
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }
}
