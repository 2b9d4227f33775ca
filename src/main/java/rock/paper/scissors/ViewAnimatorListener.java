/*
 * Adapts Animator lifecycle events to an AnimationCallbacks owner, forwarding start, end and
 * cancel; only cancel passes along the view given at construction.
 */
package rock.paper.scissors;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final AnimationCallbacks owner;

    public ViewAnimatorListener(AnimationCallbacks owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        owner.onAnimCancel(view);
    }
    
    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android also calls end after a cancel, so a cancelled animation reaches the owner as
        // onAnimCancel followed by onAnimEnd.
        owner.onAnimEnd();
    }
    
    @Override
    public final void onAnimationStart(Animator animation) {
        owner.onAnimStart();
    }
}
