/*
 * Checks that an ActivityTracker registered for lifecycle callbacks keeps the shared ActivityStack
 * in step with Robolectric activities: the foreground flag, the top entry, and removal of an
 * activity once it is destroyed.
 */
package rock.paper.scissors;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    @Test
    public void keepsTheStackAndTheForegroundFlag() {
        ActivityStack stack = ActivityStack.instance;
        // The stack is a shared singleton, so entries left by other tests are cleared first;
        // otherwise top() and contains() could see stale activities.
        stack.activities.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityTracker());

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(stack.inForeground);
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), stack.top());

        // The flag is checked only after both activities are paused and stopped, so that no
        // activity is left in the started state.
        first.pause().stop();
        second.pause().stop();
        assertFalse(stack.inForeground);
        first.destroy();
        assertFalse(stack.activities.contains(first.get()));
    }
}
