/*
 * Base class that drives sync dialogs: showMessage reuses one message dialog whose retry runs the
 * given config's retry, and startSync dismisses that dialog and shows a single progress dialog.
 * Subclasses supply the error and finish callbacks. Once cancelled is true, startSync returns
 * without showing anything.
 */
package rock.paper.scissors;

import android.content.Context;

public abstract class SyncDialogHelper {
    public boolean cancelled = false;
    public final Context context;
    public MessageDialog dialog;
    public SyncProgressDialog progressDialog;
    public DialogHost syncTask;
    public WorkerThread worker;
    public abstract void onSyncError(CertificationConfig config, Throwable error);
    public abstract void onSyncFinished(CertificationSource source);
    public SyncDialogHelper(Context context) {
        this.context = context;
    }

    public final void showMessage(CertificationConfig config, String message) {
        if (dialog == null) {
            dialog = new MessageDialog(context);
        }
        // The dialog is created once and reused; its retry acts on this call's config.
        dialog.retryAction = config::retry;

        dialog.message = message;
        dialog.show();
    }

    public final void startSync(CertificationSource source) {
        if (cancelled) {
            return;
        }

        if (dialog != null) {
            dialog.dismiss();
        }

        // The progress dialog is built only on the first call, so its FAST_SYNC flag and listener
        // source come from that call and later sources are ignored.
        if (progressDialog == null) {
            progressDialog = new SyncProgressDialog(context, source == CertificationSource.FAST_SYNC);
            progressDialog.listener = new ProgressDialogListener(this, source);
        }

        progressDialog.show();
    }
}
