package rock.paper.scissors;

import android.view.View;

/**
 * The update hint's first button: 0 (cancel) closes the hint; 1 (exit, for a forced update) closes
 * it and ends the game, since it cannot go on without the update.
 */
public final class HintButtonListener implements View.OnClickListener {
    public final HintDialog dialog;
    public final int action;

    public HintButtonListener(HintDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Only action 1 ends the process; any other value only closes the hint.
        if (action == 1) {
            System.exit(0);
        }
    }
}
