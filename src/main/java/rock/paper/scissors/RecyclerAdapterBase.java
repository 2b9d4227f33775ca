/*
 * Keeps a list of change observers and sends every notify call to each of them, looping over a
 * copy so an observer may register or unregister while it is being told. Subclasses supply the row
 * count, row creation and binding. The package-private createViewHolder and bindViewHolder wrap
 * these to stamp each holder with its view type and position.
 */
package rock.paper.scissors;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: it makes a row for a view type (onCreateViewHolder), binds a row to
 * a position (onBindViewHolder) and tells the lists it is set on what changed.
 */
public abstract class RecyclerAdapterBase {
    /**
     * Registration keeps each observer once, in registration order, which is the order in which
     * notices go out.
     */
    private final List<DataObserver> observers = new ArrayList<>();

    /** Forwards change notices to the notify methods, so a differ can update this adapter. */
    public final DataObserver updates = new DataObserver() {
        @Override
        public void onItemRangeChanged(int startPosition, int itemCount, Object payload) {
            notifyItemRangeChanged(startPosition, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int startPosition, int itemCount) {
            notifyItemRangeInserted(startPosition, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int startPosition, int itemCount) {
            notifyItemRangeRemoved(startPosition, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
        }
    };

    public abstract BaseHolder onCreateViewHolder(ArchiveListView parent, int viewType);

    public abstract void onBindViewHolder(BaseHolder holder, int position);

    public abstract int getItemCount();

    public int getItemViewType(int position) {
        return 0;
    }

    final BaseHolder createViewHolder(ArchiveListView parent, int viewType) {
        BaseHolder holder = onCreateViewHolder(parent, viewType);
        // The view type is recorded after the subclass builds the holder, so an implementation
        // need not set it.
        holder.viewType = viewType;
        return holder;
    }

    final void bindViewHolder(BaseHolder holder, int position) {
        // Position is set before binding, so onBindViewHolder can already read it from the holder.
        holder.position = position;
        onBindViewHolder(holder, position);
    }

    public void registerObserver(DataObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterObserver(DataObserver observer) {
        observers.remove(observer);
    }

    /** Everything may have changed: the lists rebuild all rows. */
    public final void notifyDataSetChanged() {
        // Only observers that are ArchiveListView.Rows hear of a full change; any other registered
        // observer is skipped.
        for (DataObserver observer : new ArrayList<>(observers)) {
            if (observer instanceof ArchiveListView.Rows) {
                ((ArchiveListView.Rows) observer).onChanged();
            }
        }
    }

    public final void notifyItemChanged(int position) {
        // A single change is sent as a range of one item with no payload.
        notifyItemRangeChanged(position, 1, null);
    }

    public final void notifyItemRangeChanged(int start, int count, Object payload) {
        for (DataObserver observer : new ArrayList<>(observers)) {
            observer.onItemRangeChanged(start, count, payload);
        }
    }

    public final void notifyItemInserted(int position) {
        notifyItemRangeInserted(position, 1);
    }

    public final void notifyItemRangeInserted(int start, int count) {
        for (DataObserver observer : new ArrayList<>(observers)) {
            observer.onItemRangeInserted(start, count);
        }
    }

    public final void notifyItemRemoved(int position) {
        notifyItemRangeRemoved(position, 1);
    }

    public final void notifyItemRangeRemoved(int start, int count) {
        for (DataObserver observer : new ArrayList<>(observers)) {
            observer.onItemRangeRemoved(start, count);
        }
    }

    /**
     * Moves carry no count: observers get only the from and to positions.
     */
    public final void notifyItemMoved(int from, int to) {
        for (DataObserver observer : new ArrayList<>(observers)) {
            observer.onItemRangeMoved(from, to);
        }
    }
}
