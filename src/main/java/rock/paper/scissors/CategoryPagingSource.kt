package rock.paper.scissors

/** What a provider gives: a value, or the error that kept it from being had. */
sealed class Outcome

/**
 * The throwable is held rather than thrown, so a provider's failure travels as a value.
 */
class OutcomeError(val error: Throwable) : Outcome()

/**
 * value may be null, and a null value still counts as a success.
 */
class OutcomeSuccess(val value: Any?) : Outcome()

/**
 * This is a fun interface, so a Kotlin lambda can be passed as a provider.
 */
fun interface ValueProvider<T> {
    fun get(): T
}

/** One page of a load: its items and the keys of the pages before and after it (null: none). */
data class LoadedPage(
    val data: List<Any?>,
    val prevKey: Int?,
    val nextKey: Int?,
    val itemsBefore: Int,
    val itemsAfter: Int
)

/** Pages of the mods of the selected category from the mod server (pages numbered from 1). */
class CategoryPagingSource(
    val categoryProvider: ValueProvider<Outcome>,
    val sessionProvider: ValueProvider<String>
) {
    /** A [LoadedPage], or a [Failure] when the load failed. */
    suspend fun load(params: PageParams): Any = PageLoadContinuation(this, params).invoke(AppGlobals.ioScope)
}

/** Which page to load ([key] null: the first) and how many items a page holds. */
data class PageParams(val key: Int?, val loadSize: Int)
