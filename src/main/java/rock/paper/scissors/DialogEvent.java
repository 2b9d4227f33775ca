package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

/** A button press in the update hint, reported with the button's label. */
public class DialogEvent extends AnalyticsEvent {
    public final String action;

    public DialogEvent(String eventName, String action) {
        super(eventName);
        this.action = action;
    }

    @Override
    public Log toLog() {
        Log log = super.toLog();
        // Added after the base fields, under the key action.
        log.putContent("action", action);
        return log;
    }
}
