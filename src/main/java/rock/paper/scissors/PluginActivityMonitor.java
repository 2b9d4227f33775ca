package rock.paper.scissors;

import android.app.Activity;
import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import kotlinx.coroutines.Job;

/**
 * Watches the host's activities: when the game's original activity comes to the front, the
 * plug-in's main menu sheet is opened over it (once per activity), unless the config hides it. The
 * first menu starts the dialog manager's shake listener: a shake brings the main menu back over the
 * game activity in front when it is not showing.
 * Each new game activity also gets the self-update check and, when the host config asks for it
 * (GH_VERIFY_ID_CARD), the real-name check.
 */
public final class PluginActivityMonitor implements Application.ActivityLifecycleCallbacks {
    public Activity menuShownFor;
    public MenuBottomSheet menu;
    public final UpdateGate updateGate = new UpdateGate();
    public Job updateCheck;
    public CertificationSession certification;

    @Override
    public void onActivityResumed(Activity activity) {
        // Only the class named by the host config qualifies. The activity that already got the
        // menu is skipped, so resuming it never opens a second sheet.
        if (activity == menuShownFor
                || !activity.getClass().getName().equals(ServiceFactory.ORI_ACTIVITY_NAME.readStringConfig())) {
            return;
        }
        // Checked before the sheet is built, so a hidden or absent menu builds no views.
        String main = mainMenuCode();
        if (main == null) {
            return;
        }
        try {
            menu = new MenuBottomSheet(new ViewContext(activity));
        } catch (ReflectiveOperationException e) {
            // Lifecycle callbacks can't throw checked exceptions, so the failure is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
        // Recorded before showing, so each activity instance gets the menu once.
        menuShownFor = activity;
        menu.showMenu(main);
        ItemRepository manager = AppGlobals.getDialogManager();
        // Registered only once. Later activities keep the first onShake, which reads this
        // monitor's current menu.
        if (manager.onShake == null) {
            manager.onShake = this::onShake;
            ((SensorManager) manager.sensorManager.get()).registerListener(
                    (SensorEventListener) manager.shakeListener.get(), (Sensor) manager.sensor.get(), SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /** A shake shows the main menu again over the game activity in front, unless it is showing. */
    void onShake() {
        String main = mainMenuCode();
        // menu belongs to the last game activity that got one. Once that activity is destroyed,
        // menu is null and a shake does nothing.
        if (menu != null && !menu.isShowing() && main != null) {
            menu.showMenu(main);
        }
    }

    /** The main menu's code, or null when the config hides the menu or has none. */
    private static String mainMenuCode() {
        ModUiConfig config = AppGlobals.getModUiConfig().getState().getValue();
        // Reads the current config only. A later change is seen at the next resume or shake.
        return config == null || config.isHiddenMenu() || config.getMainMenu() == null ? null : config.getMainMenu().getCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity.getClass().getName().equals(ServiceFactory.ORI_ACTIVITY_NAME.readStringConfig())) {
            // Runs for each created game activity, not on each resume, and replaces the stored
            // job.
            updateCheck = LaunchTaskKt.checkUpdate(new ViewContext(activity), updateGate);
            // Boolean.TRUE.equals treats a null config value as false.
            if (Boolean.TRUE.equals(ServiceFactory.GH_VERIFY_ID_CARD.readBooleanConfig())) {
                certification = new CertificationSession(activity);
                certification.start();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the sheet along with its activity, so the monitor holds no destroyed activity and
        // a new instance can get a menu.
        if (activity == menuShownFor) {
            menuShownFor = null;
            menu = null;
        }
    }
}
