package rock.paper.scissors;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view while pressed and restores it on release or cancel; it always consumes the event, so
 * no click listener fires.
 */
public final class PressAlphaTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_DOWN fades to 60% opacity; ACTION_UP (1) and ACTION_CANCEL (3) restore full
            // opacity.
            case 0:
                v.setAlpha(0.6f);
                break;
            case 1:
            case 3:
                v.setAlpha(1.0f);
                break;
            case 2:
            default:
                break;
        }
        return true;
    }
}
