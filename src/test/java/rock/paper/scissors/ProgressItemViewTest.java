/*
 * Lays out a ProgressItemView row at a fixed 400 px width and checks its geometry: the row has
 * height, the title ends before the progress bar starts, and child 3 spans the full width.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressItemViewTest {
    @Test
    public void modRowKeepsTheTitleBeforeTheBarAndTheDividerAcross() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppGlobals.context = activity.getApplicationContext();
        ProgressItemView row = new ProgressItemView(new ViewContext(activity), 0);
        // Width is exact and height unspecified, so the row picks its own height, which the layout
        // call then uses.
        row.rootLayout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.rootLayout.layout(0, 0, 400, row.rootLayout.getMeasuredHeight());
        assertTrue(row.rootLayout.getHeight() > 0);
        // Right edge at or before the bar's left edge means the title and the bar do not overlap.
        assertTrue(row.titleView.getRight() <= row.progressBar.getLeft());
        // Child index 3 is checked as the divider and must span the whole 400 px.
        assertEquals(400, row.rootLayout.getChildAt(3).getWidth());
    }
}
