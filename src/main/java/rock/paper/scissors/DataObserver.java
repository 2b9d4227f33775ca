/*
 * Receives notices that a range of list items changed, was inserted, was removed, or moved
 * position.
 */
package rock.paper.scissors;

public interface DataObserver {

    void onItemRangeChanged(int startPosition, int itemCount, Object payload);

    void onItemRangeInserted(int startPosition, int itemCount);

    void onItemRangeRemoved(int startPosition, int itemCount);

    void onItemRangeMoved(int fromPosition, int toPosition);
}
