package rock.paper.scissors;

import android.view.View;

/** Receives the events of a view's animation (see ViewAnimatorListener). */
public interface AnimationCallbacks {
    void onAnimStart();

    /** The animation of view was cancelled; onAnimEnd follows. */
    void onAnimCancel(View view);

    /**
     * Also called after onAnimCancel, so end-of-animation cleanup belongs here.
     */
    void onAnimEnd();
}
