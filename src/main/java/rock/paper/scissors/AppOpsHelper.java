/*
 * Static helpers for app-op checks: get the AppOpsManager and op package name from a Context, then
 * query an op's mode for a uid and package.
 */
package rock.paper.scissors;

import android.app.AppOpsManager;
import android.content.Context;

public abstract class AppOpsHelper {
    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }

    public static int checkOp(AppOpsManager appOpsManager, String op, int uid, String packageName) {
        // A null manager yields MODE_IGNORED instead of failing.
        return appOpsManager == null ? AppOpsManager.MODE_IGNORED : appOpsManager.checkOpNoThrow(op, uid, packageName);
    }

    public static AppOpsManager getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }
}
