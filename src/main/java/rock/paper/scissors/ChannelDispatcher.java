package rock.paper.scissors;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.solvoza.mod.core.db.AppDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlinx.coroutines.flow.Flow;

/**
 * The Object fields are reused with different contents by each constructor, so every method below
 * only works on an instance built by the constructor that fills the fields the way it casts them.
 */
public final class ChannelDispatcher {
    public final Object listeners;
    public final Object lock;
    public Object client;
    public Object deviceInfo;
    public Object context;

    /** The process-wide analytics dispatcher the launch task sets up and SlsLog sends through. */
    public static final ChannelDispatcher dispatcher = new ChannelDispatcher();
    /** Set once the launch task has set up the analytics of this process. */
    public boolean started;
    public Application Application;
    public TaskAdapter Adapter;

    /** The log service settings the entry read from the host's log config. */
    public PluginSettings getSettings() {
        return AppGlobals.pluginSettings;
    }

    public ChannelDispatcher() {
        ViewStyler viewStyler = new ViewStyler(1, null);
        this.listeners = new ArrayList();
        this.lock = viewStyler;
    }

    /**
     * A log is dropped without running the interceptors when no client is set; otherwise every
     * interceptor sees it before it is queued.
     */
    public final void dispatchLog(Log log) {
        LogProducerClient logProducerClient = (LogProducerClient) this.client;
        if (logProducerClient != null) {
            Iterator it = ((ArrayList) LogInterceptors.interceptors).iterator();
            while (it.hasNext()) {
                ((NodeRewriter) it.next()).setLogger(log);
            }
            logProducerClient.addLog(log, 1);
        }
    }

