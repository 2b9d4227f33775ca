/*
 * A QueueBase with a volatile owner, which its string form shows.
 */
package rock.paper.scissors;

public final class LockedQueue extends QueueBase {
   public volatile Object owner;

   public LockedQueue(Object owner) {
      this.owner = owner;
   }

   @Override
   public final String toString() {
      return "LockedQueue[" + this.owner + "]";
   }
}
