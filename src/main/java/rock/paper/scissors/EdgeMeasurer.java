/*
 * Measures a child view's outer bounds along one axis of a RecyclerLayout. The start and end edges
 * extend the view's own bounds by its decoration insets and margins. getSpan adds up the layout's
 * padding on the same axis.
 */
package rock.paper.scissors;

import android.view.View;

public final class EdgeMeasurer implements BoundsCallback {
    public final int edge;
    public final RecyclerLayout layout;

    public EdgeMeasurer(RecyclerLayout layout, int edge) {
        this.edge = edge;
        this.layout = layout;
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
                ItemLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
                before = child.getLeft() - lp.insets.left;
                margin = lp.leftMargin;
                break;
            }
            default: {
                ItemLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
                before = child.getTop() - lp.insets.top;
                margin = lp.topMargin;
                break;
            }
        }
        // Inset and margin both lie outside the view, so both are subtracted; e.g. left 40, inset
        // 4, margin 8 gives 40 - 4 - 8 = 28.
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
                ItemLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
                after = child.getRight() + lp.insets.right;
                margin = lp.rightMargin;
                break;
            }
            default: {
                ItemLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
                after = child.getBottom() + lp.insets.bottom;
                margin = lp.bottomMargin;
                break;
            }
        }
        // The mirror of the start edge, so both are added; e.g. right 100, inset 4, margin 8 gives
        // 112.
        return after + margin;
    }

    /**
     * Total padding on the chosen axis; horizontally it uses start and end padding, so 16 and 16
     * give 32.
     */
    public final int getSpan() {
        final int start;
        final int end;
        switch (edge) {
            case 0: start = layout.paddingStart; end = layout.getPaddingEnd(); break;
            default: start = layout.paddingTop; end = layout.getPaddingBottom(); break;
        }
        return start + end;
    }
}
