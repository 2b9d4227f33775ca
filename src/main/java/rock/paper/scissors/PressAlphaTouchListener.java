/*
 * Gives touch feedback by fading the touched view to partial opacity while pressed and restoring
 * it on release or cancel.
 */
package rock.paper.scissors;

import android.view.MotionEvent;
import android.view.View;

public final class PressAlphaTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_DOWN fades to 60% opacity; ACTION_UP and ACTION_CANCEL restore full opacity.
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1.0f);
                break;
            case MotionEvent.ACTION_MOVE:
            default:
                break;
        }
        // Returning true consumes every event, so the view's own touch handling, including click
        // listeners, does not run.
        return true;
    }
}
