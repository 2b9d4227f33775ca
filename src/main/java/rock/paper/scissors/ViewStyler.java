package rock.paper.scissors;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** View styling helpers; an instance is a plain tagged object (kind, argument). */
public final class ViewStyler {
    public final int kind;
    public final Object argument;

    public ViewStyler(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    /** Clips the view to a rounded rectangle with the given corner radius in pixels. */
    public static void applyCornerRadius(View view, int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Uses the view's size when the outline is built, not when the provider is set.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Without this the outline only shapes shadows; clipping needs it.
        view.setClipToOutline(true);
    }
}
