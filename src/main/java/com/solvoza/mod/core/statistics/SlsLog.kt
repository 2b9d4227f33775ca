package com.solvoza.mod.core.statistics

import com.aliyun.sls.android.producer.Log
import rock.paper.scissors.AnalyticsEvent
import rock.paper.scissors.AppGlobals
import rock.paper.scissors.ChannelDispatcher

/**
 * The plug-in's analytics entry: logs go to the process-wide ChannelDispatcher, whose log client
 * (set up by the launch task when the host enables statistics) receives them.
 */
object SlsLog {
    /** The "still online" ping sent at each offset after launch. */
    fun sendOnline(seconds: Int) {
        val log = Log()
        log.putContent("event", "online")
        log.putContent("online_time", seconds.toString())
        // Pings carry device facts like the other events.
        send(log, false, true)
    }

    /** Logs sent before the launch task has built the log client, with their withDeviceFacts. */
    val pending = ArrayList<Pair<Log, Boolean>>()

    /**
     * Sends [log]. Until the dispatcher has its client, logs are kept (none while statistics are
     * off) and handed on, oldest first, with the first log sent once it has one. With
     * [withDeviceFacts], once the dispatcher knows the device, the event log's device and game
     * fields are added to it (the log's own fields win). [flushNow] is kept for the callers'
     * shape: the client takes each log at once.
     */
    @Suppress("UNUSED_PARAMETER")
    fun send(log: Log, flushNow: Boolean, withDeviceFacts: Boolean) {
        val dispatcher = ChannelDispatcher.dispatcher
        // The client check and the hand-off of pending share one lock. A log queued by another
        // thread cannot slip between the check and the clear.
        val ready = synchronized(pending) {
            if (dispatcher.client == null) {
                // Before the client exists, logs are queued only while statistics are enabled;
                // otherwise, or with no launcher yet, they are dropped.
                if (AppGlobals.pluginUILauncher?.isStatisticsEnabled == true) pending.add(log to withDeviceFacts)
                return
            }
            (pending + (log to withDeviceFacts)).also { pending.clear() }
        }
        for ((each, facts) in ready) {
            // Device facts are merged only once the dispatcher has both device info and a context;
            // otherwise the log goes without them.
            if (facts && dispatcher.deviceInfo != null && dispatcher.context != null) {
                val own = each.content
                for ((key, value) in dispatcher.createEventLog(own["event"]).content) {
                    // Keys already on the log are kept, so the caller's fields win over the event
                    // log's.
                    if (!own.containsKey(key)) each.putContent(key, value)
                }
            }
            dispatcher.dispatchLog(each)
        }
    }

    fun log(event: AnalyticsEvent) = send(event.toLog(), false, true)

    /** Sends the launch report at once, before the game starts. */
    fun flush(event: AnalyticsEvent) = send(event.toLog(), true, true)
}
