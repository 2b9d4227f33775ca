package rock.paper.scissors;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Iterator;

public final class ArchiveWarningDialog extends SuspendLambdaBase implements BinaryFunction {
    public final ArchiveHost host;
    public final ArchivePageLayout source;

    public ArchiveWarningDialog(ArchiveHost archiveHost, ArchivePageLayout archivePageLayout, ResumeContinuation resumeContinuation) {
        super(2, resumeContinuation);
        this.host = archiveHost;
        this.source = archivePageLayout;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance bound to the given continuation and runs it at once.
        return ((ArchiveWarningDialog) create((ScopeOwner) scope, (ResumeContinuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ConnectionStateBase.checkResult(result);
            // The warning is shown only when the config is not yet archived.
            if (!this.host.config.archived) {
                ViewContext viewContext = this.source.viewContext;
                Iterator it = AppGlobals.getDialogManager().getDialogs(viewContext).iterator();
                Object candidate = null;
                // Reuses the first open dialog whose owner is this view context and is a
                // PageController; candidate stays null if none matches.
                while (true) {
                    if (!it.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = it.next();
                    if (Checks.areEqual(((BaseDialog) candidate).owner, viewContext) && (candidate instanceof PageController)) {
                        break;
                    }
                }
                PageController pageController = (PageController) candidate;
                if (pageController == null) {
                    // Needs a public PageController(ViewContext) constructor; if it is missing,
                    // the reflective exception propagates out of invokeSuspend.
                    Object newInstance = PageController.class.getConstructor(ViewContext.class).newInstance(viewContext);
                    Checks.checkNotNull(newInstance, "T::class.java.getConstru\u2026   ).newInstance(context)");
                    pageController = (PageController) newInstance;
                }
                PageController dialog = pageController;
                ConfirmDialogContent content = (ConfirmDialogContent) dialog.content.getValue();
                content.title.setText("\u63d0\u793a");
                TextView textView = content.message;
                SpannableString spannableString = new SpannableString("使用存档后，将会覆盖相关游戏进度，若您想保留自己的游戏数据，请先上传存档保存至本地后在使用\n说明：使用存档需重启游戏");
                // The text is 58 characters long and the newline sits at index 45, so 46..58
                // colours the whole second line. If the text changes, these indices must change
                // with it.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1383EB")), 46, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
                ((TextView) content.cancelButton.root).setText("取消");
                ((TextView) content.confirmButton.root).setText("使用");
                PromptState promptState = new PromptState();
                promptState.dismissRequested = true;
                // Confirm restarts the game from the dialog's context; cancel closes the dialog.
                dialog.onConfirm = new UiActionHandler(9, content);
                dialog.onCancel = new UiActionHandler(10, promptState);
                dialog.show();
            }
            // Nothing resumes this lambda later, so it completes once the dialog is up.
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final ResumeContinuation create(Object value, ResumeContinuation resumeContinuation) {
        return new ArchiveWarningDialog(this.host, this.source, resumeContinuation);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
