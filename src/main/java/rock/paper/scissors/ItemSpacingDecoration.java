/*
 * Works out the pixel size of 1dp once, when built, and gives it to every row as its bottom
 * offset, with left, top and right at zero.
 */
package rock.paper.scissors;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/** Leaves a 1dp gap under each row. */
public final class ItemSpacingDecoration extends ItemDecoration {
    public final int spacing;

    public ItemSpacingDecoration(Context context) {
        this.spacing = Checks.dpToPx(context, 1f);
    }

    @Override
    public void getItemOffsets(Rect rect, View view) {
        rect.set(0, 0, 0, spacing);
    }
}
