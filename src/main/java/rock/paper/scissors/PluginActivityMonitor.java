package rock.paper.scissors;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

/**
 * Watches the host's activities: when the game's original activity comes to the front, the
 * plug-in's main menu sheet is opened over it (once per activity), unless the config hides it.
 */
public final class PluginActivityMonitor implements Application.ActivityLifecycleCallbacks {
    public Activity menuShownFor;
    public MenuBottomSheet menu;

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == menuShownFor
                || !activity.getClass().getName().equals(ServiceFactory.ORI_ACTIVITY_NAME.readStringConfig())) {
            return;
        }
        ModUiConfig config = AppGlobals.getModUiConfig().getState().getValue();
        if (config == null || config.isHiddenMenu() || config.getMainMenu() == null) {
            return;
        }
        try {
            menu = new MenuBottomSheet(new ViewContext(activity));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        menuShownFor = activity;
        menu.showMenu(config.getMainMenu().getCode());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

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
        if (activity == menuShownFor) {
            menuShownFor = null;
            menu = null;
        }
    }
}
