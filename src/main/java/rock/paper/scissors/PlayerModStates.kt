package rock.paper.scissors

/*
 * The download states that PlayerModSyncCoroutine turns into events, beside ConnectingState,
 * DownloadingProgress and DownloadError, and the events it sends on PlayerModFiles.eventChannel.
 */

/** The download is resolving the file name of the mod. */
data class FetchNameState(private val task: Task) : ConnectionStateBase() {
    /**
     * As a data class, the state equals another only when their tasks are equal.
     */
    override fun getTask(): Task = task
}

/** The file of [url] was downloaded; [md5] is what it must hash to. */
data class DownloadState(private val task: Task, val url: String, val md5: String) : ConnectionStateBase() {
    /**
     * Equality covers task, url and md5, so the same task with another file is a different state.
     */
    override fun getTask(): Task = task
}

/**
 * The downloaded file is in place and its result is to be stored: the mod's record, or for the
 * plug-in update its nb_settings.json (SettingsExportTask).
 */
open class ExportInput(private val task: Task) : ConnectionStateBase() {
    /**
     * ExportInput is not a data class, so two states of one task compare by identity.
     */
    override fun getTask(): Task = task
}

/** ExportInput under the name PlayerModSyncCoroutine reads. */
class SaveState(task: Task) : ExportInput(task)

/** The mod's file could not be written or kept. */
data class ModFileState(private val task: Task) : ConnectionStateBase() {
    override fun getTask(): Task = task
}

data class FetchNameEvent(val id: String)

data class ModInfoEvent(val id: String)

/**
 * Carries url and md5 over from DownloadState together with the mod's id.
 */
data class DownloadEvent(val id: String, val url: String, val md5: String)

data class ModSavedEvent(val id: String)

data class ModFileEvent(val id: String)

/**
 * A download that TaskRunner runs: a mod's ([task] the mod, [name] its name) or the plug-in
 * update's ([name] the file's URL, [task] its MD5); the file goes to [path] and each state to
 * [listener] (a SuspendAction, or a Task such as SettingsExportTask).
 */
data class ModSyncRequest(val name: String, val path: String, val listener: Any?, val task: Any?) : Task

/** The update's download request, as UpdateCheckCoroutine builds it. */
fun Task(name: String, path: String, listener: Any?, task: Any?): Task = ModSyncRequest(name, path, listener, task)

/** The state ModFilterCoroutine gives a stored mod's row that has no other state. */
data class DefaultConnectionState(val id: Any?) : ConnectionStateBase() {
    // This state has no download, so asking it for its task always throws.
    override fun getTask(): Task = throw IllegalStateException("no download for $id")
}
