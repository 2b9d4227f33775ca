package rock.paper.scissors;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

/**
 * Lets the text fields (targets) of a sheet whose window is not focusable take the keyboard: the
 * window becomes focusable while one of them has focus, and the keyboard is shown once the window
 * has taken that change; when none has focus the window gives focus back to the game.
 */
public final class FocusDelayer {
    public final Window window;
    /** The fields registered with this delayer. */
    public final ArrayList targets = new ArrayList();
    /** Run by the sheet when it is dismissed, before it saves its state; may be null. */
    public SheetCallback dismissCallback;

    public FocusDelayer(Window window) {
        this.window = window;
    }

    public FocusDelayer(Dialog dialog) {
        this(dialog.getWindow());
    }

    public void onFocusChange(View view, boolean hasFocus) {
        // A dialog without a window gives a null window; focus changes are then ignored.
        if (window == null) {
            return;
        }
        // When the service is missing the keyboard calls are skipped, but the window flags still
        // change.
        InputMethodManager input =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            // Clearing NOT_FOCUSABLE lets the window take key and keyboard input.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // the keyboard is asked for after the window has applied the flag change
            view.post(() -> {
                // The field may have lost focus before the post ran; then no keyboard is shown.
                if (input != null && view.hasFocus()) {
                    input.showSoftInput(view, 0);
                }
            });
        } else {
            if (input != null) {
                // Hidden through the view's token while the window can still take focus.
                input.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // Back to not focusable, so input goes to the game again.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
