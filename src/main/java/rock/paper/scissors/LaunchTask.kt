/*
 * Runs the game start sequence and an update check. launchTask schedules delayed online pings and
 * a shortcut, loads the mod UI config into shared state, and logs a launch event. If statistics
 * are enabled, it sets up the channel dispatcher once with device and app fields, a log producer
 * client and an interceptor chain. Only then does it flush a launch report and start the game. The
 * config must load before the report, since the report carries its hidden-menu flag.
 */
package rock.paper.scissors

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerException
import com.gh.realname.common.AppUtils
import com.solvoza.mod.core.moduiconfig.ModUiConfig
import com.solvoza.mod.core.moduiconfig.ModUiConfigLoader
import com.solvoza.mod.core.statistics.SlsLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * 启动游戏的流程
 */
internal suspend fun CoroutineScope.launchTask() {
    // Six pings go out after 0, 5, 30, 60, 300 and 600 seconds, each in its own coroutine. They
    // run on defaultScope rather than the receiver scope, so cancelling the caller does not stop
    // them.
    for (seconds in arrayListOf(0, 5, 30, 60, 5 * 60, 10 * 60)) {
        AppGlobals.defaultScope.launch {
            delay(seconds * 1000L)
            SlsLog.sendOnline(seconds)
        }
    }
    AppGlobals.defaultScope.launch {
        Shortcut.add(AppGlobals.baseContext)
    }
    val loadResult = ModUiConfigLoader().load(AppGlobals.pluginLauncher().modUiConfigJson)
    // Stays false unless the config parses, and ends up in the LaunchReport.
    var hiddenMenu = false
    when (loadResult) {
        is MalformedConfig -> {
            Toast.makeText(AppGlobals.context(), "native ModUiConfig.json is malformed.", Toast.LENGTH_LONG).show()
        }
        is ModUiConfigResult -> {
            val newConfig = loadResult.value as ModUiConfig
            val state = AppGlobals.modUiConfig.state
            // Compares against the value just read, so a write landing between the read and the
            // set makes it fail and newConfig is not stored.
            state.compareAndSet(state.value, newConfig)
            hiddenMenu = newConfig.isHiddenMenu
        }
        else -> {
        }
    }
    SlsLog.send(Log().apply { putContent("event", "game_launch") }, false, true)
    // lateinit 未初始化时会抛出异常
    AppGlobals.pluginLauncher()
    val app = AppGlobals.getApp()
    if (AppGlobals.pluginLauncher().isStatisticsEnabled()) {
        ChannelDispatcher.dispatcher.run {
            // The started flag makes the setup below run only on the first launch while the
            // dispatcher lives. Later calls skip straight to listener registration.
            if (!started) {
                started = true
                val dispatcher = ChannelDispatcher.dispatcher
                dispatcher.application = app
                val adapter = TaskAdapter()
                dispatcher.adapter = adapter
                adapter.source = "android"
                dispatcher.adapter.apply {
                    val pluginInfo = PluginInfo.instance
                    pluginName = pluginInfo.PluginName
                    // Name and version are joined with no separator, and the literal "null" is
                    // used when Version is missing.
                    pluginVersion = pluginInfo.name + (pluginInfo.Version ?: "null")
                    model = Build.MODEL ?: ""
                    release = Build.VERSION.RELEASE
                    sdk = Build.VERSION.SDK_INT.toString()
                    androidId = Settings.Secure.getString(
                        dispatcher.application.contentResolver,
                        Settings.Secure.ANDROID_ID
                    ).let {
                        // 排除已知的无效 android_id
                        if ("9774d56d682e549c" == it || it == null) ""
                        else it
                    }
                    packageName = dispatcher.application.packageName
                    appSignature = AppUtils.getSignature(dispatcher.application)
                    // Defaults to false when the key is absent, and is stored as the string "true"
                    // or "false".
                    firstLaunch =
                        dispatcher.application.getSharedPreferences("halo_certification", Context.MODE_PRIVATE)
                            .getBoolean("halo_certification_is_first_launch", false)
                            .toString()
                    appVersion =
                        AppUtils.getVersionCode(dispatcher.application).toString()
                    appPackage = dispatcher.application.packageName
                    installTime =
                        AppUtils.getInstallTime(dispatcher.application, dispatcher.application.packageName)
                    channel = AppUtils.getChannel(dispatcher.application)
                    // The device id is looked up in three places in order: memory, then
                    // preferences, then a newly generated one that is saved. This keeps deviceId
                    // stable across launches.
                    if (TextUtils.isEmpty(CertificationSourceBase.uuid)) {
                        CertificationSourceBase.uuid = dispatcher.application
                            .getSharedPreferences("halo_certification", Context.MODE_PRIVATE)
                            .let {
                                it.getString("halo_certification_uuid", "")
                            }
                        if (TextUtils.isEmpty(CertificationSourceBase.uuid)) {
                            // Removing hyphens turns the 36-character UUID into 32 hex characters.
                            CertificationSourceBase.uuid = UUID
                                .randomUUID()
                                .toString()
                                .trim()
                                .replace("-*".toRegex(), "")
                            dispatcher.application.getSharedPreferences("halo_certification", Context.MODE_PRIVATE)
                                .edit()
                                .putString("halo_certification_uuid", CertificationSourceBase.uuid)
                                .apply()
                        }
                    }
                    deviceId = CertificationSourceBase.uuid
                    // Unlike deviceId, a fresh session id is made on each setup.
                    sessionId = UUID.randomUUID().toString()
                    version = "1.0.8"
                }
                // If construction throws, client stays unset but the interceptor chain below is
                // still built.
                try {
                    dispatcher.client = LogProducerClient(
                        LogProducerConfig(
                            dispatcher.settings.endpoint,
                            dispatcher.settings.project,
                            dispatcher.settings.logstore,
                            dispatcher.settings.accessKeyId,
                            dispatcher.settings.accessKeySecret
                        ).apply {
                            // Limits: 24 MiB per packet, 1024 logs per packet, a 15000 ms packet
                            // timeout, a 128 MiB buffer and 5 send threads.
                            setPacketLogBytes(24 * 1024 * 1024)
                            setPacketLogCount(1024)
                            setPacketTimeout(15 * 1000)
                            setMaxBufferLimit(128 * 1024 * 1024)
                            setSendThreadCount(5)
                        }
                    )
                } catch (err: LogProducerException) {
                    err.printStackTrace()
                }
                // The contains check only skips the add if DispatcherInterceptor defines equality
                // by content. Otherwise each fresh instance counts as new.
                val interceptor = DispatcherInterceptor(dispatcher)
                val interceptors = Interceptors.list
                if (!interceptors.contains(interceptor)) {
                    interceptors.add(interceptor)
                }
                // Each interceptor wraps the chain built so far. With one interceptor, the result
                // is that interceptor's intercept(RootChain()).
                var chain: RootChain = RootChain()
                for (item in interceptors) {
                    chain = item.intercept(chain)
                }
                // Subscribing starts the chain; errors are only printed.
                chain.map { it }
                    .subscribe({ }, { it.printStackTrace() })
            }
            // This sits outside the started guard, so it runs on every launch. Duplicates are
            // avoided only through LaunchListener's equality.
            val listener = LaunchListener()
            @Suppress("UNCHECKED_CAST")
            val listeners = this.listeners as ArrayList<Any>
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }
    // Flushed after statistics setup so the report follows the launch event, and before the game
    // starts.
    SlsLog.flush(LaunchReport(hiddenMenu))
    // Launched as a child of the receiver scope, so launchTask returns without waiting for
    // launchGame.
    launch {
        AppGlobals.pluginLauncher().launchGame()
    }
}

/** The update server's answer for the package's version goes to the update check over [owner]. */
fun checkUpdate(owner: ViewContext, gate: UpdateGate): Job = AppGlobals.mainScope.launch {
    // An unreachable server leaves the installed plug-in as it is.
    val config = runCatching { ApiClient.api.updateConfig(ApiConstants.token, MenuDispatcher.pkgVersion.value) }
        .getOrNull() ?: return@launch
    // The fetched config is handed to UpdateCheckCoroutine along with the owner and gate.
    UpdateCheckCoroutine(owner, 2, gate).apply(config)
}
