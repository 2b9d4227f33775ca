package rock.paper.scissors;

import android.view.View;

/** Kind 0 (outside the card): closes the panel. Kind 1 (back): leaves the search results. */
public final class PanelClickListener implements View.OnClickListener {
    public final SearchPanel panel;
    public final int kind;

    public PanelClickListener(SearchPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 acts as back.
        if (kind == 0) {
            panel.dismiss();
        } else {
            // Clears the query and then stops loading, so the input is empty when the results
            // close.
            panel.getSearchView().searchInput.setText("");
            panel.search.setLoading(false);
        }
    }
}
