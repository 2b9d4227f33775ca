package rock.paper.scissors;

/** The raw value a failed Kotlin Result carries, as compiled coroutine frames receive it. */
public final class FailureValue {
    private FailureValue() {
    }

    public static Object of(Throwable exception) {
        // Wraps the exception, so the Result reads as a failure; nothing is thrown here.
        return kotlin.ResultKt.createFailure(exception);
    }
}
