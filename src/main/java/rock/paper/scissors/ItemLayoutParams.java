package rock.paper.scissors;

import android.graphics.Rect;
import android.view.ViewGroup;

public final class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public TextHolder holder;
    /** Space the list's item decorations add around the row. */
    public final Rect insets = new Rect();

    protected ItemLayoutParams() {
        // Both dimensions start at 0.
        super(0, 0);
    }

    public int getLayoutPosition() {
        return holder.getLayoutPosition();
    }
}
