package rock.paper.scissors;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The coroutine body launched when a plug-in update starts: it logs the update start. */
public final class UpdateStartAction implements Function2<Object, Continuation<? super kotlin.Unit>, Object> {
    /**
     * The completion is not kept; each invoke uses the continuation it is given.
     */
    public UpdateStartAction(Continuation<?> completion) {
    }

    @Override
    public Object invoke(Object scope, Continuation<? super kotlin.Unit> continuation) {
        return new PackageUpdateLogger().run(continuation);
    }
}
