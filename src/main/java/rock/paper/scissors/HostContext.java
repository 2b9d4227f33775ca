package rock.paper.scissors;

import android.app.Activity;

/** The host activity's context that dialogs opened for a menu item are keyed by. */
public class HostContext extends ViewContext {
    /**
     * Adds nothing to ViewContext; the activity is the context passed up.
     */
    public HostContext(Activity activity) {
        super(activity);
    }
}
