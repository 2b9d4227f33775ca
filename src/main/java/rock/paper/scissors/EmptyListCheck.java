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
        return continuation.invokeSuspend(kotlin.Unit.INSTANCE);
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
        search.emptyState.setValue(Boolean.valueOf(((List) search.itemsState.getValue()).isEmpty()));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final ResumeContinuation create(Object obj, ResumeContinuation<?> continuation) {
        return new EmptyListCheck(this.source, continuation);
    }
}
