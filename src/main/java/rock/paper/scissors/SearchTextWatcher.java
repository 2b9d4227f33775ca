/*
 * Keeps a search row's clear button in step with its text field: after each edit the button shows
 * when the field holds at least one character and is hidden when it is empty.
 */
package rock.paper.scissors;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Shows the clear button while the search field has text. */
public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final SearchResultView view;

    public SearchTextWatcher(int kind, SearchResultView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // GONE rather than INVISIBLE, so the hidden button also gives up its space in the layout.
        view.clearButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
