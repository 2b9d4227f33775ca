package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import kotlinx.coroutines.Dispatchers;

/**
 * Base of the sheet dialogs: a full-window, see-through dialog showing getContentView(), whose
 * card sits at the bottom. Subclasses build their content lazily and wire it in initView(), which
 * onCreate runs once the content is set; their jobs run in scope.
 */
public abstract class SheetDialogBase extends BaseDialog {
    /** Scope of the sheet's jobs, on the main thread. */
    public final TaskScope scope = Checks.scopeOf(Dispatchers.getMain());

    public SheetDialogBase(ViewContext owner) {
        super(owner);
        Window window = getWindow();
        if (window != null) {
            // requestFeature must run before any content is set, so it belongs here and not in
            // onCreate.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // The transparent background means only the card shows over what lies beneath the
            // dialog.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not focusable by default, so the game keeps its input; sheets with text fields clear it.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /** The sheet's content; built by the subclass, shown by onCreate. */
    public abstract BaseContentView getContentView();

    /** The sheet's search field, for sheets that show one (ViewLayoutListener mode 0); none here. */
    public SearchResultView getSearchView() {
        return null;
    }

    /** Shows the sheet's results once it is laid out (ViewLayoutListener mode 0); nothing here. */
    public void showResults() {
    }

    /** Wires the content's views; runs once, from onCreate. */
    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set before initView runs, because initView finds its views in it.
        setContentView(getContentView().root);
        Window window = getWindow();
        if (window != null) {
            // The window covers the screen so the root can catch touches outside the card, and
            // bottom gravity keeps the card at the bottom.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
        }
        // Runs once for each onCreate, after the window layout is set.
        initView();
    }

    /**
     * Common sheet wiring for initView: a touch on the root outside the card closes the sheet when
     * it is cancelable, and the card itself takes its touches.
     */
    public final void initSheet() {
        BaseContentView content = getContentView();
        content.root.setOnClickListener(v -> {
            // A sheet that is not cancelable ignores touches outside the card.
            if (isCancelable()) {
                dismiss();
            }
        });
        // A clickable card consumes its own touches, so they never reach the root's dismiss
        // listener.
        content.getContentCard().setClickable(true);
    }
}