    public final Log createEventLog(String str) {
        DeviceInfo deviceInfo = (DeviceInfo) this.deviceInfo;
        Context context = (Context) this.context;
        String str2 = "android.permission.ACCESS_NETWORK_STATE";
        boolean z = false;
        // checkSelfPermission exists only from API 23, so older releases scan the manifest's
        // requested permissions instead (4096 is PackageManager.GET_PERMISSIONS).
        if (Build.VERSION.SDK_INT < 23) {
            if (!TextUtils.isEmpty(str2)) {
                try {
                    String[] strArr = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096).requestedPermissions;
                    if (strArr != null) {
                        int length = strArr.length;
                        int i = 0;
                        while (true) {
                            if (i >= length) {
                                break;
                            } else if (strArr[i].equalsIgnoreCase(str2)) {
                                z = true;
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (context.checkSelfPermission(str2) == 0) {
            z = true;
        }
        String network;
        if (z) {
            Context context2 = (Context) this.context;
            int i2 = 8;
            ConnectivityManager connectivityManager = (ConnectivityManager) context2.getSystemService("connectivity");
            // Type 9 is ConnectivityManager.TYPE_ETHERNET; a connected or connecting ethernet link
            // wins over the active network.
            NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getNetworkInfo(9) : null;
            NetworkInfo.State state = networkInfo != null ? networkInfo.getState() : null;
            if (state == null || !(state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                ConnectivityManager connectivityManager2 = (ConnectivityManager) context2.getSystemService("connectivity");
                NetworkInfo networkInfo2 = connectivityManager2 == null ? null : connectivityManager2.getActiveNetworkInfo();
                if (networkInfo2 != null) {
                    NetworkInfo networkInfo3 = networkInfo2;
                    if (networkInfo2.isAvailable()) {
                        // Type 1 is TYPE_WIFI and type 0 is TYPE_MOBILE.
                        if (networkInfo3.getType() == 1) {
                            i2 = 2;
                        } else if (networkInfo3.getType() == 0) {
                            // Subtypes are TelephonyManager network types, for example 1 GPRS and
                            // 2 EDGE give 2G, 13 LTE gives 4G, and 20 NR gives code 3.
                            switch (networkInfo3.getSubtype()) {
                                case 1:
                                case 2:
                                case 4:
                                case 7:
                                case 11:
                                case 16:
                                    i2 = 6;
                                    break;
                                case 3:
                                case 5:
                                case 6:
                                case 8:
                                case 9:
                                case 10:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    i2 = 5;
                                    break;
                                case 13:
                                case 18:
                                    i2 = 4;
                                    break;
                                case 20:
                                    i2 = 3;
                                    break;
                                default:
                                    // Unlisted subtypes are matched by name, so these three radio
                                    // names still count as 3G.
                                    String subtypeName = networkInfo3.getSubtypeName();
                                    String str3 = "TD-SCDMA";
                                    if (!subtypeName.equalsIgnoreCase(str3) && !subtypeName.equalsIgnoreCase("WCDMA") && !subtypeName.equalsIgnoreCase("CDMA2000")) {
                                        i2 = 7;
                                        break;
                                    } else {
                                        i2 = 5;
                                        break;
                                    }
                            }
                        } else {
                            i2 = 7;
                        }
                    }
                }
            } else {
                i2 = 1;
            }
            // The code is shifted down by one before picking a label, so code 2 gives i3 = 1 and
            // "WIFI".
            int i3 = i2 - 1;
            if (i3 == 0) {
                network = "ETHERNET";
            } else if (i3 == 1) {
                network = "WIFI";
            } else if (i3 == 3) {
                network = "4G";
            } else if (i3 == 4) {
                network = "3G";
            } else if (i3 == 5) {
                network = "2G";
            } else if (i3 == 6) {
                network = "UNKNOWN";
            } else if (i3 == 7) {
                // Code 8, the default, is left when no network is active or available.
                network = "NONE";
            } else {
                // Code 3 (subtype 20) has no label; the stored network value is kept.
                network = null;
            }
        } else {
            network = "UNKNOWN";
        }
        if (network != null) {
            deviceInfo.network = network;
        }
        Log log = new Log();
        log.putContent("event", str);
        long baseTime = SessionInfo.baseTime;
        // The timestamp is the stored base time plus elapsed time since the base reading, so
        // wall-clock changes don't move it; base 1000000, base elapsed 5000 and now 8000 give
        // 1003000.
        log.putContent("timestamp", String.valueOf(SystemClock.elapsedRealtime() - SessionInfo.baseElapsedRealtime + baseTime));
        log.putContent("android_id", deviceInfo.androidId);
        log.putContent("android_sdk", deviceInfo.androidSdk);
        log.putContent("android_version", deviceInfo.androidVersion);
        log.putContent("game_name", deviceInfo.gameName);
        log.putContent("game_package", deviceInfo.gamePackage);
        log.putContent("game_version", deviceInfo.gameVersion);
        log.putContent("manufacturer", deviceInfo.manufacturer);
        log.putContent("model", deviceInfo.model);
        log.putContent("network", deviceInfo.network);
        log.putContent("os", deviceInfo.os);
        log.putContent("rom", deviceInfo.rom);
        log.putContent("uuid", deviceInfo.uuid);
        log.putContent("first_start", deviceInfo.firstStart);
        log.putContent("ghzs_exists", deviceInfo.ghzsExists);
        log.putContent("launch_id", deviceInfo.launchId);
        log.putContent("sdk_version", deviceInfo.sdkVersion);
        Map<String, String> hashMap = new HashMap<>();
        // The listener itself is never used: one or many listeners produce the same keys, and an
        // empty list adds none of them.
        Iterator it = ((ArrayList) this.listeners).iterator();
        while (it.hasNext()) {
            it.next();
            Context appContext = AppGlobals.baseContext;
            AppGlobals.checkContext();
            hashMap.put("game_id", (String) MenuDispatcher.gameId.getValue());
            AppGlobals.checkContext();
            hashMap.put("nb_id", (String) MenuDispatcher.nbId.getValue());
            AppGlobals.checkContext();
            hashMap.put("pid", (String) MenuDispatcher.pid.getValue());
            AppGlobals.checkContext();
            hashMap.put("pkg_version", (String) MenuDispatcher.pkgVersion.getValue());
            hashMap.put("apk_version", "1.2.9");
            hashMap.put("plugin_name", "djplugin");
            hashMap.put("plugin_platform", "");
            hashMap.put("plugin_version", "1.2.9");
            hashMap.put("oaid", (String) OaidHelper.oaid.getValue());
        }
        // HashMap order is undefined, and a null value is written as the text "null".
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            log.putContent(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return log;
    }

    public final void attachContext(HostContext context, ClientCallback callback) {
        // Expects lock to hold a ReentrantLock, as the DispatchOwner constructor sets it.
        Lock lock = (ReentrantLock) this.lock;
        lock.lock();
        try {
            // A null context keeps the previous one rather than clearing it.
            if (!(context == null)) {
                this.context = context;
            }
            // The callback runs while the lock is held, so it must not wait on another thread that
            // needs this lock.
            callback.invoke((DispatchTarget) this.client, (DispatchTarget) this.deviceInfo);
        } finally {
            lock.unlock();
        }
    }

    public final void reportPopupDisplay(String str) {
        Log createEventLog = createEventLog("display_popup");
        createEventLog.putContent("page", str);
        dispatchLog(createEventLog);
    }

    public final void reportFastVerificationClick(String str) {
        Log createEventLog = createEventLog("click_fast_verification_popup");
        createEventLog.putContent("name", str);
        dispatchLog(createEventLog);
    }

    /**
     * The state flow starts as an empty string; context exposes it read-only, and lock is built
     * from listeners, so listeners must be assigned first.
     */
    public ChannelDispatcher(TaskScope scope) {
        this.client = scope;
        StateFlowHandle valueFlow = Flows.stateFlow("");
        this.deviceInfo = valueFlow;
        this.context = new ReadOnlyValueFlow(valueFlow);
        Flow modsFlow = AppDatabase.instance.modDao().observeAll();
        MappedFlow mappedFlow = new MappedFlow(modsFlow, new ModsMapping(), null);
        StateFlowHandle currentValue = (StateFlowHandle) this.deviceInfo;
        FlowTransform transform = new FlowTransform(3, null);
        this.listeners = new CombinedFlow(mappedFlow, currentValue, transform);
        FlowSource source = GlobalState.source;
        FlowTransform transform2 = new FlowTransform(2, null);
        this.lock = new CombinedFlow((CombinedFlow) this.listeners, source, transform2);
    }

    /**
     * The event flow and its subscribed view are set before the collecting job starts, since the
     * launched block receives this.
     */
    public ChannelDispatcher(ChannelFactory source, ScopeOwner scope) {
        this.client = new EventBuffer();
        EventFlow eventFlow = Flows.sharedFlow(1, Integer.MAX_VALUE, OverflowPolicy.SUSPEND);
        this.deviceInfo = eventFlow;
        SubscriptionBlock subscriptionBlock = new SubscriptionBlock(this, null);
        this.context = new SubscribedFlow(eventFlow, subscriptionBlock);
        LaunchedJob job = Coroutines.launch(scope, null, 2, new CollectEventsBlock(source, this, null), 1);
        job.onCompletion(false, true, new JobEndHandler(1, this));
        this.lock = job;
        FlowBlock flowBlock = new FlowBlock(this, null);
        this.listeners = new BlockFlow(flowBlock);
    }

    public ChannelDispatcher(DispatchOwner owner) {
        this.listeners = owner;
        // client and deviceInfo are two separate targets over the same owner.
        this.client = new DispatchTarget(owner);
        this.deviceInfo = new DispatchTarget(owner);
        this.lock = new ReentrantLock();
    }
}
