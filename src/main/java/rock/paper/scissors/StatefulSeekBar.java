/*
 * Extends SeekBar with a helper that holds one extra drawable and draws tick marks. The overrides
 * forward drawable-state changes, state jumps and drawing from the view to that helper, keeping
 * its drawable in step with the bar's pressed and focused states.
 */
package rock.paper.scissors;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.solvoza.mod.R;

public final class StatefulSeekBar extends SeekBar {
    public final SeekBarHelper helper;

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarHelper seekBarHelper = this.helper;
        Drawable drawable = seekBarHelper.drawable;
        if (drawable != null && drawable.isStateful()) {
            // Invalidates only when setState reports that the drawable's appearance changed, which
            // avoids redundant redraws.
            if (drawable.setState(seekBarHelper.view.getDrawableState())) {
                seekBarHelper.view.invalidateDrawable(drawable);
            }
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.helper.drawable;
        if (drawable != null) {
            // Skips any state transition animation so the helper's drawable matches the bar
            // immediately.
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the bar itself, so tick marks appear on top of the track.
        this.helper.drawTickMarks(canvas);
    }

    public StatefulSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.seekBarStyle);
        SeekBarTint.attach(getContext(), this);
        this.helper = new SeekBarHelper(this);
        // The helper reads the same style attribute passed to super, so its drawable and tick
        // settings come from that style.
        this.helper.init(attributeSet, R.attr.seekBarStyle);
    }
}
