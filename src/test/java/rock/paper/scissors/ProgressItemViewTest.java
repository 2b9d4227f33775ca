package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressItemViewTest {
    /** The view's layout rules, start and end resolved for left-to-right. */
    private static int[] rules(View view) {
        return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules(View.LAYOUT_DIRECTION_LTR);
    }

    @Test
    public void buildsTheRowOfEachStyle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppGlobals.context = activity.getApplicationContext();
        ViewContext context = new ViewContext(activity);

        ProgressItemView row = new ProgressItemView(context, 0);
        ArchiveItemHolder holder = new ArchiveItemHolder(row);
        assertSame(row.rootLayout, holder.itemView);
        assertEquals(5, row.rootLayout.getChildCount());
        // the bar sits at the end, centred; the title ends at the bar
        int[] barRules = rules(row.progressBar);
        assertEquals(RelativeLayout.TRUE, barRules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, barRules[RelativeLayout.CENTER_VERTICAL]);
        assertEquals(row.progressBar.getId(), rules(row.titleView)[RelativeLayout.LEFT_OF]);
        assertEquals(row.titleView.getId(), rules(row.subtitleView)[RelativeLayout.BELOW]);
        assertEquals(0, row.progressBar.getTag());

        row.rootLayout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.rootLayout.layout(0, 0, 400, row.rootLayout.getMeasuredHeight());
        assertTrue(row.titleView.getRight() <= row.progressBar.getLeft());
        // the divider spans the row
        View divider = row.rootLayout.getChildAt(3);
        assertEquals(400, divider.getWidth());

        row.applyInactiveStyle(row.progressBar);
        assertEquals(1, row.progressBar.getTag());

        ProgressItemView twoBars = new ProgressItemView(context, 1);
        assertTrue(twoBars.trailingView instanceof TextProgressBar);
        assertEquals(twoBars.progressBar.getId(), rules(twoBars.trailingView)[RelativeLayout.LEFT_OF]);
    }
}
