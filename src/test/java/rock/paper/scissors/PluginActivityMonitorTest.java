/*
 * Drives PluginActivityMonitor through a real GameActivity under Robolectric. One test checks that
 * the real-name certification session is created only when HostConfig.provider.ghVerifyIdCard is
 * true, and that it ends UNNAMED with a DialogHost showing. The other test launches the app,
 * closes the menu, and checks that an accelerometer shake reopens it and that a second shake shows
 * no further dialog. HostConfig.provider is shared static state, so it is replaced after each
 * test.
 */
package rock.paper.scissors;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.gh.realname.common.CertificationProvider;
import com.solvoza.game.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PluginActivityMonitorTest {
    /** The game activity starts the update check, whose files go to the app's OBB folder. */
    @Before
    public void giveTheAppAnObbFolder() {
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @After
    public void restoreHost() {
        // Tests change ghVerifyIdCard on the shared provider, and a fresh Provider stops one
        // test's flag from reaching the next.
        HostConfig.provider = new HostConfig.Provider();
    }

    @Test
    public void theGameActivityStartsTheRealNameCheckOnlyWhenTheHostAsksForIt() throws Exception {
        // Sets the stub provider's answers; with all three flags false, the session is expected to
        // finish UNNAMED, as asserted below.
        CertificationProvider.setState(false, false, false);
        // Registers the stub under this authority so the check can reach a provider inside
        // Robolectric.
        Robolectric.setupContentProvider(CertificationProvider.class, "com.gh.gamecenter.provider");
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        PluginActivityMonitor monitor = new PluginActivityMonitor();

        HostConfig.provider.ghVerifyIdCard = false;
        monitor.onActivityCreated(game, null);
        // With the flag off, onActivityCreated leaves certification null.
        assertNull(monitor.certification);

        HostConfig.provider.ghVerifyIdCard = true;
        monitor.onActivityCreated(game, null);
        CertificationSession session = monitor.certification;
        assertNotNull(session);
        // The session state is filled in later, so the loop sleeps and drains the main looper. It
        // gives up after 100 rounds of 20 ms (about 2 s), and the assert below then fails if state
        // is still null.
        for (int i = 0; i < 100 && session.state == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertSame(CertificationState.UNNAMED, session.state);
        boolean shown = false;
        // Any showing DialogHost counts; other dialogs shown during activity setup are ignored.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown |= dialog instanceof DialogHost && dialog.isShowing();
        }
        assertTrue(shown);
    }

    @Test
    public void aShakeBringsTheClosedMenuBackOnce() {
        LaunchTaskTest.newProcess();
        // launch returns the application whose next started intent is handed to buildActivity, so
        // GameActivity starts the way the launch asked.
        Application app = LaunchTaskTest.launch();
        Robolectric.buildActivity(GameActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        // The monitor stored on AppGlobals during launch owns the menu, and closing it with its
        // own close button gives the state a shake should undo.
        MenuBottomSheet menu = AppGlobals.pluginActivityMonitor.menu;
        MenuBinding view = (MenuBinding) menu.getContentView();
        view.closeButton.performClick();
        assertFalse(menu.isShowing());

        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // A strong x-axis reading (30) on top of gravity on z; the asserts below depend on the
        // listener taking it as a shake.
        SensorEvent shake = SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {30f, 0f, 9.8f}).build();
        shadowOf(sensors).sendSensorEventToListeners(shake);
        ShadowLooper.idleMainLooper();
        assertTrue(menu.isShowing());
        assertEquals("Mod Menu", view.title.getText().toString());
        assertTrue(view.recyclerView.getChildCount() > 0);

        // The dialog count is taken before an identical second shake, and an unchanged count means
        // a menu already showing is not shown again.
        int shown = ShadowDialog.getShownDialogs().size();
        shadowOf(sensors).sendSensorEventToListeners(shake);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
