/*
 * A shared continuation that discards every result it is resumed with and reports the empty
 * coroutine context.
 */
package rock.paper.scissors;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class NoOpSink implements ResumeContinuation {
    public static final NoOpSink INSTANCE = new NoOpSink();

    @Override
    public final void resumeWith(Object result) {
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
