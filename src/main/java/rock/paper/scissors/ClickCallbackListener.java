package rock.paper.scissors;

import kotlin.ResultKt;

/** Resumes a suspended call's continuation with the call's result or its failure. */
public final class ClickCallbackListener {
    public final AdapterContext continuation;
    public final int mode;

    public ClickCallbackListener(AdapterContext continuation, int mode) {
        this.continuation = continuation;
        this.mode = mode;
    }

    public void onResult(Object value) {
        // The value is passed as it is, so it resumes the continuation as a success.
        continuation.resumeWith(value);
    }

    public void onFailure(Throwable error) {
        // Wrapped as a failed Result, so the continuation resumes by throwing error.
        continuation.resumeWith(ResultKt.createFailure(error));
    }
}
