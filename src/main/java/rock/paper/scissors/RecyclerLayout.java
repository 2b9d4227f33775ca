package rock.paper.scissors;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Layout manager of an ArchiveListView: lays its rows out in one orientation and saves and
 * restores the list's scroll position. A restored position waiting for the list's first layout is
 * applied then, and is what saveState reports until that happens.
 */
public abstract class RecyclerLayout {
    static final String KEY_SCROLL_X = "scrollX";
    static final String KEY_SCROLL_Y = "scrollY";

    public final int orientation;
    public ArchiveListView list;
    public boolean attached;
    /** The list's start and top padding when it was attached (EdgeMeasurer reads them). */
    public int paddingStart;
    public int paddingTop;
    /**
     * A copy of restored state held until the list is laid out; null otherwise.
     */
    private Bundle pendingState;

    /** Most prefetch positions one LruLayoutCache rebuild has reported, and whether it was forced. */
    public int maxSize;
    public boolean forced;

    /** Adds the positions to prefetch before a first layout of itemCount items; none here. */
    public void bindPage(int itemCount, LruLayoutCache registry) {
    }

    /** Adds the positions to prefetch for a scroll of dx, dy; none here. */
    public void layoutPage(int dx, int dy, int itemCount, LruLayoutCache registry) {
    }

    protected RecyclerLayout(int orientation) {
        this.orientation = orientation;
    }

    void attach(ArchiveListView list) {
        this.list = list;
        this.attached = true;
        this.paddingStart = list.getPaddingStart();
        this.paddingTop = list.getPaddingTop();
        // Orientation 0 means horizontal; any other value means vertical.
        list.rows.setOrientation(orientation == 0 ? android.widget.LinearLayout.HORIZONTAL
                : android.widget.LinearLayout.VERTICAL);
    }

    public Parcelable saveState() {
        if (pendingState != null) {
            // A copy, so the caller cannot alter the pending state.
            return new Bundle(pendingState);
        }
        Bundle state = new Bundle();
        // Without a list the saved position is 0, 0.
        state.putInt(KEY_SCROLL_X, list == null ? 0 : list.getScrollX());
        state.putInt(KEY_SCROLL_Y, list == null ? 0 : list.getScrollY());
        return state;
    }

    public void restoreState(Parcelable state) {
        if (!(state instanceof Bundle)) {
            return;
        }
        // Copied, so later edits to the caller's bundle don't change what gets applied.
        pendingState = new Bundle((Bundle) state);
        // Already laid out: apply now instead of waiting for a layout.
        if (list != null && list.isLaidOut()) {
            onLaidOut();
        }
    }

    void onLaidOut() {
        if (pendingState != null && list != null) {
            Bundle state = pendingState;
            // Cleared before scrolling so it is applied once, and saveState then reports the live
            // scroll.
            pendingState = null;
            // A missing key reads as 0.
            list.scrollTo(state.getInt(KEY_SCROLL_X), state.getInt(KEY_SCROLL_Y));
        }
    }

    public int getPaddingEnd() {
        return list == null ? 0 : list.getPaddingEnd();
    }

    public int getPaddingBottom() {
        return list == null ? 0 : list.getPaddingBottom();
    }
}
