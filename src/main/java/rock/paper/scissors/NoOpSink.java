package rock.paper.scissors;

/**
 * Continuation that discards its result, with an empty context, for calls whose result is not
 * needed.
 */
public final class NoOpSink implements ResumeContinuation {
    public static final NoOpSink INSTANCE = new NoOpSink();

    @Override
    public final void accept(Object obj) {
    }

    @Override
    public final ContinuationContext getDispatcher() {
        return EmptyContext.INSTANCE;
    }
}
