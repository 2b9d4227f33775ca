package rock.paper.scissors;

import android.app.Activity;

import java.util.LinkedList;

/** The host's live activities, newest first, and whether the app is in the foreground. */
public final class ActivityStack {
    public static final ActivityStack instance = new ActivityStack();
    public final LinkedList<Activity> activities = new LinkedList<>();
    public boolean inForeground;

    /** The activity in front, or null. */
    public Activity top() {
        // Returns null on an empty stack rather than throwing.
        return activities.peekFirst();
    }
}
