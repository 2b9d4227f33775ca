/*
 * Collects device and app facts into string fields once, in the constructor. Most values are
 * copied from the given adapter. The app label, manufacturer, ROM display string and the
 * ghzsExists check come from the context and the platform.
 */
package rock.paper.scissors;

import android.content.Context;
import android.os.Build;

import com.gh.realname.common.AppUtils;

/** The device and game facts every event log carries; network is refreshed per event. */
public final class DeviceInfo {
    /**
     * The constructor never sets network, so it stays null until a caller fills it.
     */
    public String network, androidId, androidSdk, androidVersion, gameName, gamePackage, gameVersion,
            manufacturer, model, os, rom, uuid, firstStart, ghzsExists, launchId, sdkVersion;

    public DeviceInfo(TaskAdapter adapter, Context context) {
        androidId = adapter.androidId;
        androidSdk = adapter.sdk;
        androidVersion = adapter.release;
        // loadLabel returns a CharSequence, and String.valueOf turns it into plain text.
        gameName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        gamePackage = adapter.appPackage;
        gameVersion = adapter.appVersion;
        manufacturer = Build.MANUFACTURER;
        model = adapter.model;
        os = String.valueOf(adapter.source);
        rom = Build.DISPLAY;
        uuid = adapter.deviceId;
        firstStart = adapter.firstLaunch;
        // String.valueOf on the boolean stores the text "true" or "false".
        ghzsExists = String.valueOf(AppUtils.isGameCenterInstalled(context));
        launchId = adapter.sessionId;
        sdkVersion = adapter.version;
    }
}
