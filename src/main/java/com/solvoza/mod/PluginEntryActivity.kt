/*
 * Sets up the plug-in's process-wide state in AppGlobals, then starts the launch task. Each
 * onCreate replaces the UI launcher with one bound to the new activity. The rest of the setup runs
 * only while AppGlobals.app is still null: contexts, shared preferences, storage directories, the
 * config store, settings, dispatcher objects and the two lifecycle trackers. A second creation in
 * the same process therefore keeps the existing globals and does not register the trackers again.
 * The launch task is started in both cases.
 */
package com.solvoza.mod

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.solvoza.mod.core.moduiconfig.ModUiConfigStore
import kotlinx.coroutines.launch
import rock.paper.scissors.ActivityTracker
import rock.paper.scissors.AppGlobals
import rock.paper.scissors.ItemRepository
import rock.paper.scissors.MenuDispatcher
import rock.paper.scissors.PluginActivityMonitor
import rock.paper.scissors.PluginSettings
import rock.paper.scissors.PluginStorage
import rock.paper.scissors.PluginUILauncher
import rock.paper.scissors.ServiceFactory
import rock.paper.scissors.launchTask
import java.io.File

/**
 * The plug-in's entry (the LAUNCHER activity of the game's APK): it fills AppGlobals with the
 * plug-in's objects once per process, registers the activity trackers, and runs the launch task,
 * which ends by starting the game's own activity.
 */
class PluginEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is outside the once-per-process guard, so the launcher always refers to the
        // activity instance created most recently.
        AppGlobals.pluginUILauncher = PluginUILauncher(this)
        // AppGlobals.app is the guard. It is set at the start of this block, so later creations
        // skip everything inside.
        if (AppGlobals.app == null) {
            val app = application
            AppGlobals.app = app
            AppGlobals.context = app.applicationContext
            // baseContext gets the same application context as context, not the activity.
            AppGlobals.baseContext = app.applicationContext
            AppGlobals.pluginSharedPrefs = app.getSharedPreferences("plugin_prefs", Context.MODE_PRIVATE)
            val storage = PluginStorage(app)
            AppGlobals.pluginStorage = storage
            AppGlobals.pluginDir = storage.root
            AppGlobals.pluginFilesDir = storage.dir("files")
            AppGlobals.pluginCacheDir = storage.dir("cache")
            AppGlobals.pluginDataDir = storage.dir("data")
            AppGlobals.pluginSource = File(app.applicationInfo.sourceDir)
            AppGlobals.modUiConfig = ModUiConfigStore()
            AppGlobals.pluginSettings = PluginSettings(ServiceFactory.LOG_CONFIG.readStringConfig())
            AppGlobals.nativeBridge = MenuDispatcher()
            AppGlobals.dialogManager = ItemRepository()
            AppGlobals.pluginActivityMonitor = PluginActivityMonitor()
            // Both trackers are registered only here, once per process. From then on they get the
            // lifecycle callbacks of every activity in the app, including the game's own.
            app.registerActivityLifecycleCallbacks(ActivityTracker())
            app.registerActivityLifecycleCallbacks(AppGlobals.pluginActivityMonitor)
            // Set last, after every global above has been filled.
            AppGlobals.pluginEnabled = true
        }
        // The task runs after both paths. onCreate does not wait for it.
        AppGlobals.mainScope.launch { launchTask() }
    }
}
