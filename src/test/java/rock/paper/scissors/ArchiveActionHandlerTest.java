/*
 * Drives ArchiveActionHandler with save and load events and checks the dialogs and toasts it
 * shows. A SaveAction opens a loading dialog. A SaveItemHolder, which carries a request and a
 * success flag, hides that dialog and picks the feedback: a toast for a successful save or for any
 * failure, or a restart confirmation after a successful load. The second test presses that
 * confirmation's restart button and catches the process exit. It then checks that load_save
 * reached both the plugin preferences and the relaunch intent.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ArchiveActionHandlerTest {
    private ViewContext context;
    private ArchiveActionHandler handler;

    @Before
    public void setUp() throws Exception {
        // Installs the same shared globals that MenuBottomSheetTest uses before any sheet or
        // dialog is built.
        MenuBottomSheetTest.setUpGlobals();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = new ViewContext(activity);
        MenuBottomSheet sheet = new MenuBottomSheet(context);
        handler = new ArchiveActionHandler(sheet, sheet.getContentView());
    }

    /**
     * Builds a request for one fixed save item; load picks a save request (false) or a load
     * request (true), and that choice selects which messages are checked below.
     */
    private static SaveRequest request(boolean load) {
        return new SaveRequest(new ModUiConfig.GameSaveItem(6, "GameSave", 5, 1, "Slot", "Save", "Load",
                Collections.emptyList(), load), null);
    }

    /**
     * Returns the first dialog of the given type that the dialog manager holds for this test's
     * context, and fails the test when there is none.
     */
    private <T> T dialog(Class<T> type) {
        for (BaseDialog dialog : AppGlobals.getDialogManager().getDialogs(context)) {
            if (type.isInstance(dialog)) {
                return type.cast(dialog);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void loadingThenResultFeedback() {
        handler.apply(new SaveAction(request(false)), (ResumeContinuation) null);
        LoadingDialog loading = dialog(LoadingDialog.class);
        assertTrue(loading.isShowing());
        assertEquals("存档保存中...", ((ProgressHolder) loading.binding.getValue()).text.getText().toString());
        handler.apply(new SaveItemHolder(request(false), true), (ResumeContinuation) null);
        assertFalse(loading.isShowing());
        assertEquals("存档保存成功", ShadowToast.getTextOfLatestToast());
        // Failure text depends on the request kind: a failed save and a failed load each produce
        // their own toast.
        handler.apply(new SaveItemHolder(request(false), false), (ResumeContinuation) null);
        assertEquals("保存失败，保存时请勿进行其他操作", ShadowToast.getTextOfLatestToast());
        handler.apply(new SaveItemHolder(request(true), false), (ResumeContinuation) null);
        assertEquals("读取存档失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadedSaveOffersRestartThatCarriesLoadSave() {
        handler.apply(new SaveItemHolder(request(true), true), (ResumeContinuation) null);
        ConfirmDialog confirm = dialog(ConfirmDialog.class);
        assertTrue(confirm.isShowing());
        ConfirmDialogContent view = (ConfirmDialogContent) confirm.binding.getValue();
        assertEquals("重启游戏", ((TextView) view.confirmButton.root).getText().toString());
        assertEquals("取消", ((TextView) view.cancelButton.root).getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.pluginSharedPrefs = app.getSharedPreferences("plugin", 0);
        // Robolectric's package manager may have no launcher activity for the app, so one is
        // registered with a MAIN/LAUNCHER filter; only then can getLaunchIntentForPackage return
        // an intent to restart into.
        if (app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()) == null) {
            ComponentName entry = new ComponentName(app, "EntryActivity");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(entry);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(entry, filter);
        }
        // A security manager that allows every permission but refuses exit turns the process exit
        // into a SecurityException, so the JVM running the tests keeps going; the previous manager
        // is put back in finally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            new UiActionHandler(9, view).invoke(confirm);
            // Reached only if invoke returns normally, which means no exit was attempted.
            throw new AssertionError("the process was not ended");
        } catch (SecurityException expected) {
            // restartApp ends the process once the new task is started
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(AppGlobals.pluginSharedPrefs.getBoolean("load_save", false));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertTrue(restart.getBooleanExtra("load_save", false));
    }
}
