/*
 * Shows a SearchPanel in a bare activity and drives it through its SearchResultView: category tabs
 * filter the adapter, a search with no match shows the empty view and hides the results, and the
 * back button restores the full list of 18 items with an empty input. A separate test builds a
 * SearchBar on its own to check its keyboard action and Enter handling. Main-looper tasks are
 * drained after each action so the adapter and visibility reflect it.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The instructions panel as it is shown: tabs, category filter, search, empty state, back. */
@RunWith(RobolectricTestRunner.class)
public class SearchPanelTest {
    SearchPanel panel;
    SearchResultView view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppGlobals.context = activity;
        AppGlobals.dialogManager = new ItemRepository();
        panel = new SearchPanel(new ViewContext(activity));
        panel.show();
        view = panel.getSearchView();
        // The global layout callback is fired by hand so the view's first-layout work runs before
        // any test looks at it.
        view.rootLayout.getViewTreeObserver().dispatchOnGlobalLayout();
        idle();
    }

    static void idle() {
        // Runs every task queued on the main looper, so posted list updates land before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text, clicks search, then drains the looper so the results are in place.
     */
    void searchFor(String text) {
        view.searchInput.setText(text);
        view.searchButton.performClick();
        idle();
    }

    @Test
    public void theSearchBarKeyboardShowsDoneAndEnterAddsNoLineBreak() {
        SearchBar bar = new SearchBar(view.context, new FocusDelayer((Window) null));
        EditorInfo info = new EditorInfo();
        bar.searchField.onCreateInputConnection(info);
        // The flag must be clear so the keyboard shows its action key instead of a plain Enter.
        assertEquals(0, info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        bar.searchField.setText("god");
        bar.searchField.setSelection(3);
        // Enter down and up with the cursor at the end of "god"; afterwards the text is unchanged,
        // so no line break was inserted.
        bar.searchField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        bar.searchField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("god", bar.searchField.getText().toString());
    }

    @Test
    public void aTabShowsOnlyItsCategory() {
        RadioButton other = new RadioButton(view.context);
        other.setText("其他");
        // The new tab is registered with addTab and also added to tabGroup; checking it selects a
        // category that has no items here.
        view.addTab(other);
        view.tabGroup.addView(other);
        other.setChecked(true);
        idle();
        assertEquals("其他", panel.search.category);
        assertEquals(0, panel.adapter.getItemCount());
        assertEquals(View.VISIBLE, view.emptyView.getVisibility());

        ((RadioButton) view.tabGroup.getChildAt(1)).setChecked(true);
        idle();
        assertEquals(18, panel.adapter.getItemCount());
        assertEquals(View.GONE, view.emptyView.getVisibility());
    }

    @Test
    public void searchWithoutMatchShowsTheEmptyStateAndBackRestores() {
        searchFor("no such code");
        assertEquals(0, panel.adapter.getItemCount());
        assertEquals(View.VISIBLE, view.emptyView.getVisibility());
        assertEquals(View.GONE, view.resultView.getVisibility());

        // Back clears the query and shows the content and result views again with all 18 items.
        view.backButton.performClick();
        idle();
        assertEquals(18, panel.adapter.getItemCount());
        assertEquals(View.VISIBLE, view.contentView.getVisibility());
        assertEquals(View.VISIBLE, view.resultView.getVisibility());
        assertEquals("", view.searchInput.getText().toString());
    }
}
