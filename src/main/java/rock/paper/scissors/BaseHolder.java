package rock.paper.scissors;

import android.view.View;

/** One row of a list: its view and the adapter position it was last bound at. */
public abstract class BaseHolder {
    public final View itemView;
    /**
     * -1 means unbound; position and viewType are set from within the package when the row is
     * bound.
     */
    int position = -1;
    int viewType;

    public BaseHolder(View itemView) {
        // itemView is rejected here when null, so it is never null afterwards.
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    /** Position of the row in the adapter, or -1 while it is not bound. */
    public final int getAdapterPosition() {
        return position;
    }

    public final int getItemViewType() {
        return viewType;
    }
}
