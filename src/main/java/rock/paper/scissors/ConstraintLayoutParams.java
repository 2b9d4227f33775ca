package rock.paper.scissors;

import android.widget.RelativeLayout;

/**
 * Layout params of an ItemConstraintLayout child. A size of 0 means "as wide (or tall) as the
 * constraints on both sides allow".
 */
public class ConstraintLayoutParams extends RelativeLayout.LayoutParams {
    public ConstraintLayoutParams(int width, int height) {
        // Sizes pass to RelativeLayout unchanged; 0 is not rewritten here.
        super(width, height);
    }
}
