/*
 * Draws evenly spaced tick marks over a seek bar's track. init reads the tickMark drawable from
 * the view's attributes and attaches it to the view. drawTickMarks is called while the view draws,
 * and it stamps that one drawable once per step. Nothing is drawn until init has found a drawable.
 */
package rock.paper.scissors;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** Draws a seek bar's tick marks (AppCompat's AppCompatSeekBarHelper). */
public final class SeekBarHelper {
    public final SeekBar view;
    /** The tick mark drawable, from the view's android:tickMark attribute. */
    public Drawable drawable;

    public SeekBarHelper(SeekBar view) {
        this.view = view;
    }

    public void init(AttributeSet attrs, int defStyleAttr) {
        // The attribute is read with the view's default style, and the TypedArray is recycled in
        // finally even if reading fails.
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[] {android.R.attr.tickMark}, defStyleAttr, 0);
        try {
            drawable = a.getDrawable(0);
        } finally {
            a.recycle();
        }
        if (drawable != null) {
            // The view is set as callback so the drawable's invalidations redraw the bar, and its
            // state is matched to the view's current state.
            drawable.setCallback(view);
            if (drawable.isStateful()) {
                drawable.setState(view.getDrawableState());
            }
        }
        view.invalidate();
    }

    /** Draws one tick per step, from the start to the end of the track, centred vertically. */
    public void drawTickMarks(Canvas canvas) {
        int count = view.getMax() - view.getMin();
        // With fewer than two steps no ticks are drawn. For example, min 0 and max 1 give a count
        // of 1.
        if (drawable == null || count <= 1) {
            return;
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // A negative intrinsic size means the drawable has none, so it falls back to a 2-pixel
        // box. The bounds are centred on the origin so each translate places a tick's centre.
        int halfW = w >= 0 ? w / 2 : 1;
        int halfH = h >= 0 ? h / 2 : 1;
        drawable.setBounds(-halfW, -halfH, halfW, halfH);
        // For example, a width of 300 with 20 of padding on each side and a count of 4 gives a
        // spacing of 65. The loop then draws count + 1 = 5 ticks at 0, 65, 130, 195 and 260.
        float spacing = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / (float) count;
        // The save and restore undo the loop's translations so later drawing is not shifted.
        int saveCount = canvas.save();
        canvas.translate(view.getPaddingLeft(), view.getHeight() / 2f);
        for (int i = 0; i <= count; i++) {
            drawable.draw(canvas);
            canvas.translate(spacing, 0);
        }
        canvas.restoreToCount(saveCount);
    }
}
