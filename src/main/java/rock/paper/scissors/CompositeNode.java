/*
 * A node whose first childCount slots of children hold its live children; collectInto adds each
 * child once to the collector's items, then visits each child at the same level.
 */
package rock.paper.scissors;

import java.util.ArrayList;

public abstract class CompositeNode extends ChildNode implements Collectible {
   public ChildNode[] children = new ChildNode[4];
   public int childCount = 0;

   public final void collectInto(int level, Collector collector, ArrayList results) {
      int i;
      ChildNode child;
      for(i = 0; i < this.childCount; ++i) {
         child = this.children[i];
         if (!collector.items.contains(child)) {
            collector.items.add(child);
         }
      }

      // Registration ends before any visit, so all siblings are in items before recursion starts.
      for(i = 0; i < this.childCount; ++i) {
         child = this.children[i];
         Collector.visit(child, level, results, collector);
      }

   }
}
