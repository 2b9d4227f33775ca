/*
 * Asks the platform for permissions under request code 1001, which the activity's
 * permission-result callback receives back.
 */
package rock.paper.scissors;

import android.app.Activity;

public final class PermissionRequester {
    public static final int REQUEST_CODE = 1001;

    private PermissionRequester() {
    }

    public static void request(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, REQUEST_CODE);
    }
}
