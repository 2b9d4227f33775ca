package rock.paper.scissors

/*
 * The download states that PlayerModSyncCoroutine turns into events, beside ConnectingState,
 * DownloadingProgress and DownloadError, and the events it sends on PlayerModFiles.eventChannel.
 */

/** The download is resolving the file name of the mod. */
data class FetchNameState(private val task: Task) : ConnectionStateBase() {
    override fun getTask(): Task = task
}

/** The file of [url] was downloaded; [md5] is what it must hash to. */
data class DownloadState(private val task: Task, val url: String, val md5: String) : ConnectionStateBase() {
    override fun getTask(): Task = task
}

/** The downloaded mod is to be recorded in the database. */
data class SaveState(private val task: Task) : ConnectionStateBase() {
    override fun getTask(): Task = task
}

/** The mod's file could not be written or kept. */
data class ModFileState(private val task: Task) : ConnectionStateBase() {
    override fun getTask(): Task = task
}

data class FetchNameEvent(val id: String)

data class ModInfoEvent(val id: String)

data class DownloadEvent(val id: String, val url: String, val md5: String)

data class ModSavedEvent(val id: String)

data class ModFileEvent(val id: String)

/** A mod download: the mod's [name], the [path] its file goes to, the [listener] of its states and the mod ([task]). */
data class ModSyncRequest(val name: String, val path: String, val listener: SuspendAction, val task: Any?) : Task

/** The state of a mod with no download yet. */
data class DefaultConnectionState(val id: Any?) : ConnectionStateBase() {
    override fun getTask(): Task = throw IllegalStateException("no download for $id")
}
