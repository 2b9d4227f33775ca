/*
 * Runnable whose kind picks one of two toolbar actions: kind 0 opens the overflow menu, and any
 * other value collapses the action view of the item currently expanded in the toolbar, if there is
 * one.
 */
package rock.paper.scissors;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarCollapser implements Runnable {
    public final int kind;
    public final Toolbar toolbar;

    public ToolbarCollapser(Toolbar toolbar, int kind) {
        this.kind = kind;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                toolbar.showOverflowMenu();
                return;
            // Every nonzero kind takes this branch.
            default:
                ExpandedMenuPresenter presenter = toolbar.mExpandedMenuPresenter;
                ExpandableMenuItem item;
                // With no expanded menu presenter, or no expanded item in it, nothing is collapsed.
                if (presenter == null) {
                    item = null;
                } else {
                    item = presenter.expandedItem;
                }
                if (item != null) {
                    item.collapseActionView();
                }
                return;
        }
    }
}
