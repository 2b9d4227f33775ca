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
        int kind = this.kind;
        Toolbar toolbar = this.toolbar;
        switch (kind) {
            case 0:
                toolbar.o0OOooo000oOOO0O00ooooOoOOO0oo();
                return;
            default:
                ExpandedMenuPresenter holder = toolbar.mExpandedMenuPresenter;
                ExpandableMenuItem view;
                // With no expanded menu presenter, or no action view in it, nothing is collapsed.
                if (holder == null) {
                    view = null;
                } else {
                    view = holder.actionView;
                }
                if (view != null) {
                    view.collapseActionView();
                }
                return;
        }
    }
}
