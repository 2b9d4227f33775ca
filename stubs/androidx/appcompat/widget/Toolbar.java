// Stands in for AppCompat's androidx.appcompat.widget.Toolbar (not on the classpath): only the
// members ToolbarCollapser calls, over the platform Toolbar.
package androidx.appcompat.widget;

import android.content.Context;

import rock.paper.scissors.ExpandedMenuPresenter;

public class Toolbar extends android.widget.Toolbar {
    /** Holds the item whose action view is expanded, if any. */
    public ExpandedMenuPresenter mExpandedMenuPresenter;

    public Toolbar(Context context) {
        super(context);
    }
}
