package rock.paper.scissors

/** Starts a download: TaskRunner prepares it, then its transfer runs on the task's scheduler. */
object Downloader {
    /**
     * A fresh TaskRunner per call, so calls share no runner state.
     */
    @JvmStatic
    suspend fun download(task: Task) = TaskRunner(task).run()
}
