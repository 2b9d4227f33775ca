package rock.paper.scissors;

import kotlin.Result;

/** Reads a boxed kotlin.Result value. */
public final class ResultSupport {
    private ResultSupport() {
    }

    /** A failed result with exception, in its raw form. */
    public static Object failureOf(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** The exception of a failed result, or null for a success. */
    public static Throwable exceptionOrNull(Object result) {
        // A success is stored unboxed, so any other value, null included, counts as success.
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
