package rock.paper.scissors

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import com.solvoza.mod.core.db.AppDatabase
import com.solvoza.mod.core.playermod.PlayerModService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/* The lists, rows and listeners of the built-in mods sheet (SuggestionHolder) and the manage page (ModuleManagerDialog). */

private fun rowText(context: ViewContext, text: String, size: Float, color: String): TextView =
    TextView(context).apply {
        this.text = text
        textSize = size
        setTextColor(Color.parseColor(color))
        gravity = Gravity.CENTER_VERTICAL
        // Every row gets 16dp side padding and a 44dp height; callers that need another size
        // replace the layoutParams afterwards.
        setPadding(Checks.dpToPx(context, 16f), 0, Checks.dpToPx(context, 16f), 0)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Checks.dpToPx(context, 44f))
    }

/** Finds the shown sheet whose content is [content]. */
internal fun sheetOf(content: BaseContentView): SheetDialogBase? =
    AppGlobals.getDialogManager().getDialogs(content.viewContext)
        .firstOrNull { it is SheetDialogBase && it.contentView === content } as SheetDialogBase?

class ModTextHolder(val textView: TextView) : BaseHolder(textView)

/** The category tabs; a tap selects one through [callback]. */
class CategoryListAdapter(val context: ViewContext, val callback: CategorySelectCallback) :
    ListAdapterBase<ModDownloadWithCategory, ModTextHolder>(ModDownloadDiffCallback(0)) {
    override fun onCreateViewHolder(parent: ArchiveListView, viewType: Int): BaseHolder =
        ModTextHolder(rowText(context, "", 14f, "#FF666666").apply {
            // Tabs are as wide as their text and 40dp tall, replacing the full-width 44dp params
            // from rowText.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Checks.dpToPx(context, 40f))
        })

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val item = getItem(position)
        (holder as ModTextHolder).textView.apply {
            text = item.category.name
            // The highlight comes from the submitted list's selected flag, so it moves only when a
            // new list is submitted.
            setTextColor(Color.parseColor(if (item.selected) "#FF1383EB" else "#FF666666"))
            // Uses the position bound here; a tap only sets the searcher's selectedIndex and
            // leaves this list as it is.
            setOnClickListener { callback.onSelect(position) }
        }
    }
}

/** Tells the sheet's searcher which tab was tapped. */
class CategorySelectCallback(val binding: ArchiveToolbarView, val kind: Int, val holder: SuggestionHolder) {
    fun onSelect(position: Int) {
        holder.searcher.selectedIndex.value = position
    }
}

/** The mods of the selected category, page by page; [stateFlow] is the load state of its pager. */
class ModListAdapter(val context: ViewContext, val callback: ModItemCallback) :
    ListAdapterBase<ItemData, BaseHolder>(ModDownloadDiffCallback(1)) {
    /**
     * Null until the searcher hands over its first pager.
     */
    val loadStates = MutableStateFlow<ModPager?>(null)
    private val listeners = ArrayList<LoadStateListener>()

    /**
     * Follows the load state of whichever pager is current and drops the old one when a new pager
     * is set; with no pager it reports NotLoading.NOT_REACHED_END.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val stateFlow = DistinctFlow(loadStates.flatMapLatest { it?.loadState ?: flowOf(NotLoading.NOT_REACHED_END) }, DefaultKeySelector.INSTANCE)

    var pager: ModPager?
        get() = loadStates.value
        set(value) {
            loadStates.value = value
        }

    /** Runs each time new rows are shown. */
    var onRows: Runnable? = null

    fun addStateListener(listener: LoadStateListener) {
        listeners.add(listener)
    }

    fun dispatchState(state: LoadState) {
        // Listeners are told in the order they were added.
        for (listener in listeners) listener.onState(state)
    }

    override fun onCreateViewHolder(parent: ArchiveListView, viewType: Int): BaseHolder {
        val view = ProgressItemView(context, 0)
        return ModProgressHolder(view)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val data = getItem(position)
        val view = (holder as ModProgressHolder).view
        view.titleView.text = data.mod.name
        view.subtitleView.text = data.mod.description
        val bar = view.progressBar
        when (val state = data.state) {
            is DownloadingProgress -> {
                // Whole percent of the bytes so far, e.g. 512 of 2048 gives 25; a total of zero or
                // less shows 0 instead of dividing by it.
                val percent = if (state.totalBytes > 0) (state.receivedBytes * 100 / state.totalBytes).toInt() else 0
                bar.progress = percent
                bar.setText("$percent%")
            }
            // Any state not named here or below shows "等待".
            null, is DefaultConnectionState, is DownloadError -> bar.setText("下载")
            is ArchiveError -> bar.setText("已下载")
            else -> bar.setText("等待")
        }
        holder.itemView.setOnClickListener { callback.onClick(data) }
    }
}

class ModProgressHolder(val view: ProgressItemView) : BaseHolder(view.rootLayout)

/** Sends a tapped mod row to the sheet's events. */
class ModItemCallback(val kind: Int, val holder: SuggestionHolder) {
    fun onClick(item: ItemData) {
        holder.events.send(item)
    }
}

