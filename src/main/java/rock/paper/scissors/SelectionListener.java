package rock.paper.scissors;

import android.view.View;
import android.view.ViewGroup;

/**
 * Told when a list of a sheet gets a row worth showing (a player-mod entry that just became
 * visible): the sheet's list scrolls that row into view.
 */
public final class SelectionListener {
    public final BaseItemView view;
    public final int kind;
    public final Object owner;

    public SelectionListener(BaseItemView view, int kind, Object owner) {
        this.view = view;
        this.kind = kind;
        this.owner = owner;
    }

    public SelectionListener(BaseItemView view) {
        this(view, 0, null);
    }

    public void onItemShown(int position) {
        // The search goes depth-first through the row's view tree; the first ArchiveListView found
        // is the one that scrolls.
        ArchiveListView list = findList(view.getRoot());
        // If there is no list in the tree, nothing happens.
        if (list != null) {
            // Posted, so the scroll runs on a later turn of the list's message queue, not inside
            // the caller.
            list.post(() -> list.scrollToPosition(position));
        }
    }

    private static ArchiveListView findList(View view) {
        if (view instanceof ArchiveListView) {
            return (ArchiveListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ArchiveListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
