package rock.paper.scissors;

import java.util.Map;

/** The entries of a map, as iterated by ValueIterator. */
public final class MapEntries {
    public final Map<Object, Object> backingMap;

    public MapEntries(Map<Object, Object> backingMap) {
        this.backingMap = backingMap;
    }
}
