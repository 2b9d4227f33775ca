package rock.paper.scissors;

import com.solvoza.mod.core.moduiconfig.UiItem;

/**
 * Compares menu rows: a row is the same item when its kind and id match, and shows the same
 * content when all its fields are equal.
 */
public final class ItemDiffCallback extends DiffCallbackBase {
    @Override
    public boolean isSameItem(Object oldItem, Object newItem) {
        // The class check runs first, so the casts run only on rows of one class; both must then
        // be UiItem.
        return oldItem.getClass() == newItem.getClass()
                && ((UiItem) oldItem).getId() == ((UiItem) newItem).getId();
    }

    @Override
    public boolean isSameContent(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
