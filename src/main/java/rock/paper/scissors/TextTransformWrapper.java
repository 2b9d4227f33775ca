/*
 * Chains a text transformation with sanitizing. The wrapped method, if any, transforms the text
 * first. If the TextSanitizer singleton reports mode 1, the whole result is then sanitized. Focus
 * changes go only to the wrapped method.
 */
package rock.paper.scissors;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Wraps another transformation method and passes its result through the sanitizer.
 */
public final class TextTransformWrapper implements TransformationMethod {
    public final TransformationMethod delegate;
    public TextTransformWrapper(TransformationMethod delegate) {
        this.delegate = delegate;
    }
    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor preview the text is shown unchanged, skipping both the delegate and
        // the sanitizer.
        if (view.isInEditMode()) {
            return source;
        }
        // Apply the wrapped transformation first.
        if (delegate != null) {
            source = delegate.getTransformation(source, view);
        }
        // The null check covers a null source and a delegate that returns null.
        if ((source != null) && TextSanitizer.getInstance().getMode() == 1) {
            final int size = source.length();
            source = TextSanitizer.getInstance().sanitize(0, size, source);
        }
        return source;
    }
    @Override
    public final void onFocusChanged
            (View view, CharSequence text, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (delegate != null) {
            delegate.onFocusChanged(view, text, focused, direction, previouslyFocusedRect);
        }
    }
}
