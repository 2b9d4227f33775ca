package rock.paper.scissors

/** A cold stream of values, delivered to a ViewAction when collected. */
interface ValueStream {
    suspend fun collect(collector: ViewAction)
}

/** A source that collects its items into a collector, called with an explicit continuation. */
interface ItemSource {
    fun collectInto(collector: ViewAction, completion: Continuation<*>): Any?
}

/** Catch handler of a stream: gets the collector and the failure. */
fun interface CatchAction {
    /**
     * A suspend handler, so it may emit fallback values into the collector.
     */
    suspend fun invoke(collector: ViewAction, error: Throwable)
}

/** Transform of a combined stream: gets the collector and the latest value of every source. */
fun interface BatchTransform {
    suspend fun transform(collector: ViewAction, values: Array<Any?>)
}

/** The step run for each combined array of values; 5 selects the transform step. */
class CombineStep(completion: Continuation<*>?, val transform: BatchTransform, val label: Int) {
    /**
     * Calls transform with the same collector and array; completion is accepted but not stored.
     */
    suspend fun invoke(collector: ViewAction, values: Array<Any?>) = transform.transform(collector, values)
}
