/*
 * Provides the shared base for popup menus that show a MenuModel through a MenuListAdapter. Two
 * static helpers support sizing and layout: one measures the widest item up to a cap, and one
 * reports whether any visible item has an icon. Clicks on list items go back to the menu model's
 * performItemAction, with this popup passed as the callback. The MenuCallback methods are final
 * no-ops, so subclasses only supply the abstract setters and performMenuItem.
 */
package rock.paper.scissors;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.PopupWindow;

public abstract class AbstractPopupMenu implements ShowablePopup, MenuCallback, AdapterView.OnItemClickListener {
    public Rect popupBounds;

    // Measures every item and returns the widest one, capped at maxWidth
    public static int measureMaxItemWidth(MenuListAdapter adapter, Context context, int maxWidth) {
        // Each item reports its natural width with no constraint from a parent.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int count = adapter.getCount();
        FrameLayout parent = null;
        View itemView = null;
        int maxMeasured = 0;
        // Tracks which view type the recycled itemView belongs to, so a view is only reused for
        // items of the same type.
        int lastViewType = 0;
        for (int i = 0; i < count; i++) {
            int viewType = adapter.getItemViewType(i);
            if (viewType != lastViewType) {
                // Dropping the old view makes the adapter build a fresh one, instead of converting
                // a view of another type.
                itemView = null;
                lastViewType = viewType;
            }
            // The parent is created only when there is at least one item; an empty adapter returns
            // 0 without building one.
            if (parent == null) {
                parent = new FrameLayout(context);
            }
            itemView = adapter.getView(i, itemView, parent);
            itemView.measure(widthSpec, heightSpec);
            int measuredWidth = itemView.getMeasuredWidth();
            // Stops as soon as an item reaches the cap. For example, with maxWidth 300, an item
            // measuring 320 returns 300 and the remaining items are never measured.
            if (measuredWidth >= maxWidth) {
                return maxWidth;
            }
            if (measuredWidth > maxMeasured) {
                maxMeasured = measuredWidth;
            }
        }
        return maxMeasured;
    }

    public static boolean hasVisibleIcon(MenuModel menu) {
        int size = menu.size();
        boolean found = false;
        // Returns on the first visible item that has an icon; hidden items with icons are ignored,
        // and an empty menu gives false.
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                found = true;
                break;
            }
        }
        return found;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        // When the list has header or footer views, its adapter is a HeaderViewListAdapter, so the
        // MenuListAdapter has to be unwrapped to reach the menu. The item itself is still read
        // from the outer adapter, because position counts the headers.
        MenuListAdapter menuAdapter = adapter instanceof HeaderViewListAdapter
                ? (MenuListAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter()
                : (MenuListAdapter) adapter;
        // nested popups pass flag 4, others 0
        menuAdapter.menu.performItemAction((MenuItem) adapter.getItem(position), this,
                this instanceof NestedPopupMenu ? 4 : 0);
    }

    @Override
    public final void onMenuCreated(Context context, MenuModel menu) {}

    @Override
    public final boolean onMenuItemSelected(MenuEntry item) {
        return false;
    }

    @Override
    public final boolean onMenuItemLongClick(MenuEntry item) {
        return false;
    }

    public abstract void setModal(boolean touchModal);

    public abstract void setAnchorGravity(int gravity);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setMaxWidth(int width);

    public abstract void performMenuItem(int position);

    public abstract void setAnchorView(View anchor);

    public abstract void setMenu(MenuModel menu);

    public abstract void setClippingEnabled(boolean enabled);
}
