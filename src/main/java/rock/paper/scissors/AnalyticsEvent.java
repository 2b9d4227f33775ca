/*
 * The base log holds only an "event" entry set to eventName; subclasses may override toLog to add
 * more content.
 */
package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

/**
 * 一个可转为阿里云日志的事件。
 */
public abstract class AnalyticsEvent {
    public final String eventName;

    public AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    /**
     * 转为阿里云日志
     */
    public Log toLog() {
        Log log = new Log();
        log.putContent("event", eventName);
        return log;
    }
}
