package rock.paper.scissors

import com.solvoza.mod.core.playermod.PlayerModService.Category

class PageLoadContinuation(
    val source: CategoryPagingSource,
    val params: PageParams
) : suspend (TaskScope) -> Any {

    /**
     * Any exception, including one from the fetch, returns a Failure instead of escaping the
     * coroutine; cancellation still ends it.
     */
    override suspend fun invoke(scope: TaskScope): Any {
        try {
            val selected = when (val outcome = source.categoryProvider.get()) {
                is OutcomeError -> return Failure(outcome.error)
                is OutcomeSuccess -> outcome.value as Category
            }
            // Pages are numbered from 1
            val page = params.key ?: 1
            val api = ApiClient.api
            val token = ApiConstants.token
            val category = selected.id
            val session = source.sessionProvider.get()
            val items = api.fetch(token, category, session, page, params.loadSize)
            // No previous key on page 1; the next key is only set after a full page, e.g. 20 items
            // of 20 gives page+1.
            return LoadedPage(
                items,
                if (page <= 1) null else page - 1,
                // A full page means more items may follow
                if (items.size >= params.loadSize) page + 1 else null,
                Int.MIN_VALUE,
                Int.MIN_VALUE
            )
        } catch (t: Throwable) {
            if (t is kotlin.coroutines.cancellation.CancellationException) throw t
            return Failure(t)
        }
    }
}
