/*
 * Cancel action of a confirm dialog. invoke ignores the controller it is given and closes the
 * dialog it was built with.
 */
package rock.paper.scissors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Cancel of a confirm dialog: closes it. */
public final class DialogAction implements Function1<Object, Object> {
    public final PageController dialog;
    public final int kind;
    public final ConfirmDialogContent binding;

    public DialogAction(PageController dialog, int kind, ConfirmDialogContent binding) {
        this.dialog = dialog;
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public Object invoke(Object controller) {
        dialog.dismiss();
        // Returns Unit.INSTANCE because the Function1 contract requires a return value, and Kotlin
        // callers expect Unit.
        return Unit.INSTANCE;
    }
}
