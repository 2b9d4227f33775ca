package rock.paper.scissors;

import android.view.View;
import android.view.inputmethod.EditorInfo;

/**
 * Built (view, panel) for the clear button: empties the search field. Built (panel, view) for the
 * search button: searches the field's text as the keyboard's search action does.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final SearchPanel panel;
    public final SearchResultView view;
    public final boolean clear;

    /**
     * Only the argument order chooses the mode: (view, panel) clears the field and (panel, view)
     * searches.
     */
    public SearchClickListener(SearchResultView view, SearchPanel panel) {
        this.view = view;
        this.panel = panel;
        this.clear = true;
    }

    public SearchClickListener(SearchPanel panel, SearchResultView view) {
        this.view = view;
        this.panel = panel;
        this.clear = false;
    }

    @Override
    public void onClick(View clicked) {
        if (clear) {
            view.searchInput.setText("");
        } else {
            // This goes through the editor action path, so the button and the keyboard search the
            // same way.
            new SearchEditorActionListener(panel, 0, view).onEditorAction(view.searchInput, EditorInfo.IME_ACTION_SEARCH, null);
        }
    }
}
