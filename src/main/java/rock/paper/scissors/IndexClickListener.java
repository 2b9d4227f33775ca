package rock.paper.scissors;

import android.view.View;

/** Takes clicks on the panel's card, so they do not reach the backdrop that closes it. */
public final class IndexClickListener implements View.OnClickListener {
    public final int kind;

    public IndexClickListener(int kind) {
        this.kind = kind;
    }

    /**
     * Empty: consuming the click is what stops it reaching the backdrop.
     */
    @Override
    public void onClick(View view) {
    }
}
