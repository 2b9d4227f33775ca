package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

/** The launch event, sent once the launch setup is done; it tells whether the menu is hidden. */
public final class LaunchReport extends AnalyticsEvent {
    public final boolean hiddenMenu;

    public LaunchReport(boolean hiddenMenu) {
        super("launch");
        this.hiddenMenu = hiddenMenu;
    }

    @Override
    public Log toLog() {
        Log log = super.toLog();
        log.putContent("hidden_menu", String.valueOf(hiddenMenu));
        return log;
    }
}
