package rock.paper.scissors;

import android.content.Context;

/** Presents a MenuModel (AppCompat's MenuPresenter). */
public interface MenuCallback {
    void onMenuCreated(Context context, MenuModel menu);

    boolean onMenuItemSelected(MenuEntry item);

    boolean onMenuItemLongClick(MenuEntry item);
}
