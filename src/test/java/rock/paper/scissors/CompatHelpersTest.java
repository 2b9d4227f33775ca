/*
 * Checks that AppOpsHelper gives the context's package name as the op package and returns the
 * platform's answer for a camera op check.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The compat helpers answer from the platform. */
@RunWith(RobolectricTestRunner.class)
public class CompatHelpersTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void appOpsCheckAsksThePlatformAndANullManagerIgnores() {
        AppOpsManager manager = AppOpsHelper.getAppOpsManager(context);
        String pkg = AppOpsHelper.getOpPackageName(context);
        assertEquals(context.getPackageName(), pkg);
        assertEquals(AppOpsManager.MODE_ALLOWED,
                AppOpsHelper.checkOp(manager, AppOpsManager.OPSTR_CAMERA, Process.myUid(), pkg));
        // With a null AppOpsManager, checkOp returns MODE_IGNORED instead of asking the platform.
        assertEquals(AppOpsManager.MODE_IGNORED,
                AppOpsHelper.checkOp(null, AppOpsManager.OPSTR_CAMERA, Process.myUid(), pkg));
    }
}
