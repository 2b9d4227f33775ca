package rock.paper.scissors;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Loads the plug-in's drawables (icons) for the views built in code. */
public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable load(Context context, int resId) {
        // Uses the context's theme; an unknown id throws Resources.NotFoundException.
        return context.getDrawable(resId);
    }
}
