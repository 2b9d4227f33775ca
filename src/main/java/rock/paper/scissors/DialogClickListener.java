package rock.paper.scissors;

import android.view.View;

import java.util.Iterator;

/**
 * Any caseIndex other than 0 or 1 shows a ContextualCoroutineScope, and cases 0 and 1 both show an
 * OptionsDialog, all bound to the target's context.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final BaseDialog target;
    public final int caseIndex;

    public DialogClickListener(BaseDialog target, int caseIndex, BaseContentView binding) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Each case reuses an open dialog of its type for the item's context, or creates one, then shows it.
        try {
            switch (caseIndex) {
                case 0: {
                    ItemRepository manager = AppGlobals.getDialogManager();
                    ViewContext context = target.owner;
                    Iterator iterator = manager.getDialogs(context).iterator();
                    BaseDialog found = null;
                    while (iterator.hasNext()) {
                        BaseDialog dialog = (BaseDialog) iterator.next();
                        // Both the context and the dialog type must match, and the first match in
                        // iteration order is reused.
                        if (Checks.areEqual(dialog.owner, context) && dialog instanceof OptionsDialog) {
                            found = dialog;
                            break;
                        }
                    }
                    if (found == null) {
                        // This needs a public constructor that takes exactly one ViewContext; if
                        // it is missing or throws, the exception is rethrown from the catch below.
                        found = OptionsDialog.class.getConstructor(ViewContext.class).newInstance(context);
                    }
                    ((OptionsDialog) found).show();
                    return;
                }
                case 1: {
                    ItemRepository manager = AppGlobals.getDialogManager();
                    ViewContext context = target.owner;
                    Iterator iterator = manager.getDialogs(context).iterator();
                    BaseDialog found = null;
                    while (iterator.hasNext()) {
                        BaseDialog dialog = (BaseDialog) iterator.next();
                        if (Checks.areEqual(dialog.owner, context) && dialog instanceof OptionsDialog) {
                            found = dialog;
                            break;
                        }
                    }
                    if (found == null) {
                        found = OptionsDialog.class.getConstructor(ViewContext.class).newInstance(context);
                    }
                    ((OptionsDialog) found).show();
                    return;
                }
                default: {
                    ItemRepository manager = AppGlobals.getDialogManager();
                    ViewContext context = target.owner;
                    Iterator iterator = manager.getDialogs(context).iterator();
                    BaseDialog found = null;
                    while (iterator.hasNext()) {
                        BaseDialog dialog = (BaseDialog) iterator.next();
                        if (Checks.areEqual(dialog.owner, context) && dialog instanceof ContextualCoroutineScope) {
                            found = dialog;
                            break;
                        }
                    }
                    if (found == null) {
                        found = ContextualCoroutineScope.class.getConstructor(ViewContext.class).newInstance(context);
                    }
                    ((ContextualCoroutineScope) found).show();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The reflection calls throw checked exceptions that onClick cannot declare, so they
            // are passed on unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable is thrown as it is; the method never
        // returns, and its return type only lets callers write throw.
        throw (T) thrown;
    }
}
