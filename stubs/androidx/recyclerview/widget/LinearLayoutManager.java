// Stands in for androidx.recyclerview.widget.LinearLayoutManager: the code builds it with
// new LinearLayoutManager(orientation) and sets it on its own list view (ArchiveListView), which
// the real class neither offers nor fits. Orientation 1 is vertical, 0 horizontal.
package androidx.recyclerview.widget;

import rock.paper.scissors.RecyclerLayout;

public class LinearLayoutManager extends RecyclerLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(int orientation) {
        super(orientation);
    }
}
