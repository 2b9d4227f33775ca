package rock.paper.scissors;

/** Result and index checks the Kotlin frames call. */
public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    /** Rethrows the exception a failed Result carries. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void throwIndexOverflow() {
        // Always throws; called when an int index would pass its maximum.
        throw new ArithmeticException("Index overflow has happened.");
    }
}
