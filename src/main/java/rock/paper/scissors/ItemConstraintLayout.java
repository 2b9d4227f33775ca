package rock.paper.scissors;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The layout of a list row whose children are placed by the connections a ConstraintSetBuilder
 * writes onto them (as relative-layout rules).
 */
public class ItemConstraintLayout extends RelativeLayout {
    private ConstraintSetBuilder constraintSet;

    public ItemConstraintLayout(Context context) {
        super(context);
    }

    /** A set to apply on the next layout request; null keeps the rules already on the children. */
    public void setConstraintSet(ConstraintSetBuilder constraintSet) {
        // Takes effect on the next requestLayout, not at once.
        this.constraintSet = constraintSet;
    }

    @Override
    public void requestLayout() {
        ConstraintSetBuilder set = constraintSet;
        if (set != null) {
            // Cleared before applying, so a requestLayout made while applying does not apply the
            // set again.
            constraintSet = null;
            set.applyTo(this);
        }
        super.requestLayout();
    }
}
