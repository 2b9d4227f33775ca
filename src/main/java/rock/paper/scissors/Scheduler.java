package rock.paper.scissors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

/**
 * Worker pool of the default dispatcher: keeps corePoolSize threads named after the scheduler,
 * idle ones ending after keepAliveTimeNanos.
 */
public final class Scheduler {
    /** Updater of controlState; this pool's state lives in its executor. */
    public static final AtomicLongFieldUpdater<Scheduler> updater =
            AtomicLongFieldUpdater.newUpdater(Scheduler.class, "controlState");

    private volatile long controlState;
    public final String name;
    private final ThreadPoolExecutor executor;

    public Scheduler(int corePoolSize, int maxPoolSize, long keepAliveTimeNanos, String name) {
        this.name = name;
        AtomicInteger count = new AtomicInteger();
        // An unbounded queue never hands work to threads beyond the core size, so the core size is
        // the pool size.
        this.executor = new ThreadPoolExecutor(corePoolSize, Math.max(corePoolSize, maxPoolSize),
                keepAliveTimeNanos, TimeUnit.NANOSECONDS, new LinkedBlockingQueue<>(), r -> {
                    // Workers are numbered from 1 in creation order, for example name-worker-1.
                    Thread t = new Thread(r, name + "-worker-" + count.incrementAndGet());
                    // Daemon threads, so idle workers never keep the JVM alive.
                    t.setDaemon(true);
                    return t;
                });
    }

    /** Runs block on a worker; mode and tailDispatch are hints this pool does not need. */
    public void submit(Runnable block, int mode, boolean tailDispatch) {
        // With the unbounded queue, work waits in the queue when every core thread is busy rather
        // than being rejected.
        executor.execute(block);
    }
}
