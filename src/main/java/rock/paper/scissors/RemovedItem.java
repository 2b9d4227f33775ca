/*
 * Wraps a RemovableItem and prints it as Removed[item] for display or logging.
 */
package rock.paper.scissors;

public final class RemovedItem {
    public final RemovableItem item;

    public RemovedItem(RemovableItem removableItem) {
        this.item = removableItem;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.item + "]";
    }
}
