/*
 * Lets code that expects a ResumeContinuation take any Kotlin continuation by wrapping it. Both
 * members pass each call straight to the wrapped continuation.
 */
package rock.paper.scissors;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** Presents a plain Kotlin continuation as a ResumeContinuation, forwarding both members. */
public final class ContinuationAdapter implements ResumeContinuation<Object> {
    public final Continuation<Object> delegate;

    private ContinuationAdapter(Continuation<Object> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    public static ResumeContinuation<Object> of(Continuation<?> continuation) {
        // Null, and anything that already is a ResumeContinuation, is returned as it is, so of()
        // never wraps twice and never builds an adapter around null.
        if (continuation == null || continuation instanceof ResumeContinuation) {
            return (ResumeContinuation<Object>) continuation;
        }
        return new ContinuationAdapter((Continuation<Object>) continuation);
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        // The result value is passed on unchanged, whether it holds a success or a failure.
        delegate.resumeWith(result);
    }
}
