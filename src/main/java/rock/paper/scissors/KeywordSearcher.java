package rock.paper.scissors;

import com.solvoza.mod.core.db.AppDatabase;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class KeywordSearcher {

    public final MutableSharedFlow<Object> categories;
    public final MutableStateFlow<Integer> selectedIndex;
    public final Flow<Object> categoryTabs;
    public final Flow<Object> selectedCategory;
    public final MutableStateFlow<String> keyword;
    public final StateFlow<String> keywordState;
    public final Flow<Object> rows;
    public final Flow<Object> pagers;

    public KeywordSearcher(CoroutineScope scope) {
        Checks.checkNotNullParameter(scope, "scope");
        // Replays the last view (the categories' load state) to new collectors, so a late
        // subscriber still gets the current view.
        this.categories = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
        // Starts at 0, so the combine below waits only for a first view.
        this.selectedIndex = StateFlowKt.MutableStateFlow(0);

        // The combined flow follows the latest view together with the latest state: the category
        // tabs with the selected one marked.
        this.categoryTabs = ModSearch.categoryTabs(this.categories, this.selectedIndex);

        // The selected category, following the latest tabs only.
        this.selectedCategory = ModSearch.selectedCategory(this.categoryTabs);

        // Starts empty; outside code reads it only through the read-only keywordState.
        this.keyword = StateFlowKt.MutableStateFlow("");
        this.keywordState = FlowKt.asStateFlow(keyword);

        // One pager per selected category and keyword; one upstream collection, bound to scope,
        // is shared by every collector.
        this.pagers = ModSearch.pagers(this.selectedCategory, this.keyword, scope);

        Flow<Object> dbFlow = AppDatabase.Companion
                .getInstance()
                .observeData();
        // The rows flow joins the loaded mods, the download states and the database records into
        // the rows of the mod list, narrowed by the keyword.
        this.rows = ModSearch.rows(pagers, ModSearch.downloadStates, dbFlow, this.keyword);
    }

    /** Searches the mods for keyword (the server's pages and the loaded rows). */
    public void search(String keyword) {
        this.keyword.setValue(keyword);
    }
}
