package rock.paper.scissors;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

/** Theme check of a tinted widget (AppCompat's ThemeUtils.checkAppCompatTheme). */
public final class SeekBarTint {
    /** Logs when the view's theme has no accent colour to tint the widget with. */
    public static void attach(Context context, View view) {
        // The accent colour is read from the context's theme; the view only names the log line.
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        try {
            if (!a.hasValue(0)) {
                android.util.Log.e("ThemeUtils", view.getClass().getSimpleName() + ": the theme has no colorAccent");
            }
        } finally {
            // This only logs and never throws, and the array is recycled either way.
            a.recycle();
        }
    }
}
