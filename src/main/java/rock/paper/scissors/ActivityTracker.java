/*
 * Keeps the shared ActivityStack in step with the activity lifecycle. Created activities go to the
 * front of its list and destroyed ones are removed. A count of started activities sets the
 * foreground flag when the first one starts and clears it when the last one stops, unless the stop
 * came from a configuration change.
 */
package rock.paper.scissors;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final ActivityStack stack = ActivityStack.instance;
    public int startedCount = 0;
    public boolean changingConfigurations = false;

    @Override
    public final void onActivityStarted(Activity activity) {
        startedCount += 1;
        // Only the step from zero to one started activity marks the app as in the foreground, and
        // only when the last stop was not a configuration change.
        if (startedCount == 1 && !changingConfigurations) {
            stack.inForeground = true;
            return;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        changingConfigurations = activity.isChangingConfigurations();
        startedCount -= 1;
        if (startedCount == 0 && !changingConfigurations) {
            stack.inForeground = false;
            return;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        stack.activities.addFirst(activity);
        // The newest activity sits at the front, so trimming from the back drops the oldest and
        // keeps at most 100.
        if (stack.activities.size() > 100) {
            stack.activities.removeLast();
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        stack.activities.remove(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {} 
    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
