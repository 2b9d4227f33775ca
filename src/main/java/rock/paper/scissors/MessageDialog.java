package rock.paper.scissors;

import android.app.AlertDialog;
import android.content.Context;

/** A message with a retry button (the retry action) and a close button. */
public final class MessageDialog {
    public final Context context;
    public Runnable retryAction;
    public CharSequence message;
    public AlertDialog shown;

    public MessageDialog(Context context) {
        this.context = context;
    }

    public void show() {
        dismiss();
        shown = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("重试", (d, which) -> retryAction.run())
                .setNegativeButton("关闭", null)
                .show();
    }

    public void dismiss() {
        if (shown != null) {
            shown.dismiss();
            shown = null;
        }
    }
}
