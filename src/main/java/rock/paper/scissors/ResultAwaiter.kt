package rock.paper.scissors

/**
 * Owns a single producer that refers back to this awaiter.
 */
class ResultAwaiter(isLoading: Boolean) {
    val producer = ResultProducer(this, isLoading)
    suspend fun awaitResult(width: Int, aux: ResultTarget) {
        try {
            // Errors not addressed to this awaiter propagate out of the scope.
            Checks.coroutineScope {
                producer.produce(width, aux, this)
            }
        } catch (e: FlowAbortedException) {
            // An abort raised for this awaiter just ends the wait
            if (e.owner !== this) {
                throw e
            }
        }
    }
}
