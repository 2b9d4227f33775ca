/*
 * Checks under Robolectric that a TextProgressBar with no area has no text bitmap and still draws.
 * Once laid out at 200 by 40 with progress 30 of 100 and text set, it must have a bitmap and a
 * progress rectangle sized to the filled part.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextProgressBarTest {
    /**
     * Measures with EXACTLY specs so the view takes exactly the given size, then lays it out from
     * the origin; measure has to come before layout.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void drawsTextOverTheFilledPart() {
        TextProgressBar bar = new TextProgressBar(Robolectric.buildActivity(Activity.class).setup().get());
        // no area yet: no text bitmap, and drawing shows only the bar
        layout(bar, 0, 0);
        assertNull(bar.bitmap);
        bar.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));

        bar.setMax(100);
        bar.setProgress(30);
        bar.setText("30%");
        layout(bar, 200, 40);
        assertNotNull(bar.bitmap);
        bar.draw(new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888)));
        // the mask covers the filled 30% of the width
        assertEquals(60f, bar.progressRect.right, 0.001f);
        assertEquals(40f, bar.progressRect.bottom, 0.001f);
    }
}
