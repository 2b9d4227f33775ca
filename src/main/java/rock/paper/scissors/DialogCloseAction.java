package rock.paper.scissors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Runs when a reused confirm dialog closes: drops its actions, so the next use sets its own. */
public final class DialogCloseAction implements Function1<Object, Object> {
    public final PageController dialog;
    public final int kind;

    public DialogCloseAction(PageController dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object controller) {
        // Clears all three, so actions set for one use never fire on the next.
        dialog.onConfirm = null;
        dialog.onCancel = null;
        dialog.onClose = null;
        return Unit.INSTANCE;
    }
}
