package rock.paper.scissors

import com.solvoza.mod.core.playermod.PlayerModService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The mods of one category and keyword, loaded page by page from [source]: [items] holds every
 * page loaded so far, [loadState] the state of the last load (a failed load: LoadedState of the
 * Failure).
 */
class ModPager(val source: CategoryPagingSource, val pageSize: Int) {
    val items = MutableStateFlow<List<PlayerModService.Mod>>(emptyList())
    val loadState = MutableStateFlow<LoadState>(NotLoading.NOT_REACHED_END)

    /** Key of the next page to load; null once the last page is in. */
    @Volatile
    var nextKey: Int? = 1
        private set
    private val mutex = Mutex()

    @Suppress("UNCHECKED_CAST")
    suspend fun loadNext() = mutex.withLock {
        val key = nextKey ?: return@withLock
        loadState.value = LoadingState.INSTANCE
        val result = source.load(PageParams(key, pageSize))
        if (result is LoadedPage) {
            items.value = items.value + (result.data as List<PlayerModService.Mod>)
            nextKey = result.nextKey
            loadState.value = NotLoading(result.nextKey == null)
        } else {
            loadState.value = LoadedState(result)
        }
    }
}

/** The flows of the built-in mods sheet, built from the area's own steps. */
@OptIn(ExperimentalCoroutinesApi::class)
object ModSearch {
    const val PAGE_SIZE = 20

    /** The download state of each mod by id, as the downloads report them. */
    @JvmField
    val downloadStates = MutableStateFlow<Map<Any?, ConnectionStateBase?>>(emptyMap())

    /** The category tabs ("all" first, the selected one marked) for the categories' load state and selection. */
    @JvmStatic
    fun categoryTabs(view: Flow<Any?>, selected: Flow<Int>): Flow<Any?> =
        combineTransform(view, selected) { state, index ->
            val collector = ViewAction(this)
            suspendCoroutineUninterceptedOrReturn<Any?> { c ->
                CategoryListLoader(null).invoke(collector, state as LoadState, index, c)
            }
        }

    /** The selected category (LoadedState of it) of the latest tabs; a loading state passes on. */
    @JvmStatic
    fun selectedCategory(tabs: Flow<Any?>): Flow<Any?> =
        tabs.transformLatest { state ->
            val collector = ViewAction(this)
            suspendCoroutineUninterceptedOrReturn<Any?> { c ->
                ModFilterCoroutine(1, null).invoke(collector, state, ContinuationAdapter.of(c))
            }
        }

    /** One pager per selected category and keyword, its first page loading at once. */
    @JvmStatic
    fun pagers(selected: Flow<Any?>, keyword: Flow<String>, scope: CoroutineScope): Flow<Any?> =
        combine(selected, keyword) { state, key -> state to key }
            .transformLatest { (state, key) ->
                if (state is LoadedState) {
                    val category = state.value
                    val pager = ModPager(
                        CategoryPagingSource({ OutcomeSuccess(category) }, { key }),
                        PAGE_SIZE
                    )
                    emit(pager)
                    pager.loadNext()
                }
            }
            .shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * The rows of the mod list: the loaded mods narrowed by the keyword, each with its state (its
     * download's, else its stored record as ArchiveError; none for a mod not downloaded).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun rows(pagers: Flow<Any?>, states: Flow<Map<Any?, ConnectionStateBase?>>, records: Flow<Any?>, keyword: Flow<String>): Flow<Any?> =
        pagers.flatMapLatest { pager ->
            combine((pager as ModPager).items, states, records, keyword) { mods, stateMap, recs, key ->
                val stored = (recs as List<PlayerModDownloadEntity>).associateBy({ it.id }, { ArchiveError(it) })
                rowsOf(mods.map { ModItem(it, it.id !in stored) }, stored + stateMap, key)
            }
        }

    /** The rows for items: those whose name holds keyword, with their states. */
    @JvmStatic
    suspend fun rowsOf(items: List<ModItem>, states: Map<Any?, ConnectionStateBase?>, keyword: String): List<ItemData> {
        val matching = suspendCoroutineUninterceptedOrReturn<Any?> { c ->
            ModFilterCoroutine(3, null).invoke(items, keyword, ContinuationAdapter.of(c))
        }
        @Suppress("UNCHECKED_CAST")
        return suspendCoroutineUninterceptedOrReturn<Any?> { c ->
            ModFilterCoroutine(2, null).invoke((matching as Iterable<ModItem>).toList(), states, ContinuationAdapter.of(c))
        } as List<ItemData>
    }
}
