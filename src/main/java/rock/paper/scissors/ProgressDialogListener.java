package rock.paper.scissors;

/** Reports the end of a sync progress to its helper with the source it was started for. */
public final class ProgressDialogListener {
    public final SyncDialogHelper helper;
    public final CertificationSource source;

    public ProgressDialogListener(SyncDialogHelper helper, CertificationSource source) {
        this.helper = helper;
        this.source = source;
    }

    public void onFinished() {
        // Passes the source given at construction, so the helper knows which sync ended.
        helper.onSyncFinished(source);
    }
}
