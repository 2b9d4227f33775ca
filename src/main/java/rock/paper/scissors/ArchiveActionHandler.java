/*
 * Reacts to archive events passed to apply: a UriAction of type 1 opens its link in a viewer
 * activity, and a SaveAction shows a loading dialog labelled for a read or a save. A
 * SaveItemHolder reports the outcome with a toast or, after a successful read, a confirm dialog,
 * and then dismisses the loading dialog. Each dialog is looked up among the dialogs the global
 * dialog manager holds for the content view's context, and is built by reflection if none matches.
 * This lets a SaveAction and the SaveItemHolder that follows it find the same LoadingDialog.
 */
package rock.paper.scissors;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Iterator;

public final class ArchiveActionHandler implements Transform {
    /**
     * Dialog whose owner context starts the activity that views a link.
     */
    public final BaseDialog host;

    /**
     * Supplies the viewContext used to find, build and own every dialog this handler shows.
     */
    public final BaseContentView contentView;

    public ArchiveActionHandler(BaseDialog hostDialog, BaseContentView contentView) {
        this.host = hostDialog;
        this.contentView = contentView;
    }

    /**
     * Handles one event and always returns Unit.INSTANCE, and ignores any SaveItemSource of
     * another kind. Every exception, including the checked ones from the reflective constructor
     * calls, leaves through sneakyThrow without being wrapped.
     */
    @Override
    public final Object apply(Object input, final ResumeContinuation<Object> resumeContinuation) {
        try {
            // Input that is not a SaveItemSource fails this cast with a ClassCastException, which
            // is rethrown as it is.
            final SaveItemSource event = (SaveItemSource) input;
            if (event instanceof UriAction) {
                UriAction link = (UriAction) event;
                // Only ids whose type code is 1 are opened, so any other UriAction does nothing.
                if (ItemIdUtil.typeOf(link.id) == 1) {
                    String uriString = link.uri;
                    try {
                        Uri uri = Uri.parse(uriString);
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an
                        // activity.
                        this.host.owner.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Throwable e) {
                        // opening the link is best effort
                    }
                }
            } else if (event instanceof SaveAction) {
                SaveAction action = (SaveAction) event;
                ViewContext viewContext = this.contentView.viewContext;
                // reuse an open loading dialog of this context, or create one
                Iterator iterator = AppGlobals.getDialogManager().getDialogs(viewContext).iterator();
                Object candidate;
                BaseDialog dialog;
                // Scans for the first dialog that viewContext owns and that is a LoadingDialog.
                // When the iterator runs out, candidate is reset to null, so a non-matching last
                // element is never taken for a match.
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                    dialog = (BaseDialog) candidate;
                } while (!(Checks.areEqual(dialog.owner, viewContext) && dialog instanceof LoadingDialog));
                // Turns the no-match case into null; a match has already been checked to be a
                // LoadingDialog.
                BaseDialog found = (LoadingDialog) (!(candidate instanceof LoadingDialog) ? null : candidate);
                if (found == null) {
                    // Reflective construction needs a public constructor that takes a ViewContext;
                    // without one, NoSuchMethodException escapes from apply.
                    found = LoadingDialog.class
                            .getConstructor(ViewContext.class)
                            .newInstance(viewContext);
                }
                LoadingDialog loadingDialog = (LoadingDialog) found;
                // The middle word is chosen by source.read, so one text pattern serves both
                // reading and saving.
                String value = new StringBuilder().append("存档").append(action.source.read ? "读取" : "保存").append("中...").toString();
                ((ProgressHolder) loadingDialog.binding.getValue()).text.setText(value);
                loadingDialog.show();
            } else if (event instanceof SaveItemHolder) {
                SaveItemHolder result = (SaveItemHolder) event;
                boolean success = result.success;
                Context context;
                String toastText;
                // Only a successful read asks the user to restart, and every other outcome shows a
                // long toast.
                if (result.source.read) {
                    if (success) {
                        ViewContext viewContext = this.contentView.viewContext;
                        // reuse an open confirm dialog of this context, or create one
                        Iterator iterator = AppGlobals.getDialogManager().getDialogs(viewContext).iterator();
                        Object candidate;
                        BaseDialog dialog;
                        do {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = iterator.next();
                            dialog = (BaseDialog) candidate;
                        } while (!(Checks.areEqual(dialog.owner, viewContext) && dialog instanceof ConfirmDialog));
                        BaseDialog found = (ConfirmDialog) (!(candidate instanceof ConfirmDialog) ? null : candidate);
                        if (found == null) {
                            found = ConfirmDialog.class
                                    .getConstructor(ViewContext.class)
                                    .newInstance(viewContext);
                        }
                        // The same lookup as for the loading dialog, here matching a ConfirmDialog
                        // owned by viewContext.
                        ConfirmDialog confirmDialog = (ConfirmDialog) found;
                        ConfirmDialogContent binding = (ConfirmDialogContent) confirmDialog.binding.getValue();
                        binding.title.setText("提示");
                        ((TextView) binding.cancelButton.root).setText("取消");
                        ((TextView) binding.confirmButton.root).setText("重启游戏");
                        TextView message = binding.message;
                        SpannableString string = new SpannableString("读取存档成功，需要游戏重启后才可生效，否则可能导致存档使用不成功或游戏闪退");
                        int parseColor = Color.parseColor("#FF1383EB");
                        // Colours characters 7 to 14 of the message; moving text in the string
                        // means adjusting both offsets.
                        string.setSpan(new ForegroundColorSpan(parseColor), 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        message.setText(string);
                        // Confirm, cancel and close each get their own action object, and only the
                        // confirm action also receives the original event.
                        confirmDialog.onConfirm = new ConfirmAction(confirmDialog, binding, event, 0);
                        confirmDialog.onCancel = new DialogAction(confirmDialog, 3, binding);
                        confirmDialog.onClose = new DialogCloseAction(confirmDialog, 0);
                        confirmDialog.show();
                    } else {
                        context = AppGlobals.getBaseContext();
                        toastText = "读取存档失败";
                        Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
                    }
                } else {
                    context = AppGlobals.getBaseContext();
                    // A save, whether it succeeds or fails, uses the same toast call; success
                    // picks the message.
                    toastText = success ? "存档保存成功" : "保存失败，保存时请勿进行其他操作";
                    Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
                }
                // Runs after every SaveItemHolder, success or failure, so the loading dialog shown
                // for the SaveAction is closed in all cases.
                ViewContext viewContext = this.contentView.viewContext;
                // close the loading dialog of this context
                Iterator iterator = AppGlobals.getDialogManager().getDialogs(viewContext).iterator();
                Object candidate;
                BaseDialog dialog;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                    dialog = (BaseDialog) candidate;
                } while (!(Checks.areEqual(dialog.owner, viewContext) && dialog instanceof LoadingDialog));
                BaseDialog found = (LoadingDialog) (!(candidate instanceof LoadingDialog) ? null : candidate);
                // When no loading dialog is open, a new one is built and dismissed straight away.
                if (found == null) {
                    found = LoadingDialog.class
                            .getConstructor(ViewContext.class)
                            .newInstance(viewContext);
                }
                ((LoadingDialog) found).dismiss();
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // The RuntimeException return type lets the caller write throw, so the compiler treats
            // this branch as ending here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to the type parameter is unchecked and erased, so the original Throwable, checked
     * or not, is thrown unchanged without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
