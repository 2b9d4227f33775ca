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

    public final MutableSharedFlow<Object> viewRef;
    public final MutableStateFlow<Integer> state;
    public final Flow<Object> dispatcher;
    public final Flow<Object> resultFlow;
    public final MutableStateFlow<String> buffer;
    public final StateFlow<String> bufferChannel;
    public final Flow<Object> job;
    public final Flow<Object> pagers;

    public KeywordSearcher(CoroutineScope scope) {
        Checks.checkNotNullParameter(scope, "scope");
        // Replays the last view (the categories' load state) to new collectors, so a late
        // subscriber still gets the current view.
        this.viewRef = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
        // Starts at 0, so the combine below waits only for a first view.
        this.state = StateFlowKt.MutableStateFlow(0);

        // The combined flow follows the latest view together with the latest state: the category
        // tabs with the selected one marked.
        this.dispatcher = ModSearch.categoryTabs(this.viewRef, this.state);

        // The selected category, following the latest tabs only.
        this.resultFlow = ModSearch.selectedCategory(this.dispatcher);

        // Starts empty; outside code reads it only through the read-only bufferChannel.
        this.buffer = StateFlowKt.MutableStateFlow("");
        this.bufferChannel = FlowKt.asStateFlow(buffer);

        // One pager per selected category and keyword; one upstream collection, bound to scope,
        // is shared by every collector.
        this.pagers = ModSearch.pagers(this.resultFlow, this.buffer, scope);

        Flow<Object> dbFlow = AppDatabase.Companion
                .getInstance()
                .observeData();
        // The job flow joins the loaded mods, the download states and the database records into
        // the rows of the mod list, narrowed by the keyword.
        this.job = ModSearch.rows(pagers, ModSearch.downloadStates, dbFlow, this.buffer);
    }

    /** Searches the mods for keyword (the server's pages and the loaded rows). */
    public void search(String keyword) {
        buffer.setValue(keyword);
    }
}
