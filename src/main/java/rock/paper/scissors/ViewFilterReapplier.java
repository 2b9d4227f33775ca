/*
 * Reruns TextSanitizer over the view's whole current text, but only while the given filter is
 * still installed and the view is attached. It then restores any selection found on the sanitized
 * result.
 */
package rock.paper.scissors;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 当过滤器仍挂在 TextView 上时，对其现有文本重新执行过滤，并尽量保留选区。
 * 它保留了 View 和 Filter 的 WeakReference。
 */
public final class ViewFilterReapplier extends FilterTaskBase {
    /**
     * Weak references let the view and filter be collected, so reapply rechecks both on each call.
     */
    public final WeakReference<TextView> viewRef;
    public final WeakReference<InputFilter> filterRef;

    public ViewFilterReapplier(TextView view, TextInputFilter filter) {
        viewRef = new WeakReference<>(view);
        filterRef = new WeakReference<>(filter);
    }

    @Override
    public final void reapply() {
        TextView view = viewRef.get();
        InputFilter filter = filterRef.get();
        // Also covers either reference having been cleared, since containsFilter rejects null.
        if (!containsFilter(view, filter)) return;
        if (!view.isAttachedToWindow()) return;
        CharSequence text = view.getText();
        CharSequence filtered = TextSanitizer.getInstance().sanitize(
                0, text == null ? 0 : text.length(), text);
        // An identical reference is taken to mean nothing changed, so setText is skipped.
        if (text == filtered) return;
        // Selection is read from the sanitized text before setText; -1 means there is no selection
        // span.
        int selStart = Selection.getSelectionStart(filtered);
        int selEnd = Selection.getSelectionEnd(filtered);
        view.setText(filtered);
        if (filtered instanceof Spannable) {
            Spannable spannable = (Spannable) filtered;
            if (selStart >= 0 && selEnd >= 0) {
                Selection.setSelection(spannable, selStart, selEnd);
            } else if (selStart >= 0) {
                Selection.setSelection(spannable, selStart);
            } else if (selEnd >= 0) {
                Selection.setSelection(spannable, selEnd);
            }
        }
    }

    /** view 的过滤器列表中是否包含 filter（按引用比较）。 */
    private static boolean containsFilter(TextView view, InputFilter filter) {
        if (filter == null || view == null) return false;
        InputFilter[] filters = view.getFilters();
        if (filters == null) return false;
        for (InputFilter candidate : filters) {
            if (candidate == filter) return true;
        }
        return false;
    }
}
