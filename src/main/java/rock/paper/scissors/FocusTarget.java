package rock.paper.scissors;

import android.view.View;

/** A field registered with a FocusDelayer; equal when it wraps the same view. */
public final class FocusTarget {
    public final View view;

    public FocusTarget(View view) {
        this.view = view;
    }

    @Override
    public boolean equals(Object other) {
        // Compared by identity, not by View.equals.
        return other instanceof FocusTarget && ((FocusTarget) other).view == view;
    }

    @Override
    public int hashCode() {
        // Matches identity equality, so one view gives one target in a hash set.
        return System.identityHashCode(view);
    }
}
