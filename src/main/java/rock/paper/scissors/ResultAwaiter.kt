package rock.paper.scissors

import kotlinx.coroutines.coroutineScope

/**
 * Owns a single producer that refers back to this awaiter.
 */
class ResultAwaiter(isLoading: Boolean) {
    val producer = ResultProducer(this, isLoading)
    suspend fun awaitResult(width: Int, target: ResultTarget) {
        try {
            // Errors not addressed to this awaiter propagate out of the scope.
            coroutineScope {
                producer.produce(width, target, this)
            }
        } catch (e: FlowAbortedException) {
            // An abort raised for this awaiter just ends the wait
            if (e.owner !== this) {
                throw e
            }
        }
    }
}
