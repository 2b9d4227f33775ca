/*
 * Builds analytics events and sends them through an Aliyun SLS LogProducerClient. createEventLog
 * works out the current network type, computes a timestamp and copies the fields of a DeviceInfo
 * into a Log. When listeners is non-empty it also adds game and plugin identifiers. The report
 * methods add one event-specific field and pass the log to dispatchLog, which runs each
 * interceptor and then queues the log on the client. The five Object-typed fields hold different
 * types depending on the constructor. The logging path needs client to hold a LogProducerClient,
 * deviceInfo a DeviceInfo and context a Context, while the other constructors put flows, a
 * coroutine job or dispatch targets in those fields.
 */
package rock.paper.scissors;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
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

public final class ChannelDispatcher {
    /**
     * The contents of these fields depend on the constructor. The no-argument form sets listeners
     * to an ArrayList and lock to a ViewStyler. The TaskScope form stores a chain of flows, the
     * ChannelFactory form an event buffer, shared flow and coroutine job, and the DispatchOwner
     * form two DispatchTargets and a ReentrantLock. Each method casts the fields to the types it
     * needs, so calling it on an instance built another way fails with a ClassCastException.
     */
    public final Object listeners;
    public final Object lock;
    public Object client;
    public Object deviceInfo;
    public Object context;

    /** The process-wide analytics dispatcher the launch task sets up and SlsLog sends through. */
    public static final ChannelDispatcher dispatcher = new ChannelDispatcher();
    /** Set once the launch task has set up the analytics of this process. */
    public boolean started;
    public Application application;
    public TaskAdapter adapter;

    /** The log service settings the entry read from the host's log config. */
    public PluginSettings getSettings() {
        // Reads the process-wide AppGlobals value, so every instance returns the same settings
        // object.
        return AppGlobals.pluginSettings;
    }

    /**
     * Used by the static dispatcher. Because listeners starts empty, createEventLog adds no game
     * or plugin fields until an entry is added to it.
     */
    public ChannelDispatcher() {
        ViewStyler viewStyler = new ViewStyler(1, null);
        this.listeners = new ArrayList();
        this.lock = viewStyler;
    }

    public final void dispatchLog(Log log) {
        LogProducerClient logProducerClient = (LogProducerClient) this.client;
        // While no client is set, the log is dropped silently and no interceptor runs.
        if (logProducerClient != null) {
            Iterator<NodeRewriter> it = LogInterceptors.interceptors.iterator();
            while (it.hasNext()) {
                // Interceptors run in list order before the log is queued, so any change one makes
                // to the log's content is sent.
                it.next().intercept(log);
            }
            logProducerClient.addLog(log, 1);
        }
    }

