/*
 * Coroutine dispatcher that passes every runnable to one Scheduler named "DefaultDispatcher",
 * built from the given pool sizes and keep-alive time. It ignores the coroutine context. dispatch
 * and dispatchYield differ only in the last submit flag, false versus true.
 */
package rock.paper.scissors;

import kotlin.coroutines.CoroutineContext;

public abstract class SchedulerDispatcher extends ExecutorDispatcherBase {
    public final Scheduler scheduler;

    public SchedulerDispatcher(
            final int corePoolSize,
            final int maxPoolSize,
            final long keepAliveTimeOut) {
        scheduler = new Scheduler(
                corePoolSize,
                maxPoolSize,
                keepAliveTimeOut,
                "DefaultDispatcher"
        );
    }

    @Override
    public final void dispatch(final CoroutineContext context, final Runnable runnable) {
        scheduler.submit(runnable, TaskModes.DEFAULT, false);
    }

    @Override
    public final void dispatchYield(final CoroutineContext context, final Runnable runnable) {
        // Both methods submit with TaskModes.DEFAULT.
        scheduler.submit(runnable, TaskModes.DEFAULT, true);
    }
}
