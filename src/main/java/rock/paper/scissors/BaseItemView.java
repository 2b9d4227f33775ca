package rock.paper.scissors;

import android.view.View;

/**
 * Base of the plug-in's code-built views (rows, bars and dialog contents): it keeps the context
 * they are built with and gives the dp and id helpers their builders use.
 */
public abstract class BaseItemView {
    public final ViewContext viewContext;
    /**
     * context and viewContext always hold the same object.
     */
    public final ViewContext context;

    public BaseItemView(ViewContext viewContext) {
        this.viewContext = viewContext;
        this.context = viewContext;
    }

    /** The view this content is shown by; list rows are built around it. */
    public View getRoot() {
        // Any subclass that is shown as a view must override this, because the default throws with
        // the class name.
        throw new IllegalStateException(getClass().getName() + " has no root view");
    }

    /** Gives the view a fresh id, so layout rules can point at it. */
    public final void assignId(View view) {
        // generateViewId gives ids that do not collide with the R.id values made at build time.
        view.setId(View.generateViewId());
    }

    public final void assignViewId(View view) {
        assignId(view);
    }

    public final void applyStyle(View view) {
        assignId(view);
    }

    /**
     * This returns whole pixels; use dpFloat where a fraction matters, as it does for corner
     * radii.
     */
    public final int dp(float value) {
        return Checks.dpToPx(viewContext, value);
    }

    public final int toPx(float value) {
        return dp(value);
    }

    public final int dpToPx(float value) {
        return dp(value);
    }

    public final float dpFloat(float value) {
        return Checks.dpToPxFloat(viewContext, value);
    }

    public final float toPxFloat(float value) {
        return dpFloat(value);
    }

    public final float dpToPxFloat(float value) {
        return dpFloat(value);
    }
}
