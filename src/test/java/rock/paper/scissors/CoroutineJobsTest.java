/*
 * Tests AbstractCoroutine's start modes and the job pieces around it. Recording stores either the
 * completion value or the cancellation cause. Block is a hand-written suspend lambda: invoke
 * creates a fresh copy bound to the receiver, and invokeSuspend returns that receiver or throws
 * the stored failure. Further tests check parent-job cancellation, the resumer, the growable
 * array's sizing and a system-property default.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;
import org.junit.Test;

/** AbstractCoroutine's start modes and the pieces a job is made of. */
public class CoroutineJobsTest {

    static final class Recording extends AbstractCoroutine {
        Object value;
        Throwable failure;

        Recording(CoroutineContext parent) {
            super(parent, true);
        }

        @Override
        public void onCompletionValue(Object v) {
            value = v;
        }

        @Override
        public void onCancelled(Throwable cause, boolean handled) {
            failure = cause;
        }
    }

    /** Returns its receiver, or throws its failure when it has one. */
    static final class Block extends SuspendLambdaBase implements SuspendBlock {
        final RuntimeException failure;
        Object receiver;

        Block(RuntimeException failure, Continuation<?> completion) {
            super(2, completion);
            this.failure = failure;
        }

        @Override
        public Object invoke(Object receiver, Object continuation) {
            // Going through create gives each start a fresh Block bound to the receiver and
            // completion, which is then run once.
            Block b = (Block) create(receiver, (ResumeContinuation) continuation);
            return b.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public ResumeContinuation create(Object value, ResumeContinuation completion) {
            Block b = new Block(failure, completion);
            b.receiver = value;
            return b;
        }

        @Override
        public Object invokeSuspend(Object result) {
            // A failed resume result is rethrown here before the block's own logic runs.
            RuntimeChecks.throwOnFailure(result);
            if (failure != null) throw failure;
            return receiver;
        }
    }

    /**
     * The receiver passed is the coroutine itself, so value == c shows the block's return value
     * completed the coroutine.
     */
    @Test
    public void coroutineStartsInEachModeAndCompletesWithValueOrFailure() {
        // 1 default, 3 atomic, 4 undispatched: the block runs and its value completes the coroutine.
        for (int mode : new int[] {1, 3, 4}) {
            Recording c = new Recording(EmptyCoroutineContext.INSTANCE);
            c.startCoroutine(mode, c, new Block(null, null));
            assertSame("mode " + mode, c, c.value);
            assertTrue(c.isCompleted());
        }
        // 2 lazy: nothing runs.
        Recording lazy = new Recording(EmptyCoroutineContext.INSTANCE);
        lazy.startCoroutine(2, lazy, new Block(null, null));
        assertNull(lazy.value);
        assertFalse(lazy.isCompleted());

        Recording failing = new Recording(EmptyCoroutineContext.INSTANCE);
        IllegalStateException boom = new IllegalStateException("boom");
        // In undispatched mode the failure reaches onCancelled as the same instance; value stays
        // null and the coroutine is cancelled.
        failing.startCoroutine(4, failing, new Block(boom, null));
        assertSame(boom, failing.failure);
        assertNull(failing.value);
        assertTrue(failing.isCancelled());
    }

    /**
     * The test expects start mode 0 to throw a NullPointerException.
     */
    @Test(expected = NullPointerException.class)
    public void startModeZeroIsRejected() {
        Recording c = new Recording(EmptyCoroutineContext.INSTANCE);
        c.startCoroutine(0, c, new Block(null, null));
    }

    @Test
    public void coroutineFollowsItsParentJob() {
        CompletableJob parent = JobKt.Job(null);
        Recording child = new Recording(parent);
        // The coroutine is itself the Job found in its own context.
        assertSame(child, child.getContext().get(CoroutineDefaults.JOB_KEY));
        // Cancelling the parent must cancel the child, and the child's description then ends with
        // "was cancelled".
        parent.cancel(null);
        assertTrue(child.isCancelled());
        assertTrue(child.describeCancellation().endsWith("was cancelled"));
    }

    @Test
    public void resumerCancelsContinuationWhenItsJobFails() {
        CompletableJob job = JobKt.Job(null);
        AdapterContext continuation = new AdapterContext(1, new CoroutineFramesTest.Completion());
        ContinuationResumer resumer = new ContinuationResumer(continuation);
        // Before the job is cancelled the continuation stays active; cancelling the job must
        // cancel it through the resumer.
        resumer.install(job);
        assertFalse(continuation.isCancelled());
        job.cancel(null);
        assertTrue(continuation.isCancelled());
    }

    @Test
    public void growableArrayGrowsAndReadsPastEndAsNull() {
        // The size grows to the larger of double the current size and index + 1. From 4, index 10
        // gives max(8, 11) = 11. Index 12 then gives max(22, 13) = 22. Reading past the end
        // returns null rather than throwing.
        GrowableAtomicArray array = new GrowableAtomicArray(4);
        Element e = new Element() { };
        array.set(10, e);
        assertEquals(11, array.size());
        assertSame(e, array.get(10));
        array.set(12, e);
        assertEquals(22, array.size());
        assertNull(array.get(100));
    }

    @Test
    public void defaultConcurrencyReadsItsSystemProperty() {
        // The property is set before FlowConfig is first read in this test, and the constant is
        // expected to reflect it.
        System.setProperty("kotlinx.coroutines.flow.defaultConcurrency", "7");
        assertEquals(7, FlowConfig.DEFAULT_CONCURRENCY);
    }
}
