/*
 * Logs a dialog event from inside a coroutine: invoke ignores its scope and continuation, hands
 * the event to SlsLog and returns Unit without suspending.
 */
package rock.paper.scissors;

import com.solvoza.mod.core.statistics.SlsLog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The coroutine body that reports an update-hint press. */
public final class HintBlock implements Function2<Object, Continuation<? super Unit>, Object> {
    public final DialogEvent event;

    /**
     * Only the event is kept; the completion goes unused because invoke finishes in one step.
     */
    public HintBlock(DialogEvent event, Continuation<?> completion) {
        this.event = event;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        SlsLog.INSTANCE.log(event);
        return Unit.INSTANCE;
    }
}
