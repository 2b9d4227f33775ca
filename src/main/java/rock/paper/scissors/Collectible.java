package rock.paper.scissors;

import java.util.ArrayList;

/** A node that puts the nodes it depends on into a Collector. */
public interface Collectible {
    /**
     * Collector.visit calls this at most once per node and collector.
     */
    void collectInto(int level, Collector collector, ArrayList results);
}
