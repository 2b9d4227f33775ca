/*
 * Forwards a pointer-capture change to the given Window.Callback's onPointerCaptureChanged.
 */
package rock.paper.scissors;

import android.view.Window;

public abstract class PointerCaptureHelper {
    public static void dispatchPointerCaptureChanged(Window.Callback callback, boolean hasCapture) {
        callback.onPointerCaptureChanged(hasCapture);
    }
}
