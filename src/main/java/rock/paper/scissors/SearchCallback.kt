package rock.paper.scissors

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the panel and keeps its views in step with its search: the loading flag switches the
 * tabs for the results header, the empty flag the list for the empty text, and each new item
 * list goes into the adapter and renews the empty flag.
 */
open class SearchCallback(val panel: SearchPanel? = null, completion: Any? = null) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a panel, nothing is shown and nothing is collected.
        val panel = panel ?: return
        val search = panel.search
        panel.getSearchView().rootLayout.visibility = View.VISIBLE
        // Each collector stays active until scope is cancelled; the modes 0, 1 and 2 choose what
        // VisibilityTransform changes.
        scope.launch { search.loadingEvent.flow.collect { VisibilityTransform(panel, 0).apply(it) } }
        scope.launch { search.emptyEvent.flow.collect { VisibilityTransform(panel, 1).apply(it) } }
        scope.launch {
            search.itemsEvent.flow.collect {
                VisibilityTransform(panel, 2).apply(it)
                // This runs after the adapter has the list, so the empty flag follows the list
                // just shown.
                EmptyListCheck(panel, null).invoke(it, null)
            }
        }
    }
}
