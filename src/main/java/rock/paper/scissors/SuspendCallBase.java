package rock.paper.scissors;

import kotlin.coroutines.Continuation;

/** The same Java suspend-lambda base as SuspendLambdaBase, under the name some frames use. */
public abstract class SuspendCallBase extends SuspendLambdaBase {
    public SuspendCallBase(int arity, Continuation<?> completion) {
        // Adds nothing: arity and completion are passed through unchanged.
        super(arity, completion);
    }
}
