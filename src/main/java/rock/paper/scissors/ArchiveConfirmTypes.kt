package rock.paper.scissors

import android.view.View
import android.widget.TextView
import com.solvoza.mod.core.db.AppDatabase
import java.util.zip.ZipFile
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
data class ArchiveError(val entry: PlayerModDownloadEntity) : ErrorBase() {
    /**
     * Rows are identified by the mod id.
     */
    override fun getId(): String = entry.id
}

/** The row's state: a download's, a failure or a stored mod; null for a mod not downloaded. */
val ItemData.error: Any? get() = state

/** The stored record of a row whose mod is downloaded. */
val ItemData.entry: PlayerModDownloadEntity? get() = (state as? ArchiveError)?.entry

/** Where stored mod files are prepared and deleted. */
object ArchiveContext {
    val dispatcher: CoroutineContext = Dispatchers.IO
}

/** Removes a stored mod's file. */
fun deleteArchive(entry: PlayerModDownloadEntity) {
    // Removes a file or a whole directory. A missing path just returns false.
    PlayerModFiles.getModFile(entry.id).deleteRecursively()
}

/**
 * Unpacks a stored mod's archive into the game's files, each entry where resolveModFile puts its
 * name, and stores the record as unpacked.
 */
fun prepareArchive(entry: PlayerModDownloadEntity) {
    // Sums the bytes written, not the archive size: entries of 1000 and 500 bytes give 1500.
    var size = 0L
    // use closes the archive even when copying fails.
    ZipFile(PlayerModFiles.getModFile(entry.id)).use { zip ->
        for (item in zip.entries()) {
            // Directory entries are skipped; the folders come from mkdirs on each file's parent.
            if (item.isDirectory) continue
            val target = PlayerModFiles.resolveModFile(item.name)
            target.parentFile?.mkdirs()
            // copyTo returns the number of bytes copied. An existing target file is overwritten.
            size += zip.getInputStream(item).use { input -> target.outputStream().use { input.copyTo(it) } }
        }
    }
    // Runs only after every entry is copied. A failure throws before this line, leaving the stored
    // record as it was.
    AppDatabase.instance.dao().update(PlayerModDownloadEntity.keyOf(entry, true, SaveStateEnum.UNCOMPRESS, size, 0))
}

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
        // Resumes before next runs. Resuming the same continuation twice throws
        // IllegalStateException, so each action may fire once.
        continuation.resume(Unit)
        next?.invoke(controller)
        return Unit
    }
}
