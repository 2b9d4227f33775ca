package rock.paper.scissors;

import android.view.View;
import android.view.ViewGroup;

/**
 * Measures a child's extent along one axis: edge 0 is horizontal, any other value vertical.
 */
public final class EdgeMeasurer implements BoundsCallback {
    public final int edge;
    public final RecyclerLayout helper;

    public EdgeMeasurer(RecyclerLayout helper, int edge) {
        this.edge = edge;
        this.helper = helper;
    }

    /**
     * Start edge of the child, including its decoration insets and margin.
     * Edge 0 measures horizontally, any other value vertically.
     */
    public final int getOffsetBefore(View child) {
        final int before;
        final int margin;
        switch (edge) {
            case 0: {
                ViewGroup.MarginLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
                // Decoration insets are subtracted from the view's own edge before the margin is.
                before = child.getLeft() - ((ItemLayoutParams) child.getLayoutParams()).insets.left;
                margin = lp.leftMargin;
                break;
            }
            default: {
                ViewGroup.MarginLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
                before = child.getTop() - ((ItemLayoutParams) child.getLayoutParams()).insets.top;
                margin = lp.topMargin;
                break;
            }
        }
        // Example: left 40, inset 4, left margin 8 gives 28.
        return before - margin;
    }

    /**
     * End edge of the child, including its decoration insets and margin.
     */
    public final int getOffsetAfter(View child) {
        final int after;
        final int margin;
        switch (edge) {
            case 0: {
                ViewGroup.MarginLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
                // Insets and margin are added beyond the view's own edge, mirroring
                // getOffsetBefore.
                after = child.getRight() + ((ItemLayoutParams) child.getLayoutParams()).insets.right;
                margin = lp.rightMargin;
                break;
            }
            default: {
                ViewGroup.MarginLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
                after = child.getBottom() + ((ItemLayoutParams) child.getLayoutParams()).insets.bottom;
                margin = lp.bottomMargin;
                break;
            }
        }
        // Example: bottom 100, inset 6, bottom margin 10 gives 116.
        return after + margin;
    }

    public final int getSpan() {
        final int start;
        final int end;
        switch (edge) {
            // Start padding comes from a field while end padding comes from a getter; both are
            // read on every call.
            case 0: start = helper.paddingStart; end = helper.getPaddingEnd(); break;
            default: start = helper.paddingTop; end = helper.getPaddingBottom(); break;
        }
        return start + end;
    }
}
