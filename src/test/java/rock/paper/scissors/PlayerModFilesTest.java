/*
 * Checks how PlayerModFiles.resolveModFile maps a mod's path to a file: the %package_name token
 * becomes the app's package name, paths under /sdcard/Android/data/ and /data/data/ keep their
 * absolute place, and any other path ends up under the app's external files directory.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where a mod's files go: the %package_name path rules. */
@RunWith(RobolectricTestRunner.class)
public class PlayerModFilesTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both globals point at the Robolectric application, so code that reads them during the
        // test sees this app.
        AppGlobals.baseContext = app;
        AppGlobals.context = app;
    }

    @Test
    public void packageNameIsPlacedAndPathsOutsideTheAllowedRootsGoToExternalFiles() {
        String pkg = app.getPackageName();
        // An absolute path under the external data root stays where it is and only the token is
        // replaced, so the result is /sdcard/Android/data/<pkg>/mod.zip.
        assertEquals(new File("/sdcard/Android/data/" + pkg + "/mod.zip"),
                PlayerModFiles.resolveModFile("/sdcard/Android/data/%package_name/mod.zip"));
        // The same rule applies under the internal data root, giving
        // /data/data/<pkg>/files/mod.zip.
        assertEquals(new File("/data/data/" + pkg + "/files/mod.zip"),
                PlayerModFiles.resolveModFile("/data/data/%package_name/files/mod.zip"));
        // any other path is placed in the external files folder, with the package name put in
        assertEquals(new File(app.getExternalFilesDir(null), "mods/a.txt"), PlayerModFiles.resolveModFile("mods/a.txt"));
        // A token at the start of a relative path is replaced as well, giving <external
        // files>/<pkg>/mods/a.txt.
        assertEquals(new File(app.getExternalFilesDir(null), pkg + "/mods/a.txt"),
                PlayerModFiles.resolveModFile("%package_name/mods/a.txt"));
    }
}
