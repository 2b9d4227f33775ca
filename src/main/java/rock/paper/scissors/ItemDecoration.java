/*
 * Base list decoration whose drawing hooks do nothing and whose default item offsets are zero on
 * every side.
 */
package rock.paper.scissors;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public abstract class ItemDecoration {

    public void onDraw(Canvas canvas, ArchiveListView parent) {

    }

    public void getItemOffsets(Rect rect, View view) {
        ((ItemLayoutParams) view.getLayoutParams()).getLayoutPosition();
        rect.set(0, 0, 0, 0);
    }

    public void onDrawOver(Canvas canvas) {

    }

}
