package rock.paper.scissors;

import java.util.ArrayList;
import java.util.List;

/**
 * Diff callback over an old and a new list whose items are values: same item means equal. The
 * old list is copied, so the caller may refill it before the updates are dispatched.
 */
public final class ListDiff extends NodeVisitor {
    public final List oldList;
    public final List newList;

    public ListDiff(List oldList, List newList) {
        this.oldList = new ArrayList(oldList);
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Checks.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldItemPosition, newItemPosition);
    }
}
