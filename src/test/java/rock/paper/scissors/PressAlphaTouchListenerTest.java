/*
 * Checks two small view helpers. PressAlphaTouchListener dims a view to 0.6 alpha on touch down
 * and restores full alpha on up or cancel, and because it consumes the touches the view's click
 * listener never runs. ViewAnimatorListener forwards an animator's start, cancel and end to an
 * AnimationCallbacks owner, passing its view to the cancel callback.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PressAlphaTouchListenerTest {
    @Test
    public void dimsWhilePressedAndKeepsClicksAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        // A one-element array lets the lambda record the click, because captured locals must be
        // effectively final.
        boolean[] clicked = {false};
        view.setOnClickListener(v -> clicked[0] = true);
        view.setOnTouchListener(new PressAlphaTouchListener());
        // The listener returns true for down, so the view reports the event as consumed.
        assertTrue(view.dispatchTouchEvent(TouchEvents.down()));
        assertEquals(0.6f, view.getAlpha(), 0.001f);
        view.dispatchTouchEvent(TouchEvents.up());
        assertEquals(1f, view.getAlpha(), 0.001f);
        view.dispatchTouchEvent(TouchEvents.down());
        view.dispatchTouchEvent(TouchEvents.cancel());
        assertEquals(1f, view.getAlpha(), 0.001f);
        // Even after a full down-up pair the click listener stayed silent, because a touch
        // listener that returns true keeps the events from the view's own click handling.
        assertFalse(clicked[0]);
    }

    @Test
    public void animatorEventsReachTheOwner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        StringBuilder events = new StringBuilder();
        AnimationCallbacks owner = new AnimationCallbacks() {
            @Override
            public void onAnimStart() {
                events.append("start;");
            }

            @Override
            public void onAnimCancel(View v) {
                // The cancel callback must receive the exact view given to the listener; any other
                // view records "cancel other;".
                events.append(v == view ? "cancel view;" : "cancel other;");
            }

            @Override
            public void onAnimEnd() {
                events.append("end;");
            }
        };
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addListener(new ViewAnimatorListener(owner, view));
        animator.start();
        // Cancelling a started animator reports cancel and then end, which gives the order checked
        // below.
        animator.cancel();
        assertEquals("start;cancel view;end;", events.toString());
    }
}