    /**
     * Fills in the shared DeviceInfo's network field as a side effect and reads every other field
     * from it. A missing ACCESS_NETWORK_STATE grant gives "UNKNOWN" without touching
     * ConnectivityManager.
     */
    public final Log createEventLog(String event) {
        DeviceInfo deviceInfo = (DeviceInfo) this.deviceInfo;
        Context context = (Context) this.context;
        String permission = Manifest.permission.ACCESS_NETWORK_STATE;
        boolean hasNetworkPermission = false;
        // checkSelfPermission exists only from API 23, so older releases scan the manifest's
        // requested permissions instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // On these releases a permission requested in the manifest is granted at install, so
            // finding it in the list counts as holding it. The list is compared
            // case-insensitively. A null list or a NameNotFoundException leaves the flag false,
            // which gives "UNKNOWN".
            if (!TextUtils.isEmpty(permission)) {
                try {
                    String[] requested = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                    if (requested != null) {
                        int length = requested.length;
                        int i = 0;
                        while (true) {
                            if (i >= length) {
                                break;
                            } else if (requested[i].equalsIgnoreCase(permission)) {
                                hasNetworkPermission = true;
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
        } else if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            hasNetworkPermission = true;
        }
        String network;
        if (hasNetworkPermission) {
            // 8 is the value left when there is no active network or it is unavailable, and it
            // maps to "NONE".
            int networkCode = 8;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A connected or connecting ethernet link wins over the active network.
            NetworkInfo ethernetInfo = connectivityManager != null ? connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET) : null;
            NetworkInfo.State state = ethernetInfo != null ? ethernetInfo.getState() : null;
            if (state == null || !(state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                ConnectivityManager connectivityManager2 = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager2 == null ? null : connectivityManager2.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    if (activeNetwork.isAvailable()) {
                        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                            networkCode = 2;
                        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                            // Subtypes are TelephonyManager network types: GPRS and EDGE give 2G,
                            // LTE gives 4G, and NR gives code 3.
                            switch (activeNetwork.getSubtype()) {
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                case TelephonyManager.NETWORK_TYPE_GSM:
                                    networkCode = 6;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                    networkCode = 5;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_LTE:
                                case TelephonyManager.NETWORK_TYPE_IWLAN:
                                    networkCode = 4;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_NR:
                                    networkCode = 3;
                                    break;
                                default:
                                    String subtypeName = activeNetwork.getSubtypeName();
                                    // The subtype name is only consulted for subtypes the switch
                                    // does not list. For example, a subtype named "WCDMA" gives
                                    // code 5 and "3G", while any other name gives code 7 and
                                    // "UNKNOWN".
                                    if (!subtypeName.equalsIgnoreCase("TD-SCDMA") && !subtypeName.equalsIgnoreCase("WCDMA") && !subtypeName.equalsIgnoreCase("CDMA2000")) {
                                        networkCode = 7;
                                        break;
                                    } else {
                                        networkCode = 5;
                                        break;
                                    }
                            }
                        } else {
                            // Any other connection type, for example TYPE_BLUETOOTH, counts as
                            // "UNKNOWN".
                            networkCode = 7;
                        }
                    }
                }
            } else {
                networkCode = 1;
            }
            // The code is shifted down by one before picking a label, so code 2 gives 1 and
            // "WIFI".
            int labelIndex = networkCode - 1;
            if (labelIndex == 0) {
                network = "ETHERNET";
            } else if (labelIndex == 1) {
                network = "WIFI";
            } else if (labelIndex == 3) {
                network = "4G";
            } else if (labelIndex == 4) {
                network = "3G";
            } else if (labelIndex == 5) {
                network = "2G";
            } else if (labelIndex == 6) {
                network = "UNKNOWN";
            } else if (labelIndex == 7) {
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
            // The label is written into the shared DeviceInfo, so it also becomes the value
            // reported by later events until the next successful lookup replaces it.
            deviceInfo.network = network;
        }
        Log log = new Log();
        log.putContent("event", event);
        long baseTime = SessionInfo.baseTime;
        // Adds the time elapsed on the monotonic clock since baseElapsedRealtime to baseTime. For
        // example, baseTime 1000000, baseElapsedRealtime 5000 and elapsedRealtime 8000 give
        // "1003000". The result is unaffected by changes to the wall clock after the base was
        // recorded.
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
        // The map collects the extra fields. Each listener entry writes the same keys again, so
        // the result is identical for one entry or many, and an empty list adds nothing.
        Map<String, String> hashMap = new HashMap<>();
        Iterator it = ((ArrayList) this.listeners).iterator();
        while (it.hasNext()) {
            it.next();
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
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            // String.valueOf turns a null flow value into the text "null" rather than skipping the
            // key. Fields are added in HashMap order, not insertion order.
            log.putContent(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return log;
    }

    public final void attachContext(HostContext context, ClientCallback callback) {
        // This cast needs the ReentrantLock that only the DispatchOwner constructor stores. The
        // lock is reentrant, so a callback on the same thread can call attachContext again without
        // deadlocking.
        Lock lock = (ReentrantLock) this.lock;
        lock.lock();
        try {
            // A null context keeps the previous one, but the callback still runs with the current
            // client and deviceInfo targets while the lock is held.
            if (!(context == null)) {
                this.context = context;
            }
            callback.invoke((DispatchTarget) this.client, (DispatchTarget) this.deviceInfo);
        } finally {
            lock.unlock();
        }
    }

    public final void reportPopupDisplay(String page) {
        // The page field goes in after the common fields. As with every report, nothing is sent
        // while client is null.
        Log log = createEventLog("display_popup");
        log.putContent("page", page);
        dispatchLog(log);
    }

    public final void reportFastVerificationClick(String name) {
        Log log = createEventLog("click_fast_verification_popup");
        log.putContent("name", name);
        dispatchLog(log);
    }

    /**
     * Holds a state flow that starts at "" in deviceInfo and a read-only view of it in context.
     * listeners combines the mapped mod list from the database with that state flow. lock then
     * combines listeners with GlobalState.source, so each stage feeds the next.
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

    public ChannelDispatcher(ChannelFactory source, ScopeOwner scope) {
        this.client = new EventBuffer();
        // The shared flow is kept in deviceInfo, and context wraps it so that SubscriptionBlock
        // runs against this instance when it is subscribed.
        EventFlow eventFlow = Flows.sharedFlow(1, Integer.MAX_VALUE, OverflowPolicy.SUSPEND);
        this.deviceInfo = eventFlow;
        SubscriptionBlock subscriptionBlock = new SubscriptionBlock(this, null);
        this.context = new SubscribedFlow(eventFlow, subscriptionBlock);
        // Starts collecting events from source in the given scope as soon as construction runs.
        // The job is kept in lock, and JobEndHandler is registered to run when the job completes.
        LaunchedJob job = Coroutines.launch(scope, null, 2, new CollectEventsBlock(source, this, null), 1);
        job.onCompletion(false, true, new JobEndHandler(1, this));
        this.lock = job;
        FlowBlock flowBlock = new FlowBlock(this, null);
        this.listeners = new BlockFlow(flowBlock);
    }

    /**
     * The owner is kept in listeners and wrapped in two DispatchTargets, client and deviceInfo.
     * attachContext hands these to its callback under the ReentrantLock.
     */
    public ChannelDispatcher(DispatchOwner owner) {
        this.listeners = owner;
        this.client = new DispatchTarget(owner);
        this.deviceInfo = new DispatchTarget(owner);
        this.lock = new ReentrantLock();
    }
}
