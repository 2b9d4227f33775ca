package rock.paper.scissors;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Iterator;

/**
 * Maps each save-related event to UI feedback: opens a link, shows a loading dialog, or reports a
 * read or save result and closes the loading dialog.
 */
public final class ArchiveActionHandler implements Transform {
    public final BaseDialog host;

    public final BaseContentView settings;

    public ArchiveActionHandler(BaseDialog archiveDialog, BaseContentView settingsView) {
        this.host = archiveDialog;
        this.settings = settingsView;
    }

    @Override
    public final Object apply(Object obj, final ResumeContinuation<Object> resumeContinuation) {
        try {
            final SaveEvent saveItemSource = (SaveEvent) obj;
            if (saveItemSource instanceof UriAction) {
                UriAction instance = (UriAction) saveItemSource;
                if (ItemIdUtil.typeOf(instance.id) == 1) {
                    String uriString = instance.uri;
                    BaseDialog hostDialog = this.host;
                    try {
                        Uri uri = Uri.parse(uriString);
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed because the context may not
                        // be an activity.
                        hostDialog.owner.startActivity(intent.addFlags(268435456));
                    } catch (Throwable e) {
                        // opening the link is best effort
                    }
                }
            } else if (saveItemSource instanceof SaveAction) {
                SaveAction action = (SaveAction) saveItemSource;
                ViewContext viewContext = this.settings.viewContext;
                // reuse an open loading dialog of this context, or create one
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
                if (found == null) {
                    // Built by reflection with the ViewContext constructor, so LoadingDialog must
                    // keep a public constructor taking exactly one ViewContext.
                    Object created = LoadingDialog.class
                            .getConstructor(ViewContext.class)
                            .newInstance(viewContext);
                    found = (BaseDialog) created;
                }
                LoadingDialog loadingDialog = (LoadingDialog) found;
                // The message depends on source.read, so one dialog serves both reading and
                // saving.
                String value = new StringBuilder().append("存档").append(action.source.read ? "读取" : "保存").append("中...").toString();
                ((ProgressHolder) loadingDialog.binding.getValue()).text.setText(value);
                loadingDialog.show();
            } else if (saveItemSource instanceof SaveResult) {
                SaveResult instance5 = (SaveResult) saveItemSource;
                boolean success = instance5.success;
                Context context;
                String str5;
                if (instance5.source.read) {
                    if (success) {
                        ViewContext viewContext = this.settings.viewContext;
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
                            Object created = ConfirmDialog.class
                                    .getConstructor(ViewContext.class)
                                    .newInstance(viewContext);
                            found = (BaseDialog) created;
                        }
                        ConfirmDialog confirmDialog = (ConfirmDialog) found;
                        ConfirmDialogContent binding = (ConfirmDialogContent) confirmDialog.binding.getValue();
                        binding.title.setText("提示");
                        ((TextView) binding.cancelButton.root).setText("取消");
                        ((TextView) binding.confirmButton.root).setText("重启游戏");
                        TextView message = binding.message;
                        SpannableString string = new SpannableString("读取存档成功，需要游戏重启后才可生效，否则可能导致存档使用不成功或游戏闪退");
                        int parseColor = Color.parseColor("#FF1383EB");
                        // Colours characters 7 to 14 of the message; moving text in the string
                        // means adjusting both offsets. 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                        string.setSpan(new ForegroundColorSpan(parseColor), 7, 15, 33);
                        message.setText(string);
                        // The confirm action receives the event itself, so restarting can act on
                        // this particular result.
                        confirmDialog.onConfirm = new ConfirmAction(confirmDialog, binding, saveItemSource, 0);
                        confirmDialog.onCancel = new DialogAction(confirmDialog, 3, binding);
                        confirmDialog.onClose = new DialogCloseAction(confirmDialog, 0);
                        confirmDialog.show();
                    } else {
                        context = AppGlobals.getBaseContext();
                        str5 = "读取存档失败";
                        Toast.makeText(context, str5, 1).show();
                    }
                } else {
                    context = AppGlobals.getBaseContext();
                    str5 = success ? "存档保存成功" : "保存失败，保存时请勿进行其他操作";
                    Toast.makeText(context, str5, 1).show();
                }
                // Runs after every result, success or failure, so the loading dialog never stays
                // open; if none is found a new one is created only to be dismissed.
                ViewContext viewContext = this.settings.viewContext;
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
                if (found == null) {
                    Object created = LoadingDialog.class
                            .getConstructor(ViewContext.class)
                            .newInstance(viewContext);
                    found = (BaseDialog) created;
                }
                ((LoadingDialog) found).dismiss();
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Rethrows checked reflection exceptions unchanged without wrapping them or declaring
            // them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Generic erasure makes the cast unchecked, so any Throwable passes through as if it were
     * unchecked.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
