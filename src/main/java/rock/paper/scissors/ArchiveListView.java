package rock.paper.scissors;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The plug-in's list view: one row view per item, made by the adapter's onCreateViewHolder and
 * bound by its onBindViewHolder, stacked in a scrolling column. Adapter change notices add,
 * remove or rebind only the rows concerned, once the batch is over (flush, posted to the main
 * thread and run before any measure). No recycling pool, animation or prefetch.
 */
public class ArchiveListView extends ScrollView {
    /**
     * Holds the row views in adapter order; rebuilt entirely on each flush.
     */
    final LinearLayout rows;
    /**
     * One slot per adapter item; null marks a row not made yet.
     */
    final List<BaseHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    /**
     * Shared by every instance, so each posted flush runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Rows observer = new Rows();
    /**
     * Holders whose items changed; they are rebound at the next flush.
     */
    private final Set<BaseHolder> stale = new HashSet<>();
    private boolean dirty;
    private boolean flushPosted;
    private RecyclerAdapterBase adapter;
    RecyclerLayout layout;

    public ArchiveListView(Context context) {
        super(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the column grows and
        // scrolls vertically.
        addView(rows, new ScrollView.LayoutParams(-1, -2));
    }

    public RecyclerAdapterBase getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerAdapterBase adapter) {
        // Unregisters from the old adapter so its notices stop reaching this list.
        if (this.adapter != null) {
            this.adapter.unregisterObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(observer);
        }
        // Always resets every row, even for the same adapter or null.
        observer.onChanged();
    }

    public RecyclerLayout getLayoutManager() {
        return layout;
    }

    public void setLayoutManager(RecyclerLayout layout) {
        this.layout = layout;
        if (layout != null) {
            layout.attach(this);
        }
    }

    /** Lists here do not animate their changes; any animator is ignored. */
    public void setItemAnimator(Object animator) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    /** Whether changes wait for the next flush (LruLayoutCache asks before prefetching). */
    public boolean hasPendingUpdates() {
        return dirty;
    }

    /** Rebinds every row to its item. */
    public void refresh() {
        // Only marks the made rows stale; the rebinding waits for flush.
        observer.onItemRangeChanged(0, holders.size(), null);
    }

    /** Scrolls so the row at position is in view. */
    public void scrollToPosition(int position) {
        // Applies pending changes first so positions match the adapter. An out-of-range position
        // is ignored.
        flush();
        if (position >= 0 && position < holders.size()) {
            View row = holders.get(position).itemView;
            smoothScrollTo(0, row.getTop());
        }
    }

    public int getRowCount() {
        flush();
        return holders.size();
    }

    public BaseHolder getHolderAt(int position) {
        flush();
        return holders.get(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (layout != null) {
            // Lets the layout act once the rows have their positions.
            layout.onLaidOut();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Decorations draw under the rows first and over them afterwards, in the order they were
        // added.
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDrawOver(canvas);
        }
    }

    /**
     * Brings the rows in line with the adapter: makes the missing rows, rebinds the changed ones
     * and puts the row views in order. Runs after a batch of change notices, when positions are
     * those of the adapter's current items.
     */
    public void flush() {
        // The posted flag is cleared first, so a notice arriving later posts a fresh flush.
        flushPosted = false;
        if (!dirty) {
            return;
        }
        dirty = false;
        for (int i = 0; i < holders.size(); i++) {
            BaseHolder holder = holders.get(i);
            // Only reached with rows present, and rows exist only when an adapter is set, since
            // onChanged with a null adapter leaves none.
            int viewType = adapter.getItemViewType(i);
            // A new slot, or a row whose view type changed, gets a fresh holder; the old one is
            // dropped.
            if (holder == null || holder.viewType != viewType) {
                holder = adapter.createViewHolder(this, viewType);
                holders.set(i, holder);
                adapter.bindViewHolder(holder, i);
            } else if (stale.contains(holder)) {
                adapter.bindViewHolder(holder, i);
            } else {
                // an unchanged row that only moved keeps its binding
                holder.position = i;
            }
        }
        // Also drops stale marks for holders replaced above.
        stale.clear();
        // All views are removed and re-added in order, so moves need no view index bookkeeping.
        rows.removeAllViews();
        for (BaseHolder holder : holders) {
            // addView throws IllegalStateException for a view that already has a parent, so it is
            // detached first.
            if (holder.itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
            rows.addView(holder.itemView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Pending changes are applied before measuring, so the size reflects the current items
        // even if the posted flush has not run.
        flush();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void schedule() {
        dirty = true;
        if (!flushPosted) {
            flushPosted = true;
            // One post per batch; later notices in the batch only set dirty.
            MAIN.post(this::flush);
        }
    }

    /** Applies the adapter's change notices to the row list; flush() then shows them. */
    final class Rows implements DataObserver {
        void onChanged() {
            // Old holders are dropped, so every row is made again.
            holders.clear();
            stale.clear();
            if (adapter != null) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    holders.add(null);
                }
            }
            schedule();
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            // Ranges past the end are clipped. Null slots need no mark, because they are made
            // fresh anyway.
            for (int i = start; i < start + count && i < holders.size(); i++) {
                if (holders.get(i) != null) {
                    stale.add(holders.get(i));
                }
            }
            schedule();
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            for (int i = 0; i < count; i++) {
                // Each insert at start pushes later rows down: count 2 at 1 over [a, b] gives [a,
                // null, null, b].
                holders.add(start, null);
            }
            schedule();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            for (int i = 0; i < count; i++) {
                // Removes at start count times. A range past the end throws
                // IndexOutOfBoundsException.
                BaseHolder removed = holders.remove(start);
                stale.remove(removed);
            }
            schedule();
        }

        @Override
        public void onItemRangeMoved(int from, int to) {
            // to indexes the list after removal: [a, b, c] moved from 0 to 2 gives [b, c, a]. The
            // moved holder keeps its binding, and flush only updates its position.
            holders.add(to, holders.remove(from));
            schedule();
        }
    }
}
