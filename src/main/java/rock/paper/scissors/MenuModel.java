package rock.paper.scissors;

import android.view.MenuItem;

import java.util.ArrayList;

/** The items of a popup menu and what a chosen item does (AppCompat's MenuBuilder). */
public class MenuModel {
    public final ArrayList<MenuItem> items = new ArrayList<>();
    /** Told of each chosen item; returns whether it handled it. */
    public MenuItem.OnMenuItemClickListener callback;

    public int size() {
        return items.size();
    }

    public MenuItem getItem(int index) {
        return items.get(index);
    }

    /**
     * Performs a chosen item: a missing or disabled item does nothing. Flag 4 asks a nested
     * popup to stay open when the item opens a sub-menu.
     */
    public boolean performItemAction(MenuItem item, MenuCallback presenter, int flags) {
        if (item == null || !item.isEnabled()) {
            return false;
        }
        return callback != null && callback.onMenuItemClick(item);
    }
}
