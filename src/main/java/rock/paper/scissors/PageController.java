/*
 * Builds a full-screen, untitled dialog with a transparent window, whose content view a
 * ContextHolder creates on first access. onCreate installs that view and puts touch listeners on
 * the two buttons, each given this dialog, with kind 0 for confirm and 1 for cancel. The two
 * Navigator fields route to onConfirm and onCancel when those are set, and dismiss runs onClose
 * after the platform dismissal.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import kotlin.jvm.functions.Function1;

/**
 * A confirm-style dialog: title, message, cancel and confirm. A released button runs its navigator:
 * confirm calls onConfirm, cancel calls onCancel, each with this dialog (they decide whether it
 * closes). onClose runs when the dialog is dismissed.
 */
public class PageController extends BaseDialog {
    public final ContextHolder content;
    public Function1 onConfirm;
    public Function1 onCancel;
    public Function1 onClose;
    public final Navigator navigator = pc -> {
        if (pc.onConfirm != null) pc.onConfirm.invoke(pc);
    };
    public final Navigator fallbackNavigator = pc -> {
        if (pc.onCancel != null) pc.onCancel.invoke(pc);
    };

    public PageController(ViewContext owner) {
        super(owner);
        content = new ContextHolder(() -> new ConfirmDialogContent(owner));
        // Window features must be requested before content is set, which is why the title is
        // dropped here in the constructor rather than in onCreate.
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public ConfirmDialogContent getContentLayout() {
        return (ConfirmDialogContent) content.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfirmDialogContent view = getContentLayout();
        setContentView(view.root);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        view.confirmButton.root.setOnTouchListener(new ButtonTouchListener(view.confirmButton, this, 0));
        view.cancelButton.root.setOnTouchListener(new ButtonTouchListener(view.cancelButton, this, 1));
    }

    @Override
    public void dismiss() {
        // onClose runs after the platform dismissal on each call of this method, with the dialog
        // as its argument.
        super.dismiss();
        if (onClose != null) {
            onClose.invoke(this);
        }
    }
}
