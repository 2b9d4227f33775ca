package rock.paper.scissors;

import android.os.SystemClock;

/** Wall-clock time and elapsed time read together once, the base of the event timestamps. */
public final class SessionInfo {
    /**
     * Both are read together at class load. For example, an elapsed time 5000 ms past the base is
     * baseTime + 5000.
     */
    public static final long baseTime = System.currentTimeMillis();
    public static final long baseElapsedRealtime = SystemClock.elapsedRealtime();

    private SessionInfo() {
    }
}
