package rock.paper.scissors

/** Receives each state of a download as the download moves on. */
interface SuspendAction {
    /**
     * Called once per state, in order; the download waits until it returns.
     */
    suspend fun invoke(connectionState: ConnectionStateBase)
}
