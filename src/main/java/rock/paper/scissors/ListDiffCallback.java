/*
 * Answers item comparisons between the old and new lists held in one shared ListPair, looked up by
 * position. Pairs where both items are non-null go to the comparator reached through
 * pair.differ.provider.comparator, with the new item passed first. Nulls are handled in place: two
 * nulls count as the same item with the same contents, while a single null is an AssertionError
 * for identity checks and payload requests.
 */
package rock.paper.scissors;

public final class ListDiffCallback extends NodeVisitor {

    public final ListPair lists;

    public ListDiffCallback(ListPair lists) {
        this.lists = lists;
    }

    @Override
    public final int getOldListSize() {
        return lists.oldList.size();
    }

    @Override
    public final int getNewListSize() {
        return lists.newList.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldIndex, int newIndex) {
        ListPair pair = lists;
        Object newItem = pair.newList.get(newIndex);
        Object oldItem = pair.oldList.get(oldIndex);

        // If only one side is null, the lists disagree in a way this comparison refuses to
        // resolve, so it throws instead of returning false.
        if (newItem != null && oldItem != null) {
            return pair.differ.provider.comparator.isSameItem(newItem, oldItem);
        } else if (newItem != null || oldItem != null) {
            throw new AssertionError();
        } else {
            return true;
        }
    }

    @Override
    public final boolean areContentsTheSame(int oldIndex, int newIndex) {
        ListPair pair = lists;
        Object newItem = pair.newList.get(newIndex);
        Object oldItem = pair.oldList.get(oldIndex);

        if (newItem != null && oldItem != null) {
            return pair.differ.provider.comparator.isSameContent(newItem, oldItem);
        } else {
            // Reached only when at least one item is null: it returns true for two nulls and false
            // when exactly one is null.
            return newItem == null && oldItem == null;
        }
    }

    @Override
    public final Object getChangePayload(int oldIndex, int newIndex) {
        ListPair pair = lists;
        Object newItem = pair.newList.get(newIndex);
        Object oldItem = pair.oldList.get(oldIndex);

        if (newItem != null && oldItem != null) {
            // the comparator supplies no change payload
            return null;
        } else {
            // This throws even when both items are null, though areItemsTheSame treats that pair
            // as the same item.
            throw new AssertionError();
        }
    }
}
