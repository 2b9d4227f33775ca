package rock.paper.scissors;

import android.content.Context;
import android.text.Spanned;

import java.util.Calendar;

/**
 * One real-name check run: while enabled, each state answer is cached (by ordinal, as the
 * cache-mode loader reads it) and decides the notice to show.
 */
public final class CertificationSession {
    public final Context context;
    public boolean enabled = true;
    public final Subscription[] subscriptions = new Subscription[4];
    public CertificationState state;
    public Spanned notice;

    public CertificationSession(Context context) {
        this.context = context;
    }

    public void onState(CertificationState state) {
        this.state = state;
        context.getSharedPreferences("halo_certification", 0).edit()
                .putInt("halo_certification_state", state.ordinal()).apply();
        notice = CertificationTasks.noticeFor(state, Calendar.getInstance());
    }
}
