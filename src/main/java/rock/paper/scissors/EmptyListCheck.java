/*
 * Suspend lambda that sets the search's empty-state flag from whether the search's stored items
 * are empty. invoke builds a fresh instance through create and runs invokeSuspend on it at once.
 */
package rock.paper.scissors;

import java.util.List;

public final class EmptyListCheck extends SuspendCallBase implements SuspendFunction {
    public final SearchPanel panel;

    @Override
    public final Object invoke(Object items, Object completion) {
        EmptyListCheck continuation = (EmptyListCheck) create((List) items, (ResumeContinuation) completion);
        // The list passed to invoke goes only to create, which ignores it, and Unit is given as
        // the result.
        return continuation.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public EmptyListCheck(SearchPanel panel, ResumeContinuation continuation) {
        super(2, continuation);
        this.panel = panel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ConnectionStateBase.checkResult(result);
        InstructionSearch search = this.panel.search;
        // The flag is taken from itemsState, not from the invoked list: an empty stored list sets
        // emptyState to true, and a list of two sets it to false.
        search.emptyState.setValue(Boolean.valueOf(((List) search.itemsState.getValue()).isEmpty()));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final ResumeContinuation create(Object value, ResumeContinuation<?> continuation) {
        return new EmptyListCheck(this.panel, continuation);
    }
}
