package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.junit.Test;

/** The compiled continuation frames resume their owners, and Java blocks run as coroutines. */
public class CoroutineFramesTest {

    /** Records what the frame hands on to its completion. */
    static final class Completion implements ResumeContinuation<Object> {
        Object result;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object r) {
            result = r;
        }
    }

    /** A suspend function that suspends on its first call and returns "done:" + the resumed value. */
    static final class Owner implements MenuItemsSuspendLambda, Delegate, CallDispatcher, ScopeOwner2, SuspendTarget {
        BaseCall frame;
        int reentries;

        Object step(ResumeContinuation continuation, Object resumed) {
            if (continuation == frame) {
                reentries++;
                return "done:" + resumed;
            }
            return CoroutineIntrinsics.COROUTINE_SUSPENDED;
        }

        @Override
        public Object apply(Object input, ResumeContinuation c) {
            Object r = c instanceof ContinuationWrapper ? ((ContinuationWrapper) c).result
                    : c instanceof ResumeContinuation2 ? ((ResumeContinuation2) c).result
                    : ((SuspendContinuation) c).result;
            return step(c, r);
        }

        @Override
        public Object invoke(Object input, ResumeContinuation c) {
            return step(c, ((CoroutineStep) c).result);
        }

        @Override
        public Object execute(Object input, ResumeContinuation c) {
            return step(c, ((DeferredCall) c).value);
        }

        @Override
        public Object resumeWith(Object input, ResumeContinuation c) {
            return step(c, ((ResumeContinuation4) c).pendingValue);
        }

        @Override
        public Object onSuspend(Object a, Object b, ResumeContinuation c) {
            return step(c, ((CoroutineState) c).result);
        }
    }

    @Test
    public void framesResumeTheirOwnerWithTheResumedValue() {
        for (int kind = 0; kind < 7; kind++) {
            Owner owner = new Owner();
            Completion completion = new Completion();
            BaseCall frame;
            switch (kind) {
                case 0: frame = new ContinuationWrapper(owner, completion); break;
                case 1: frame = new ResumeContinuation2(owner, completion); break;
                case 2: frame = new SuspendContinuation(owner, completion); break;
                case 3: frame = new CoroutineStep(owner, completion); break;
                case 4: frame = new DeferredCall(owner, completion); break;
                case 5: frame = new ResumeContinuation4(owner, completion); break;
                default: frame = new CoroutineState(owner, completion); break;
            }
            owner.frame = frame;
            frame.resumeWith("v" + kind);
            assertEquals("frame " + kind, "done:v" + kind, completion.result);
            assertEquals(1, owner.reentries);
        }
    }

    @Test
    public void ownerFailurePassesToCompletionAsFailedResult() {
        Completion completion = new Completion();
        MenuItemsSuspendLambda failing = (input, c) -> {
            throw new IllegalStateException("boom");
        };
        new ContinuationWrapper(failing, completion).resumeWith(Unit.INSTANCE);
        Throwable error = ResultSupport.exceptionOrNull(completion.result);
        assertTrue(error instanceof IllegalStateException);
    }

    @Test
    public void javaBlockLaunchedFromJavaRunsToItsResult() throws Exception {
        AtomicReference<Object> seen = new AtomicReference<>();
        TaskScope scope = Checks.scopeOf(Dispatchers.getUnconfined());
        Job job = Checks.launch(scope, null, 0, new ValueBlock(seen, null), 3);
        assertTrue(job.isCompleted());
        assertEquals("from block", seen.get());

        // Inside a coroutine, the block runs in a child scope and its value is returned.
        seen.set(null);
        Object value = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) ->
                Checks.startUninterceptedOrReturn(new ValueBlock(seen, null), c));
        assertEquals("from block", value);
        assertSame(value, seen.get());
    }

    /** A Java suspend lambda that returns a value at once. */
    static final class ValueBlock extends SuspendLambdaBase implements BinaryFunction {
        final AtomicReference<Object> seen;

        ValueBlock(AtomicReference<Object> seen, ResumeContinuation completion) {
            super(2, completion);
            this.seen = seen;
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            return ((ValueBlock) create(scope, (ResumeContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public ResumeContinuation create(Object value, ResumeContinuation completion) {
            return new ValueBlock(seen, completion);
        }

        @Override
        public Object invokeSuspend(Object result) {
            RuntimeChecks.throwOnFailure(result);
            seen.set("from block");
            return "from block";
        }
    }
}
