/*
 * Builds single-pointer events at (1, 1) with no meta state; down has event time 0 and up and
 * cancel have 10, so a gesture spans 10 ms.
 */
package rock.paper.scissors;

import android.view.MotionEvent;

/** Touch events for the widget tests. */
final class TouchEvents {
    private TouchEvents() {
    }

    static MotionEvent down() {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
    }

    static MotionEvent up() {
        return MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0);
    }

    static MotionEvent cancel() {
        return MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 1, 1, 0);
    }
}
