package rock.paper.scissors;

/** Result checks some frames call on the value they are resumed with. */
public final class ResultChecks {
    private ResultChecks() {
    }

    /** Rethrows the exception a failed Result carries. */
    public static void consume(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /**
     * Same as consume: throws on failure, otherwise does nothing.
     */
    public static void checkFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
