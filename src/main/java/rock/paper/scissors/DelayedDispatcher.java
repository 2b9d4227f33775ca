/*
 * An implementer provides only scheduleResume. The Delay members come as defaults: scheduled
 * resumes go to scheduleResume, delay goes through the top-level delay function, and timeouts go
 * to kotlinx's default delay.
 */
package rock.paper.scissors;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.DefaultExecutorKt;

/** A dispatcher that resumes delayed continuations itself: kotlinx's Delay. */
public interface DelayedDispatcher extends Delay {
    /** Resumes continuation after timeMillis. */
    void scheduleResume(long timeMillis, CancellableContinuation continuation);

    @Override
    default void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super Unit> continuation) {
        // kotlinx calls this when a coroutine on this dispatcher delays; the call is handed to the
        // implementer's scheduleResume.
        scheduleResume(timeMillis, continuation);
    }

    @Override
    default Object delay(long time, Continuation<? super Unit> continuation) {
        // Uses the top-level delay function instead of scheduling here, so the wait goes through
        // whatever Delay the caller's context provides.
        return DelayKt.delay(time, continuation);
    }

    @Override
    default DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        // Timeouts bypass scheduleResume and always use the default delay, so block runs after
        // timeMillis whatever the implementer schedules.
        return DefaultExecutorKt.getDefaultDelay().invokeOnTimeout(timeMillis, block, context);
    }
}
