package rock.paper.scissors;

import android.view.View;

/** Click listener that reloads a list after a failed load. */
public final class Retry implements View.OnClickListener {
    public final int kind;
    public final ListHostHolder holder;

    public Retry(int kind, ListHostHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // With no reload set the click does nothing; kind plays no part here.
        if (holder.reload != null) {
            holder.reload.run();
        }
    }
}
