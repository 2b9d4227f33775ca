package rock.paper.scissors;

import java.util.List;

/**
 * Coroutine body that recomputes the search's empty flag from its current item list.
 */
public final class EmptyListCheck extends SuspendCallBase implements SuspendFunction {
    public final SearchPanel source;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EmptyListCheck continuation = (EmptyListCheck) create((List) obj, (ResumeContinuation) obj2);
        Object suspended = CoroutineIntrinsics.suspended;
        continuation.invokeSuspend(suspended);
        return suspended;
    }

    public EmptyListCheck(SearchPanel sourceCoroutine, ResumeContinuation continuation) {
        super(2, continuation);
        this.source = sourceCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ConnectionStateBase.checkResult(obj);
        InstructionSearch search = this.source.search;
        // Assumes itemsState holds a non-null List; an empty list sets the flag to true.
        search.emptyState.setEmpty(Boolean.valueOf(((List) search.itemsState.getValue()).isEmpty()));
        return CoroutineIntrinsics.suspended;
    }

    @Override
    public final ResumeContinuation create(Object obj, ResumeContinuation continuation) {
        return new EmptyListCheck(this.source, continuation);
    }
}