/** The footer row of the mod list: loading, failed (tap to retry) or more to load (tap to load). */
class ModFooterAdapter(val context: ViewContext, val callback: FooterCallback) : RecyclerAdapterBase() {
    /**
     * Starts as reached-end so the footer stays hidden until the first real state arrives.
     */
    var state: LoadState = NotLoading.REACHED_END
        set(value) {
            field = value
            // A full refresh, because the row count itself flips between 0 and 1.
            notifyDataSetChanged()
        }

    /**
     * Only a finished load with no more pages hides the footer; every other state shows one row.
     */
    override fun getItemCount(): Int = if (state is NotLoading && state.endOfPaginationReached) 0 else 1

    override fun onCreateViewHolder(parent: ArchiveListView, viewType: Int): BaseHolder =
        ModTextHolder(rowText(context, "", 12f, "#FF999999").apply { gravity = Gravity.CENTER })

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        (holder as ModTextHolder).textView.apply {
            text = when (state) {
                is LoadingState -> "加载中..."
                is LoadedState -> "加载失败，点击重试"
                else -> "加载更多"
            }
            // Every state takes the tap, including loading, and each tap asks the pager for its
            // next page.
            setOnClickListener { callback.onRetry() }
        }
    }
}

/** Loads the next page (or the failed one again) of the sheet's mod list. */
class FooterCallback(val kind: Int, val holder: SuggestionHolder) {
    fun onRetry() {
        // A tap before the first pager arrives does nothing.
        val pager = holder.modListAdapter.pager ?: return
        // Launched in the sheet's scope, so it stops when that scope is cancelled.
        holder.scope.launch { pager.loadNext() }
    }
}

/** Hands the mod list's load state to the footer. */
class LoadStateListener(val kind: Int, val footer: ModFooterAdapter) {
    fun onState(state: LoadState) {
        footer.state = state
    }
}

/** The rows of [first] followed by those of [second]. */
class CombinedAdapter(val first: RecyclerAdapterBase, val second: RecyclerAdapterBase) : RecyclerAdapterBase() {
    /**
     * Any change in either part redraws everything: the second part's positions shift with the
     * first's count, so its ranges cannot be passed on as they are.
     */
    private val forward = object : DataObserver {
        override fun onItemRangeChanged(startPosition: Int, itemCount: Int, payload: Any?) = notifyDataSetChanged()
        override fun onItemRangeInserted(startPosition: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeRemoved(startPosition: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int) = notifyDataSetChanged()
    }

    init {
        first.registerObserver(forward)
        second.registerObserver(forward)
    }

    override fun getItemCount(): Int = first.itemCount + second.itemCount

    /**
     * Type 0 is a row of the first adapter and 1 a row of the second; each part is always asked
     * for its type 0, so each can have only one kind of row.
     */
    override fun getItemViewType(position: Int): Int = if (position < first.itemCount) 0 else 1

    override fun onCreateViewHolder(parent: ArchiveListView, viewType: Int): BaseHolder =
        if (viewType == 0) first.onCreateViewHolder(parent, 0) else second.onCreateViewHolder(parent, 0)

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // The second part sees its own positions, counted from the end of the first.
        if (position < first.itemCount) first.onBindViewHolder(holder, position)
        else second.onBindViewHolder(holder, position - first.itemCount)
    }
}

class DefaultKeySelector private constructor() {
    companion object {
        @JvmField
        val INSTANCE = DefaultKeySelector()
    }
}

class DefaultEquivalence private constructor() {
    companion object {
        @JvmField
        val INSTANCE = DefaultEquivalence()
    }
}

/**
 * Shows the mod list's load state on the sheet: the footer, and the empty overlay only while no
 * row is shown after a finished or failed load (looked at again whenever new rows are shown).
 */
class ModListCollector(val owner: SuggestionHolder, val kind: Int, val binding: ArchiveToolbarView) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as LoadState
        val adapter = owner.modListAdapter
        adapter.dispatchState(state)
        // Replaced on every state so it always checks against the latest one; it runs now and
        // again after each submitted row list is applied.
        adapter.onRows = Runnable {
            // The overlay shows only when there are no rows and the state is not loading.
            binding.emptyContainer.visibility = if (adapter.itemCount == 0 && state !is LoadingState) View.VISIBLE else View.GONE
            binding.emptyText.text = if (state is LoadedState) "加载失败" else "暂无模组"
        }
        adapter.onRows?.run()
    }
}

/** Handles the sheet's events: a tapped mod row starts its download (or its confirm). */
class SuggestionCollector(val holder: SuggestionHolder, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ItemData) {
            ArchiveConfirmLambda(5, holder.contentView).apply(value)
        }
    }
}

/** Back (0) closes the built-in mods sheet; manage (1) opens the manage page. */
class BindingClickListener(val binding: ArchiveToolbarView, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any kind other than 0 opens the manage page.
        if (kind == 0) sheetOf(binding)?.dismiss() else ModuleManagerDialog(binding.viewContext).show()
    }
}

