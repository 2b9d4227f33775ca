package rock.paper.scissors;

import android.content.Context;
import android.text.Spanned;

import java.util.Calendar;

/** The real-name queries and the notice each state shows. */
public final class CertificationTasks {
    private CertificationTasks() {
    }

    /** Queries the real-name provider without launching anything. */
    public static CertificationSourceBase queryState(Context context) {
        return new CertificationStateLoader(context, 2);
    }

    /**
     * The notice for a state: minors get the time-limit notice (playable or not at this hour),
     * a pending check gets the review notice; the other states show none.
     */
    public static Spanned noticeFor(CertificationState state, Calendar now) {
        switch (state) {
            case MINOR:
                // The day and hour come from the Calendar's own time zone, so callers decide the
                // zone by the Calendar they pass.
                int day = now.get(Calendar.DAY_OF_WEEK);
                // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so the days are compared by
                // their constants.
                boolean playDay = day == Calendar.FRIDAY || day == Calendar.SATURDAY || day == Calendar.SUNDAY;
                // Only the 20:00 to 20:59 hour on those days counts as play time. For example,
                // Saturday 20:30 gives the play-time notice, while Saturday 21:00 and Monday 20:30
                // give the other.
                return playDay && now.get(Calendar.HOUR_OF_DAY) == 20
                        ? CompatUtils.getMinorPlayTimeNotice() : CompatUtils.getMinorOutsidePlayTimeNotice();
            case CERTIFICATING:
                return CompatUtils.getCertificatingNotice();
            // UNNAMED, NULL, ADULT and HALO_OK all get null here.
            default:
                return null;
        }
    }
}
