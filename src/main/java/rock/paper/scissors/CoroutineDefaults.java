package rock.paper.scissors;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.SharingStarted;

/** Context key of the job and the default sharing start of shared flows. */
public final class CoroutineDefaults {
    /**
     * The key that finds the Job element in a coroutine context.
     */
    public static final Job.Key JOB_KEY = Job.Key;
    /** Starts sharing with the first subscriber and stops with the last. */
    public static final SharingStarted SHARING_START =
            SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE);

    private CoroutineDefaults() {
    }
}
