/*
 * InputFilter that sends a TextView's incoming text through the shared TextSanitizer according to
 * the sanitizer's mode. Views in edit mode get text back unchanged. Mode 1 sanitizes the incoming
 * range. Modes 0 and 3 leave the text alone but register this view's reapplier with the sanitizer,
 * and any other mode passes text through.
 */
package rock.paper.scissors;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class TextInputFilter implements InputFilter {
    public ViewFilterReapplier helper;
    public final TextView view;

    public TextInputFilter(TextView textView) {
        this.view = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        TextView textView = this.view;
        if (textView.isInEditMode()) {
            return source;
        }
        int mode = TextSanitizer.getInstance().getMode();
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 3) {
                    return source;
                }
            } else {
                boolean shouldSanitize = false;
                // Skips the case where the view's own text is set on an empty destination with
                // both offsets zero.
                if ((dend != 0 || dstart != 0 || dest.length() != 0 || source != textView.getText()) && source != null) {
                    shouldSanitize = true;
                }
                if (shouldSanitize && source != null) {
                    // Only the start..end range is sanitized.
                    if (start != 0 || end != source.length()) {
                        source = source.subSequence(start, end);
                    }
                    return TextSanitizer.getInstance().sanitize(0, source.length(), source);
                }
                return source;
            }
        }
        TextSanitizer sanitizer = TextSanitizer.getInstance();
        // The reapplier is created once and reused on later calls.
        if (this.helper == null) {
            this.helper = new ViewFilterReapplier(textView, this);
        }
        sanitizer.registerReapplier(this.helper);
        return source;
    }
}
