/*
 * Holds process-wide static references the plug-in relies on (application and contexts,
 * directories, preferences, storage, settings and helpers) and three coroutine scopes built when
 * the class loads. Nothing in this class assigns the mutable fields, so setup must fill them
 * first. Each checked getter passes its field's name to Checks.throwUninitialized when the field
 * is null, so an early read fails at once instead of handing back null. restartApp relaunches the
 * host's launch activity with a load_save flag and ends the process.
 */
package rock.paper.scissors;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.solvoza.mod.core.moduiconfig.ModUiConfigStore;

import java.io.File;
import java.util.zip.ZipFile;

import kotlinx.coroutines.Dispatchers;

/**
 * 存放插件运行所需的全局对象引用，以及三个协程作用域。
 */
public final class AppGlobals {
    public static boolean pluginEnabled;
    public static File pluginCacheDir;

    public static File pluginDataDir;

    public static File pluginFilesDir;

    public static Application app;
    public static SharedPreferences pluginSharedPrefs;

    public static PluginUILauncher pluginUILauncher;
    public static PluginStorage pluginStorage;
    public static ModUiConfigStore modUiConfig;
    public static PluginSettings pluginSettings;

    public static PluginActivityMonitor pluginActivityMonitor;
    public static MenuDispatcher nativeBridge;
    public static ItemRepository dialogManager;
    public static File pluginDir;
    public static Context baseContext;
    /** The application context, and the plug-in's own APK file. */
    public static Context context;
    public static File pluginSource;

    public static SharedPreferences getPluginSharedPrefs() {
        if (pluginSharedPrefs == null) {
            Checks.throwUninitialized("pluginSharedPrefs");
            // Ends this branch for flow analysis; should throwUninitialized ever return, throw
            // null raises a NullPointerException, so null is never returned.
            throw null;
        }
        return pluginSharedPrefs;
    }

    public static PluginUILauncher getPluginUILauncher() {
        if (pluginUILauncher == null) {
            Checks.throwUninitialized("pluginUILauncher");
            throw null;
        }
        return pluginUILauncher;
    }

    public static Application getApp() {
        if (app == null) {
            Checks.throwUninitialized("app");
            throw null;
        }
        return app;
    }

    /**
     * This shortcut, like app and checkContext, only forwards to a checked getter and adds no
     * logic.
     */
    public static PluginUILauncher pluginLauncher() {
        return getPluginUILauncher();
    }

    public static Application app() {
        return getApp();
    }

    public static Context context() {
        if (context == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        return context;
    }

    public static Context checkContext() {
        return context();
    }

    /** Makes sure the globals are filled before a host value is read. */
    public static void prepare() {
        // Only context is checked; every other field may still be null after this returns.
        checkContext();
    }

    /** The packager's raw note: the comment of the plug-in's APK, "" when there is none. */
    public static String rawSource() throws java.io.IOException {
        // try-with-resources closes the archive even if reading the comment throws; a missing or
        // unreadable file surfaces as the declared IOException.
        try (ZipFile zip = new ZipFile(pluginSource)) {
            String comment = zip.getComment();
            return comment == null ? "" : comment;
        }
    }

    /**
     * Returns pluginFilesDir, guarded like the other getters.
     */
    public static File getInternalDownloadDir() {
        if (pluginFilesDir == null) {
            Checks.throwUninitialized("pluginFilesDir");
            throw null;
        }
        return pluginFilesDir;
    }

    public static ModUiConfigStore getModUiConfig() {
        if (modUiConfig == null) {
            Checks.throwUninitialized("modUiConfig");
            throw null;
        }
        return modUiConfig;
    }

    public static PluginActivityMonitor getPluginActivityMonitor() {
        if (pluginActivityMonitor == null) {
            Checks.throwUninitialized("pluginActivityMonitor");
            throw null;
        }
        return pluginActivityMonitor;
    }

    public static MenuDispatcher getNativeBridge() {
        if (nativeBridge == null) {
            Checks.throwUninitialized("nativeBridge");
            throw null;
        }
        return nativeBridge;
    }

    public static ItemRepository getDialogManager() {
        if (dialogManager == null) {
            Checks.throwUninitialized("dialogManager");
            throw null;
        }
        return dialogManager;
    }

    public static Context getBaseContext() {
        if (baseContext == null) {
            Checks.throwUninitialized("baseContext");
            throw null;
        }
        return baseContext;
    }

    /**
     * defaultScope and mainScope both run on the main thread; mainScope's immediate dispatcher
     * runs code at once when already on that thread instead of posting it, and ioScope uses the
     * shared IO pool for blocking work.
     */
    public static final TaskScope defaultScope = Checks.scopeOf(
            Dispatchers.getMain()
    );
    public static final TaskScope mainScope = Checks.scopeOf(
            Dispatchers.getMain().getImmediate()
    );
    public static final TaskScope ioScope = Checks.scopeOf(
            Dispatchers.getIO()
    );

    public static void restartApp(ViewContext context) {
        Checks.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();
        Intent intent;
        // Either a missing PackageManager or a package with no launch intent leaves intent null
        // here.
        if (packageManager != null) {
            intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        } else {
            intent = null;
        }

        Checks.checkNotNull(intent);
        // makeRestartActivityTask builds an intent that clears any existing task and starts this
        // component at its root.
        Intent restartIntent = Intent.makeRestartActivityTask(intent.getComponent());
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        restartIntent.putExtra("load_save", true);

        // 同步提交，随后立即退出进程
        SharedPreferences.Editor editor = getPluginSharedPrefs().edit();
        Checks.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("load_save", true);
        // commit writes to disk before returning; apply would write in the background and could be
        // cut off by the exit below.
        editor.commit();
        context.startActivity(restartIntent);
        // Exiting right after startActivity drops every static here, so the relaunched activity
        // starts without this process's state and finds load_save true both as an extra and in the
        // plug-in prefs.
        Runtime.getRuntime().exit(0);
    }

}
