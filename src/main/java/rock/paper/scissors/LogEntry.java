package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

/** Click on the restart offered after a game save was loaded, logged with the button's text. */
public final class LogEntry extends AnalyticsEvent {
    public final String name;

    public LogEntry(String name) {
        super("local_mod_menu_func_click");
        this.name = name;
    }

    @Override
    public Log toLog() {
        Log log = super.toLog();
        log.putContent("func_name", "load_save");
        log.putContent("name", name);
        return log;
    }
}
