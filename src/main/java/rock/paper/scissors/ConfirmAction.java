/*
 * A Function1 that ignores its argument and hands a new SaveGameDialogContinuation, built from its
 * binding, source and dialog, to MenuActionsKt.restartAfterLoad, then returns Unit.
 */
package rock.paper.scissors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Confirm of the "load succeeded" dialog: restarts the game (SaveGameDialogContinuation). */
public final class ConfirmAction implements Function1<Object, Object> {
    public final PageController dialog;
    public final ConfirmDialogContent binding;
    public final SaveItemSource source;
    public final int kind;

    public ConfirmAction(PageController dialog, ConfirmDialogContent binding, SaveItemSource source, int kind) {
        this.dialog = dialog;
        this.binding = binding;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object controller) {
        // Each invocation builds a fresh continuation; the kind field plays no part in it.
        MenuActionsKt.restartAfterLoad(new SaveGameDialogContinuation(binding, source, dialog));
        return Unit.INSTANCE;
    }
}
