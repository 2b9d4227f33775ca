package rock.paper.scissors

class DelegatingPageCollector(
    val delegate: ValueStream,
    handler: CatchAction
) : ValueStream {
    /**
     * Invoked with the collector and the error.
     */
    val handler: CatchAction = handler

    override suspend fun collect(collector: ViewAction) {
        // A failure raised while collecting the delegate is passed on to the handler
        val error = StreamOps.catchFailure(delegate, collector)
        // A null error means the delegate finished normally and the handler is skipped.
        if (error != null) {
            handler.invoke(collector, error)
        }
    }
}
