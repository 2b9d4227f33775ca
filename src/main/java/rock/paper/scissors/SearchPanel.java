package rock.paper.scissors;

import java.util.ArrayList;

import kotlinx.coroutines.Dispatchers;

/**
 * The instructions panel: a search field, category tabs and the list of codes. Its views are
 * wired on the first layout (ViewLayoutListener), then SearchCallback keeps them in step with
 * the search state. The dialog manager keeps the panel for reuse, so a dismiss leaves them running.
 */
public final class SearchPanel extends BaseDialog {
    /** ViewLayoutListener's mode for this panel. */
    public static final int resultsMode = 2;

    public final InstructionSearch search = new InstructionSearch(new Scope());
    public final InstructionAdapter adapter;
    /** Scope of the panel's collectors, on the main thread (hides the dialog's ViewContext). */
    public final TaskScope owner = Checks.scopeOf(Dispatchers.getMain());
    public final PanelSteps steps = new PanelSteps();
    private final SearchResultView searchView;

    public SearchPanel(ViewContext context) {
        super(context);
        searchView = new SearchResultView(context);
        // The adapter starts with a copy of every instruction, so the list is full before any
        // search runs.
        adapter = new InstructionAdapter(context, new ArrayList(InstructionSearch.instructions));
        // Wiring waits for layout, so the views already have their sizes when they are wired.
        searchView.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewLayoutListener(searchView.rootLayout, this, resultsMode));
        setContentView(searchView.rootLayout);
    }

    public SearchResultView getSearchView() {
        return searchView;
    }

    /**
     * Returns the same view as getSearchView.
     */
    public SearchResultView getBinding() {
        return searchView;
    }
}
