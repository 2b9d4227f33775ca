/*
 * Tests ExecutorDispatcher through runBlocking: that a coroutine body and its resumption after
 * delay run on the executor's thread, that equality follows the wrapped executor, that close shuts
 * the executor down, and that a task the executor rejects still runs while its job is cancelled.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.JobKt;
import org.junit.Test;

/** The executor dispatcher runs its work on its own threads. */
public class CoroutineDispatchersTest {

    @Test
    public void executorDispatcherRunsBlocksAndDelaysOnItsExecutor() throws Exception {
        // Naming the single thread lets the body's thread be identified by its name prefix.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "exec-1"));
        ExecutorDispatcher dispatcher = new ExecutorDispatcher(executor);
        try {
            AtomicReference<String> thread = new AtomicReference<>();
            long start = System.nanoTime();
            // delay asks the dispatcher to resume the coroutine later, on its executor.
            BuildersKt.runBlocking(dispatcher, (scope, c) -> {
                thread.set(Thread.currentThread().getName());
                return DelayKt.delay(60, c);
            });
            assertTrue(thread.get().startsWith("exec-1"));
            // An elapsed time of at least 60 ms shows the delay really waited and did not resume
            // at once.
            assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(60));
            // A second dispatcher over the same executor is equal, and one over another executor
            // is not.
            assertEquals(new ExecutorDispatcher(executor), dispatcher);
            assertNotEquals(new ExecutorDispatcher(Executors.newSingleThreadExecutor()), dispatcher);
        } finally {
            // Closing in finally stops the executor thread even when an assertion fails; the
            // isShutdown check below depends on this call.
            dispatcher.close();
        }
        assertTrue(executor.isShutdown());
    }

    @Test
    public void rejectedTaskCancelsItsJobAndRunsElsewhere() throws Exception {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // Shutting the executor down first makes it reject the dispatched task.
        executor.shutdown();
        ExecutorDispatcher dispatcher = new ExecutorDispatcher(executor);
        CompletableJob job = JobKt.Job(null);
        CountDownLatch ran = new CountDownLatch(1);
        // The job is passed as the context; rejection is expected to cancel it.
        dispatcher.dispatch(job, ran::countDown);
        // The latch shows that the runnable still ran somewhere despite the rejection.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(job.isCancelled());
    }
}
