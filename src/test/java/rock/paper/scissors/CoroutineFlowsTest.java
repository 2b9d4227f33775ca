/*
 * Tests the flow pieces called from Java: a collector that catches upstream failures, combining
 * the latest value of several streams, transform-latest cancelling older work, a suspend lambda
 * that collects a source and resumes, and an awaiter's abort handling. stream builds a fixed
 * ValueStream and into builds a collector that appends to a list. run executes a body under
 * runBlocking with a raw continuation, so lambdas with untyped continuations can be passed in.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

/** The flow pieces emit what they say. */
public class CoroutineFlowsTest {

    /**
     * A stream that emits items in order; a RuntimeException item is thrown instead. Only the last
     * emit may suspend, so streams collected where emits suspend hold one item.
     */
    static ValueStream stream(Object... items) {
        // Each emit's result replaces the one before, and only the last is returned. A suspension
        // marker from an earlier emit would be lost.
        return (collector, c) -> {
            Object result = Unit.INSTANCE;
            for (Object item : items) {
                if (item instanceof RuntimeException) throw (RuntimeException) item;
                result = collector.emit(item, c);
            }
            return result;
        };
    }

    /** A collector that adds each value to out. */
    static ViewAction into(List<Object> out) {
        // The Transform sees each collected value; returning Unit means the collector never
        // suspends.
        return new ViewAction(null, 0, new Transform() {
            @Override
            public Object apply(Object result, ResumeContinuation<Object> cont) {
                out.add(result);
                return Unit.INSTANCE;
            }
        });
    }

    /** A coroutine body with an untyped continuation. */
    interface Body {
        Object run(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation c);
    }

    @SuppressWarnings("unchecked")
    static Object run(Body body) throws InterruptedException {
        // The raw Continuation in Body does not fit runBlocking's generic lambda, hence the
        // unchecked suppression.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> body.run(s, c));
    }

    /**
     * stream(1, boom) emits 1 and then throws upstream. The handler must receive that same
     * exception instance, and run must return normally. A stream without a failure must never call
     * the handler.
     */
    @Test
    public void catchingCollectorPassesUpstreamFailureToHandler() throws Exception {
        List<Object> out = new ArrayList<>();
        Throwable[] caught = new Throwable[1];
        IllegalStateException boom = new IllegalStateException("boom");
        CatchAction handler = (collector, error, c) -> {
            caught[0] = error;
            return Unit.INSTANCE;
        };
        // The handler returns Unit, so it emits nothing of its own and out keeps only the 1.
        run((s, c) -> new DelegatingPageCollector(stream(1, boom), handler).collect(into(out), c));
        assertEquals(Arrays.asList(1), out);
        assertSame(boom, caught[0]);

        caught[0] = null;
        run((s, c) -> new DelegatingPageCollector(stream(2), handler).collect(into(out), c));
        assertNull(caught[0]);
    }

    /**
     * Each source emits one value. The transform gets an array with one slot per source, in source
     * order. Only the last call is checked, by which point both sources have produced a value.
     */
    @Test
    public void batchFetchCombinesTheLatestValueOfEachSource() throws Exception {
        List<Object> out = new ArrayList<>();
        BatchTransform transform = (collector, values, c) -> {
            out.add(Arrays.asList(values));
            return Unit.INSTANCE;
        };
        BatchFetchContinuation combine = new BatchFetchContinuation(
                new ValueStream[] {stream(2), stream("a")}, transform);
        run((s, c) -> combine.invoke(into(new ArrayList<>()), c));
        assertEquals(Arrays.asList(2, "a"), out.get(out.size() - 1));
    }

    @Test
    public void transformLatestCancelsTheTransformOfAnOlderValue() throws Exception {
        // Delegates to flowOf(1, 2, 3), which emits the values one after another into the
        // collector.
        Flow<Object> source = (collector, c) -> FlowKt.flowOf(1, 2, 3).collect(collector, c);
        // Value 1 waits forever unless cancelled; the others are emitted times ten.
        Host host = (collector, value, c) -> (Integer) value == 1
                ? DelayKt.awaitCancellation((kotlin.coroutines.Continuation) c)
                : ((Transform) collector).apply((Integer) value * 10, ContinuationAdapter.of((kotlin.coroutines.Continuation<?>) c));
        // The test expects each new value to cancel the transform of the one before. Value 1 waits
        // until cancelled, so its transform is cancelled when 2 arrives. Values 2 and 3 finish
        // without suspending, so out ends as [20, 30].
        SuspendLambda latest = new SuspendLambda(host, source, EmptyCoroutineContext.INSTANCE, -2, OverflowPolicy.SUSPEND);
        List<Object> out = new ArrayList<>();
        run((s, c) -> FlowKt.toList(latest, out, c));
        assertEquals(Arrays.asList(20, 30), out);
        // createStep returns a new SuspendLambda carrying the capacity passed to it, 7 here.
        assertEquals(7, ((SuspendLambda) latest.createStep(EmptyCoroutineContext.INSTANCE, 7, OverflowPolicy.SUSPEND)).capacity);
    }

    /**
     * create binds the collector and completion into a new instance. invokeSuspend calls the
     * source, which records the collector and suspends. Resuming with Unit must then finish and
     * hand Unit to the completion.
     */
    @Test
    public void itemCollectorCollectsSourceAndResumesAfterSuspension() {
        ViewAction[] target = new ViewAction[1];
        ItemSource suspending = (collector, completion) -> {
            target[0] = collector;
            return CoroutineIntrinsics.COROUTINE_SUSPENDED;
        };
        CoroutineFramesTest.Completion done = new CoroutineFramesTest.Completion();
        ViewAction collector = into(new ArrayList<>());
        ItemCollector lambda = new ItemCollector(suspending, null);
        ItemCollector started = (ItemCollector) (Object) lambda.create(collector, done);
        assertSame(CoroutineIntrinsics.COROUTINE_SUSPENDED, started.invokeSuspend(Unit.INSTANCE));
        assertSame(collector, target[0]);
        started.resumeWith(Unit.INSTANCE);
        assertSame(Unit.INSTANCE, done.result);
    }

    /**
     * An abort raised by the awaiter's own producer ends awaitResult normally, and the width 5
     * reaches the block unchanged. An abort exception owned by another awaiter is not absorbed and
     * propagates out of run with its owner intact.
     */
    @Test
    public void awaiterEndsOnItsOwnAbortOnly() throws Exception {
        ResultAwaiter awaiter = new ResultAwaiter(false);
        int[] width = new int[1];
        run((s, c) -> awaiter.awaitResult(5, (producer, w, scope, k) -> {
            width[0] = w;
            producer.abort();
            return Unit.INSTANCE;
        }, c));
        assertEquals(5, width[0]);

        ResultAwaiter other = new ResultAwaiter(true);
        try {
            run((s, c) -> awaiter.awaitResult(1, (producer, w, scope, k) -> {
                throw new FlowAbortedException(other);
            }, c));
            throw new AssertionError("expected abort of another awaiter to propagate");
        } catch (FlowAbortedException e) {
            assertSame(other, e.getOwner());
        }
    }
}
