package rock.paper.scissors;

import java.util.ArrayList;

/** A group of nodes gathered from CompositeNodes (ConstraintLayout's WidgetGroup). */
public class Collector {
    public final ArrayList items = new ArrayList();
    /** Composite nodes already asked to collect, so a cycle of nodes ends. */
    public final ArrayList visited = new ArrayList();

    /** Puts this group into results once and lets a composite child collect its own children. */
    public static void visit(ChildNode child, int level, ArrayList results, Collector collector) {
        // Each group lands in results once, however many children lead to it.
        if (!results.contains(collector)) {
            results.add(collector);
        }
        // A node is marked before collecting, so a cycle that comes back to it stops here.
        if (child instanceof Collectible && !collector.visited.contains(child)) {
            collector.visited.add(child);
            ((Collectible) child).collectInto(level, collector, results);
        }
    }
}
