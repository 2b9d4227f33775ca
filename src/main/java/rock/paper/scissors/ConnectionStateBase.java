package rock.paper.scissors;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.SystemPropsKt;

/**
 * State of a download connection, which names its task and is handed to the task's listener;
 * also the static coroutine helpers the frames call on their resumed result.
 */
public abstract class ConnectionStateBase extends ActionInput {
    public ConnectionStateBase() {
    }

    public abstract Task getTask();

    /** The download request this state belongs to. */
    public final ModSyncRequest getConnection() {
        // Throws ClassCastException when the task is not a ModSyncRequest.
        return (ModSyncRequest) getTask();
    }

    /** Rethrows the exception a failed kotlin.Result carries. */
    public static void checkResult(Object result) {
        // A successful result returns normally; only a failure throws.
        ResultKt.throwOnFailure(result);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Hands delegate to owner. */
    public static void dispatch(ArchiveActionListener owner, Object delegate, kotlin.coroutines.CoroutineContext factory) {
        // owner is invoked directly on the caller's thread.
        owner.invoke(delegate);
    }

    /** A when over an enum reached no branch. */
    public static void reportUnreachable() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * The int system property name, or defaultValue when unset; a value outside min..max or not
     * a number throws IllegalStateException.
     */
    public static int readIntProperty(String name, int defaultValue, int min, int max) {
        // With min 1 and max 100, a property of "0" or "abc" throws, while an unset property gives
        // defaultValue.
        return SystemPropsKt.systemProp(name, defaultValue, min, max);
    }

    /** The continuation as its dispatcher resumes it. */
    public static Continuation<Object> wrapResult(Continuation<?> continuation) {
        return CoroutineSupport.intercepted(continuation);
    }

    /**
     * Suspends and resumes continuation with error on the default dispatcher, so the error is
     * thrown to the suspended caller instead of the current one.
     */
    public static Object onError(Throwable error, Continuation<?> continuation) {
        // The resume runs later on a default-dispatcher thread. The caller must return the
        // COROUTINE_SUSPENDED marker up its frames so the failure reaches the suspended caller.
        Dispatchers.getDefault().dispatch(continuation.getContext(), () ->
                CoroutineSupport.intercepted(continuation).resumeWith(ResultKt.createFailure(error)));
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
