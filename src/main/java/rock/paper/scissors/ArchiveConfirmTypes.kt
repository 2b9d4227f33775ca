package rock.paper.scissors

import android.view.View
import android.widget.TextView
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

// The receivers ArchiveConfirmLambda's labels work on.

/** The producer a channel flow sends into (label 0). */
typealias ProducerChannel = ProducerScope<Any?>

typealias ValueSink = SendChannel<Any?>

/** Takes a signal (label 1). */
interface SignalReceiver {
    suspend fun receive(signal: Unit)
}

/** An event handled on its handler's dispatcher (label 2). */
interface DispatchEvent

interface EventHandler {
    val dispatcher: CoroutineContext

    suspend fun process(event: DispatchEvent)
}

/** How an expandable section shows (label 4): without arrow, collapsed or expanded. */
enum class ExpandState { PLAIN, COLLAPSED, EXPANDED }

interface ExpandableHolder {
    val arrowIcon: View?
    val expanded: Boolean
    val listView: View?
    val emptyView: View?
    val expandIcon: View?
    val labelView: TextView?
}

/** State of a mod row whose download is stored: its record. */
class ArchiveError(val entry: PlayerModDownloadEntity) : ConnectionStateBase() {
    override fun getTask(): Task = throw IllegalStateException("stored mod ${entry.id} has no download")
}

/** The row's state when it is a failure or a stored mod; null while there is none. */
val ItemData.error: Any? get() = state

/** The stored record of a row whose mod is downloaded. */
val ItemData.entry: PlayerModDownloadEntity? get() = (state as? ArchiveError)?.entry

/** Where stored mod files are prepared and deleted. */
object ArchiveContext {
    val dispatcher: CoroutineContext = Dispatchers.IO
}

/** Removes a stored mod's file. */
fun deleteArchive(entry: PlayerModDownloadEntity) {
    PlayerModFiles.getModFile(entry.id).deleteRecursively()
}

/** Makes sure a stored mod's file is in place before it is used; false when it is missing. */
fun prepareArchive(entry: PlayerModDownloadEntity): Boolean = PlayerModFiles.getModFile(entry.id).exists()

/**
 * A confirm dialog's button: closes the dialog, resumes the caller waiting on it, then runs next
 * (if any) with the dialog.
 */
class DialogResultAction(
    val continuation: Continuation<Unit>,
    val code: Int,
    val next: Function1<Any?, Any?>? = null,
) : Function1<Any?, Any?> {
    override fun invoke(controller: Any?): Any? {
        (controller as? PageController)?.dismiss()
        continuation.resume(Unit)
        next?.invoke(controller)
        return Unit
    }
}
