package rock.paper.scissors;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * The Context the plug-in's views and dialogs are built with: it wraps the host activity they are
 * shown over, which is also the owner key of the dialogs opened for it.
 */
public class ViewContext extends ContextWrapper {
    /** The activity the views are shown over; dialogs take it as their owner activity. */
    public final Activity ownerActivity;
    /** The host's own context (the activity), for views that need it unwrapped, like WebView. */
    public final Context hostContext;
    public final Context context;

    public ViewContext(Activity activity) {
        // Wraps the activity directly, so the base context and all three fields refer to the same
        // activity.
        super(activity);
        this.ownerActivity = activity;
        this.hostContext = activity;
        this.context = activity;
    }
}
