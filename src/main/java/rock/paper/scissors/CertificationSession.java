package rock.paper.scissors;

import android.content.Context;
import android.text.Spanned;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * One real-name check run: while enabled, each state answer is cached (by ordinal, as the
 * cache-mode loader reads it) and decides the notice to show. Any state but a verified adult
 * keeps the player in the check's dialog: check again or quit the game.
 */
public final class CertificationSession {
    public final Context context;
    public boolean enabled = true;
    /**
     * There are four slots, and start fills only slot 3.
     */
    public final Subscription[] subscriptions = new Subscription[4];
    public CertificationState state;
    public Spanned notice;

    public CertificationSession(Context context) {
        this.context = context;
    }

    public void onState(CertificationState state) {
        this.state = state;
        // The state is stored by ordinal, so reordering CertificationState changes how cached
        // values read back. apply writes to disk in the background.
        context.getSharedPreferences("halo_certification", Context.MODE_PRIVATE).edit()
                .putInt("halo_certification_state", state.ordinal()).apply();
        notice = CertificationTasks.noticeFor(state, Calendar.getInstance());
        // Only ADULT and HALO_OK let the player through; every other state, NULL included, opens
        // the blocking dialog.
        if (state != CertificationState.ADULT && state != CertificationState.HALO_OK) {
            // This fallback text is used whenever noticeFor returns null, as it does for UNNAMED
            // and NULL.
            showDialog(notice != null ? notice : "你还未完成实名认证，根据相关政策要求，需通过认证才可进入游戏");
        }
    }

    /** Queries the state on a worker thread (slot 3); the answer comes back on the main thread. */
    public void start() {
        // A second start overwrites slot 3, and the earlier subscription is no longer held here.
        subscriptions[3] = new ModeBoundSource(CertificationTasks.queryState(context.getApplicationContext()),
                new ExecutionMode(2)).subscribe(new SessionAction(this, 7), null);
    }

    private void showDialog(CharSequence message) {
        // Picking a source opens nothing; the button queries the state again.
        DialogHost dialog = new DialogHost(context, new DialogArguments(
                (CertificationCallback) source -> { }, CertificationSource.SYNC, this));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(message);
        content.addView(text);
        // Each button gets its index as its action: 0 quits the game and 1 checks again.
        String[] labels = {"退出游戏", "重新检查"};
        for (int action = 0; action < 2; action++) {
            Button button = new Button(context);
            button.setText(labels[action]);
            button.setOnClickListener(new DialogButtonListener(dialog, action));
            content.addView(button);
        }
        dialog.setContentView(content);
        // The dialog cannot be cancelled, so back and outside touches do not close it; the player
        // leaves only through the buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
