package rock.paper.scissors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Confirm of the "load succeeded" dialog: restarts the game (LoadedSaveRestart). */
public final class ConfirmAction implements Function1<Object, Object> {
    public final PageController dialog;
    public final ConfirmDialogContent binding;
    public final SaveEvent source;
    public final int kind;

    public ConfirmAction(PageController dialog, ConfirmDialogContent binding, SaveEvent source, int kind) {
        this.dialog = dialog;
        this.binding = binding;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object controller) {
        MenuActionsKt.restartAfterLoad(new LoadedSaveRestart(binding, source, dialog));
        return Unit.INSTANCE;
    }
}
