package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

/** A press in the optional-update hint, with the "don't show again" choice. */
public final class HintEvent extends DialogEvent {
    public final boolean dontShowAgain;

    public HintEvent(boolean dontShowAgain, String action) {
        super("nb_update_hint_click", action);
        this.dontShowAgain = dontShowAgain;
    }

    @Override
    public Log toLog() {
        Log log = super.toLog();
        // The flag is stored as the text "true" or "false", since log contents are strings.
        log.putContent("dont_show_again", String.valueOf(dontShowAgain));
        return log;
    }
}
