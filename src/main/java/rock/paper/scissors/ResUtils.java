/*
 * Loads a drawable resource styled by the context's current theme, so themed attributes resolve.
 */
package rock.paper.scissors;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ResUtils {
    private ResUtils() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId, context.getTheme());
    }
}
