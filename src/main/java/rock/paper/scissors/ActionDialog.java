package rock.paper.scissors;

import kotlinx.coroutines.Dispatchers;

/** A dialog that runs its action once it is first laid out (ViewLayoutListener mode 1). */
public abstract class ActionDialog extends BaseDialog {
    /** ViewLayoutListener's mode for these dialogs. */
    public static final int actionId = 1;

    /** Scope the action runs in, on the main thread (hides the dialog's ViewContext). */
    public final TaskScope owner = Checks.scopeOf(Dispatchers.getMain());

    /**
     * owner is created with each dialog on the main dispatcher, whatever context is passed in.
     */
    public ActionDialog(ViewContext context) {
        super(context);
    }

    /** The dialog's action. */
    public abstract void runAction();
}
