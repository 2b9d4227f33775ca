/*
 * Adapts a plain Executor into a coroutine dispatcher that also supports delayed resumes. If the
 * executor rejects a block, the coroutine's context is cancelled with a CancellationException
 * caused by the rejection, and the block is still run on the IO dispatcher. Delayed resumes use
 * the executor's own scheduler when it is a ScheduledExecutorService and fall back to
 * DelayHolder.instance otherwise. Equality and hashing follow executor identity. close shuts the
 * executor down only when it is an ExecutorService.
 */
package rock.paper.scissors;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Dispatchers;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends ExecutorDispatcherBase implements DelayedDispatcher {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        super();
        this.executor = executor;
        try {
            ScheduledThreadPoolExecutor stpe = executor instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor) executor : null;
            // The cached method is invoked reflectively with true only on a
            // ScheduledThreadPoolExecutor and only when it was found; any failure is ignored, so
            // construction does not fail at this step.
            if (stpe != null && ReflectionCache.removeOnCancelMethod != null) {
                ReflectionCache.removeOnCancelMethod.invoke(stpe, true);
            }
        } catch (Throwable ignored) {
        }
    }

    public static void cancelOnRejected(CoroutineContext context, RejectedExecutionException exception) {
        CancellationException cancellation = new CancellationException("The task was rejected");
        // Keeping the rejection as the cause lets whoever handles the cancellation see why the
        // task was refused.
        cancellation.initCause(exception);
        Checks.resumeWithException(context, cancellation);
    }

    @Override
    public final void close() {
        Executor executor = this.executor;
        ExecutorService es = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        if (es != null) {
            es.shutdown();
        }

    }

    @Override
    public final boolean equals(Object other) {
        // Equality compares the executor reference itself, matching the identityHashCode used in
        // hashCode.
        return other instanceof ExecutorDispatcher && ((ExecutorDispatcher) other).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        try {
            this.executor.execute(block);
        } catch (RejectedExecutionException e) {
            cancelOnRejected(context, e);
            // After the context is cancelled the block is handed to the IO dispatcher, so it is
            // not dropped.
            Dispatchers.getIO().dispatch(context, block);
        }
    }

    @Override
    public final void scheduleResume(long timeMillis, CancellableContinuation continuation) {
        ScheduledExecutorService ses;
        ScheduledFuture scheduledFuture;
        Executor executor = this.executor;
        ses = (executor instanceof ScheduledExecutorService) ? (ScheduledExecutorService) executor : null;
        // The future stays null when the executor cannot schedule or rejects the task. A rejection
        // also cancels the context, and both cases then fall back to DelayHolder.
        scheduledFuture = null;
        if (ses != null) {
            ScheduledResume resume = new ScheduledResume(this, 5, continuation);

            try {
                scheduledFuture = ses.schedule(resume, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException error) {
                cancelOnRejected(continuation.getContext(), error);
            }
        }

        if (scheduledFuture != null) {
            // The scheduled future is passed to the continuation's cancellation handler, tying the
            // pending resume to the continuation's cancellation.
            continuation.invokeOnCancellation(new FutureHandle(0, scheduledFuture));
        } else {
            DelayHolder.instance.scheduleResume(timeMillis, continuation);
        }
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }
}
