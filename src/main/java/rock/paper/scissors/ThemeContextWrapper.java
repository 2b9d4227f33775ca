package rock.paper.scissors;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** A context with its own theme (AppCompat's ContextThemeWrapper). */
public class ThemeContextWrapper extends ContextThemeWrapper {
    public ThemeContextWrapper(Context base, int themeResId) {
        // themeResId applies to this context only; base keeps its own theme.
        super(base, themeResId);
    }
}
