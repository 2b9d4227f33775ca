package rock.paper.scissors;

import android.app.Dialog;

/**
 * Base of the plug-in's dialogs. Each dialog belongs to the ViewContext it is built for (its
 * owner) and registers with the dialog manager, so callers can find the open dialog of a type for
 * a context again instead of building a second one.
 */
public abstract class BaseDialog extends Dialog {
    /** Kind tag of the base dialog type (kept for callers that read it). */
    public static final int dialogType = 0;

    public final ViewContext owner;
    /** Whether back and outside touches close the dialog. */
    public boolean dismissible = true;

    public BaseDialog(ViewContext owner) {
        super(owner);
        this.owner = owner;
        // The owner activity is set only when the context carries one; otherwise getOwnerActivity
        // stays null.
        if (owner.ownerActivity != null) {
            setOwnerActivity(owner.ownerActivity);
        }
        // Registration happens in the constructor, so the manager knows every dialog that is
        // built, including one that is never shown.
        AppGlobals.getDialogManager().register(this);
    }

    public boolean isCancelable() {
        return dismissible;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These are applied on every start, so a change to dismissible takes effect the next time
        // the dialog is shown.
        setCancelable(isCancelable());
        setCanceledOnTouchOutside(isCancelable());
    }
}
