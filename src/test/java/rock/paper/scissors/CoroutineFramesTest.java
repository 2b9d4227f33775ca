/*
 * Checks seven continuation frame classes, each wrapping an owner and a completion. Resuming a
 * frame must store the value in the frame's own field and call the owner's matching method with
 * the frame itself. Owner recognises that re-entry by identity and returns "done:" plus the value,
 * which the frame passes to its completion. A second test checks that an exception thrown by the
 * owner reaches the completion as a failed result.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

/** The compiled continuation frames resume their owners. */
public class CoroutineFramesTest {

    /** Records what the frame hands on to its completion. */
    static final class Completion implements ResumeContinuation<Object> {
        /**
         * Last value handed to resumeWith; for a failure it is a result that
         * ResultSupport.exceptionOrNull can unwrap.
         */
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
    static final class Owner implements MenuItemsSuspendLambda, Delegate, CallDispatcher, ScopeCall, SuspendTarget {
        /**
         * The frame under test. step compares by identity, so only a call coming back from this
         * frame counts as a resumption.
         */
        BaseCall frame;
        /**
         * Counts resumptions; the test expects exactly one per resume.
         */
        int reentries;

        /**
         * Any other continuation is treated as a first call and suspends.
         */
        Object step(ResumeContinuation continuation, Object resumed) {
            if (continuation == frame) {
                reentries++;
                return "done:" + resumed;
            }
            return CoroutineIntrinsics.COROUTINE_SUSPENDED;
        }

        @Override
        public Object apply(Object input, ResumeContinuation c) {
            // apply serves three of the frame kinds, so the resumed value is read from whichever
            // of those types c is. Each of the other four methods reads one frame type.
            Object r = c instanceof ContinuationWrapper ? ((ContinuationWrapper) c).result
                    : c instanceof MenuItemsContinuation ? ((MenuItemsContinuation) c).result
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
            return step(c, ((ScopeCallContinuation) c).pendingValue);
        }

        @Override
        public Object onSuspend(Object a, Object b, ResumeContinuation c) {
            return step(c, ((CoroutineState) c).result);
        }
    }

    @Test
    public void framesResumeTheirOwnerWithTheResumedValue() {
        // Kinds 0 to 6 cover the seven frame classes; the default branch is kind 6.
        for (int kind = 0; kind < 7; kind++) {
            Owner owner = new Owner();
            Completion completion = new Completion();
            BaseCall frame;
            switch (kind) {
                case 0: frame = new ContinuationWrapper(owner, completion); break;
                case 1: frame = new MenuItemsContinuation(owner, completion); break;
                case 2: frame = new SuspendContinuation(owner, completion); break;
                case 3: frame = new CoroutineStep(owner, completion); break;
                case 4: frame = new DeferredCall(owner, completion); break;
                case 5: frame = new ScopeCallContinuation(owner, completion); break;
                default: frame = new CoroutineState(owner, completion); break;
            }
            owner.frame = frame;
            // For kind 3, "v3" must come back to the completion as "done:v3".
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
        // The exception is not thrown out of resumeWith; the completion receives it as a failed
        // result.
        new ContinuationWrapper(failing, completion).resumeWith(Unit.INSTANCE);
        Throwable error = ResultSupport.exceptionOrNull(completion.result);
        assertTrue(error instanceof IllegalStateException);
    }
}
