/*
 * One shared object that hands delayed resumes to kotlinx's default delay, which resumes the
 * continuation once timeMillis have passed unless it is cancelled first.
 */
package rock.paper.scissors;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DefaultExecutorKt;

/** The shared delay mechanism: kotlinx's default delay thread. */
public final class DelayHolder {
    public static final DelayHolder instance = new DelayHolder();

    private DelayHolder() {
    }

    @SuppressWarnings("unchecked")
    public void scheduleResume(long timeMillis, CancellableContinuation continuation) {
        DefaultExecutorKt.getDefaultDelay().scheduleResumeAfterDelay(timeMillis, continuation);
    }
}
