/*
 * A non-cancelable progress dialog whose message depends on fast; finish dismisses it and then
 * notifies the listener, if one is set.
 */
package rock.paper.scissors;

import android.app.ProgressDialog;
import android.content.Context;

/** The "syncing real-name state" progress; finish closes it and tells the listener. */
@SuppressWarnings("deprecation")
public final class SyncProgressDialog extends ProgressDialog {
    public final boolean fast;
    public ProgressDialogListener listener;

    public SyncProgressDialog(Context context, boolean fast) {
        super(context);
        this.fast = fast;
        setMessage(fast ? "快速认证中…" : "同步实名信息中…");
        // Back and outside touches can't close it, so finish is the way it closes.
        setCancelable(false);
    }

    public void finish() {
        dismiss();
        if (listener != null) {
            listener.onFinished();
        }
    }
}
