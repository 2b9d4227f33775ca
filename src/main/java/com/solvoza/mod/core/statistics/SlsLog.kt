package com.solvoza.mod.core.statistics

import com.aliyun.sls.android.producer.Log
import rock.paper.scissors.AnalyticsEvent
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
        send(log, false, true)
    }

    /**
     * Sends [log]. With [withDeviceFacts], once the dispatcher knows the device, the event log's
     * device and game fields are added to it (the log's own fields win). [flushNow] is kept for the
     * callers' shape: the client takes each log at once.
     */
    @Suppress("UNUSED_PARAMETER")
    fun send(log: Log, flushNow: Boolean, withDeviceFacts: Boolean) {
        val dispatcher = ChannelDispatcher.dispatcher
        if (withDeviceFacts && dispatcher.deviceInfo != null && dispatcher.context != null) {
            val own = log.content
            for ((key, value) in dispatcher.createEventLog(own["event"]).content) {
                if (!own.containsKey(key)) log.putContent(key, value)
            }
        }
        dispatcher.dispatchLog(log)
    }

    fun log(event: AnalyticsEvent) = send(event.toLog(), false, true)

    /** Sends the launch report at once, before the game starts. */
    fun flush(event: AnalyticsEvent) = send(event.toLog(), true, true)
}
