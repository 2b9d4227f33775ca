/*
 * Each focus change of a sheet's text field goes to one shared FocusDelayer, which switches the
 * window's focusability and the keyboard.
 */
package rock.paper.scissors;

import android.view.View;

/** Passes a text field's focus changes to its sheet's FocusDelayer. */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final FocusDelayer focusDelayer;

    public FocusChangeListener(int kind, FocusDelayer focusDelayer) {
        this.kind = kind;
        this.focusDelayer = focusDelayer;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The view itself is passed on, because the delayer needs its context and window token for
        // the keyboard.
        focusDelayer.onFocusChange(view, hasFocus);
    }
}