/** A touch on the card outside the search field hides the keyboard. */
class BindingTouchListener(val binding: ArchiveToolbarView) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Without the input service the field still loses focus.
        val imm = binding.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
        binding.searchInput.clearFocus()
        // Returning false leaves the touch unconsumed, so the card still handles it.
        return false
    }
}

/** Title (0) and back (1) of the manage page close it. */
class PageClickListener(val page: ArchivePageLayout, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        sheetOf(page)?.dismiss()
    }
}

/** The downloaded mods of the manage page; a row's delete removes the record and its file. */
class DownloadRecordAdapter(val ctx: ViewContext, val listener: SelectionListener) :
    ListAdapterBase<PlayerModDownloadRow, BaseHolder>(ModDownloadDiffCallback(2)) {
    override fun onCreateViewHolder(parent: ArchiveListView, viewType: Int): BaseHolder {
        val row = LinearLayout(ctx).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Checks.dpToPx(ctx, 48f))
            addView(rowText(ctx, "", 14f, "#FF333333").apply { layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f) })
            addView(rowText(ctx, "删除", 12f, "#FFFF4D4F").apply { layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT) })
        }
        return RecordHolder(row)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val entity = getItem(position).entity
        val row = (holder as RecordHolder).row
        (row.getChildAt(0) as TextView).text = entity.name
        // The row stays until the records flow in records() emits without it; this does not change
        // the list.
        row.getChildAt(1).setOnClickListener {
            AppGlobals.mainScope.launch { ModSheetLoader.delete(entity) }
        }
    }
}

class RecordHolder(val row: LinearLayout) : BaseHolder(row)

/** The jobs of the two player-mod pages. */
object ModSheetLoader {
    /** The sheet's job: loads the categories, shows the tabs, the rows and the load state, handles the events. */
    @JvmStatic
    fun block(holder: SuggestionHolder, binding: ArchiveToolbarView): suspend CoroutineScope.() -> Unit = {
        val searcher = holder.searcher
        launch { loadCategories(searcher) }
        launch {
            searcher.categoryTabs.collect { state ->
                if (state is LoadedState) {
                    @Suppress("UNCHECKED_CAST")
                    holder.categoryListAdapter.submitList(state.value as List<ModDownloadWithCategory>)
                }
            }
        }
        launch { searcher.pagers.collect { holder.modListAdapter.pager = it as ModPager } }
        launch {
            // onRows runs after the diff is applied, so the empty check sees the new item count.
            @Suppress("UNCHECKED_CAST")
            searcher.rows.collect { rows -> holder.modListAdapter.submitList(rows as List<ItemData>) { holder.modListAdapter.onRows?.run() } }
        }
        launch {
            // The body runs with holder.scope as receiver, and this launch stays suspended until
            // it completes.
            suspendCoroutineUninterceptedOrReturn<Any?> { c ->
                ModEntryUpdateCoroutine(holder, binding, null).invoke(holder.scope, ContinuationAdapter.of(c))
            }
        }
        launch {
            suspendCoroutineUninterceptedOrReturn<Any?> { c -> SuggestionLambda(holder, null).invoke(holder.scope, c as Continuation<Unit>) }
        }
    }

    /** Puts the server's categories (loading first) into the searcher's view. */
    suspend fun loadCategories(searcher: KeywordSearcher) {
        // Loading goes out before the request, so anyone watching categories sees it during the
        // wait.
        searcher.categories.emit(LoadingState.INSTANCE)
        // A failed request becomes an empty loaded list, never an error state.
        val categories = try {
            withContext(Dispatchers.IO) { ApiClient.api.categories(ApiConstants.token) }
        } catch (e: Exception) {
            emptyList<PlayerModService.Category>()
        }
        searcher.categories.emit(LoadedState(categories))
    }

    /** The manage page's job: lists the records whose name holds the typed keyword. */
    @JvmStatic
    fun records(dialog: ModuleManagerDialog, page: ArchivePageLayout): suspend CoroutineScope.() -> Unit = {
        recordRows(AppDatabase.instance.dao().observeAll(), dialog.keyword).flowOn(Dispatchers.IO).collect { rows ->
            dialog.downloadRecordAdapter.submitList(rows)
            page.emptyLayout.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            page.emptyText.text = "暂无模组"
        }
    }

    /** Records narrowed to those whose name holds the keyword, as rows. */
    @JvmStatic
    fun recordRows(records: Flow<List<PlayerModDownloadEntity>>, keyword: Flow<String>): Flow<List<PlayerModDownloadRow>> =
        combine(records, keyword) { list, key ->
            list.filter { key.isEmpty() || TextMatcher.matches(it.name, key) }.map { PlayerModDownloadRow(it, null) }
        }

    /** Deletes the record and the mod's file. */
    suspend fun delete(entity: PlayerModDownloadEntity) = withContext(Dispatchers.IO) {
        // The record is deleted first, then the file.
        AppDatabase.instance.dao().delete(entity)
        PlayerModFiles.getModFile(entity.id).delete()
    }
}
