/*
 * Handles clicks on dialog buttons. Action 0 dismisses the dialog and ends the process. Any other
 * action dismisses it, passes the stored source to the callback, and, when the session is enabled,
 * starts a fresh state query. That query's subscription replaces whatever sits in slot 3 of the
 * session's subscription array.
 */
package rock.paper.scissors;

import android.content.Context;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final DialogHost dialog;

    public DialogButtonListener(DialogHost dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                // System.exit(0) terminates the whole process, so nothing after the dismiss gets a
                // chance to run.
                System.exit(0);
                return;

            default:
                dialog.dismiss();
                DialogArguments args = dialog.host;
                // The dialog's arguments are unpacked by position. first, second and third must
                // hold the callback, source and session, or these casts throw ClassCastException.
                CertificationCallback callback = (CertificationCallback) args.first;
                CertificationSource source = (CertificationSource) args.second;
                CertificationSession session = (CertificationSession) args.third;
                callback.onSource(source);
                if (session.enabled) {
                    // Query the state again and replace the subscription held in slot 3.
                    Context applicationContext = session.context.getApplicationContext();
                    AsyncSource stateSource = CertificationTasks.queryState(applicationContext);
                    ExecutionMode mode = new ExecutionMode(2);
                    ResultSubscription subscription = new ModeBoundSource(stateSource, mode)
                            .subscribe(new SessionAction(session, 7), null);
                    Subscription[] subscriptions = session.subscriptions;
                    Subscription previous = subscriptions[3];
                    // Disposing the earlier subscription before storing the new one keeps at most
                    // one state query alive in slot 3; an empty slot simply receives the new one.
                    if (previous != null) {
                        previous.dispose();
                    }
                    subscriptions[3] = subscription;
                }
                return;
        }
    }
}
