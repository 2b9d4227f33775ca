package rock.paper.scissors

class DelegatingPageCollector(
    val delegate: ValueStream,
    handler: CatchAction
) : ValueStream {
    /**
     * Stored under the wider Transform type so it can be invoked with the value and the error.
     */
    val handler: Transform = handler

    override suspend fun collect(value: ViewAction) {
        // A failure raised while collecting the delegate is passed on to the handler
        val error = StreamOps.catchFailure(delegate, value)
        // A null error means the delegate finished normally and the handler is skipped.
        if (error != null) {
            handler.invoke(value, error)
        }
    }
}
