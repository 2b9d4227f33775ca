package rock.paper.scissors

import com.solvoza.mod.core.playermod.PlayerModService
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import java.io.File
import java.math.BigInteger
import java.security.DigestInputStream
import java.security.MessageDigest
import java.util.concurrent.Executors

/** Runs the steps of tasks one after another on its own thread. */
class TaskScheduler {
    /**
     * One daemon thread: steps run in submission order and never keep the process alive.
     */
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "task-scheduler").apply { isDaemon = true } }

    fun schedule(step: Runnable) {
        executor.execute(step)
    }

    companion object {
        @JvmField
        val SHARED = TaskScheduler()
    }
}

/** The step before connecting: the download starts resolving its file. */
class PrepareStep(val owner: Task) {
    suspend fun execute() = report(owner, FetchNameState(owner))
}

/**
 * Downloads the owner's file (the mod's URL, else the URL the request names) to its path and
 * reports connecting, the progress, the finished download and its saving; a failure, a file that
 * does not hash to the expected MD5 included, goes to ErrorTask.
 */
class ConnectTask(val owner: Task) : Runnable {
    override fun run() {
        // These casts are outside the try, so a wrong owner or task type throws from run instead
        // of going to ErrorTask.
        val request = owner as ModSyncRequest
        val mod = request.task as? PlayerModService.Mod
        val url = mod?.url ?: request.name
        // Without a mod, task must be the expected MD5 as a String.
        val md5 = mod?.md5 ?: request.task as String
        try {
            // runBlocking holds the scheduler thread for the whole download, so other steps on it
            // wait.
            runBlocking {
                report(owner, ConnectingState(owner))
                val body = ApiClient.api.download(url)
                val digest = MessageDigest.getInstance("MD5")
                var received = 0L
                // The bytes are hashed as they are read, so checking the file needs no second
                // pass.
                DigestInputStream(body.byteStream(), digest).use { input ->
                    File(request.path).outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            received += read
                            // One report per read, of up to 64 KiB each.
                            report(owner, DownloadingProgress(owner, received, body.contentLength()))
                        }
                    }
                }
                // Pads the unsigned digest to 32 hex digits, so a digest that starts with zero
                // bytes still compares equal.
                val actual = "%032x".format(BigInteger(1, digest.digest()))
                // A mismatch throws IllegalStateException, which goes to ErrorTask, and the file
                // is deleted.
                check(actual.equals(md5, ignoreCase = true)) { "$url hashes to $actual, not $md5" }
                report(owner, DownloadState(owner, url, md5))
                report(owner, SaveState(owner))
            }
        } catch (e: Exception) {
            // Only Exception is caught; the failure is handled as a separate scheduled step.
            owner.scheduler.schedule(ErrorTask(owner, e))
        }
    }
}

/** Drops the owner's partial file and reports that its download failed. */
class ErrorTask(val owner: Task, val error: Throwable) : Runnable {
    override fun run() {
        // The result of delete is ignored, so a missing file is no error.
        File((owner as ModSyncRequest).path).delete()
        runBlocking { report(owner, ModFileState(owner)) }
    }
}

/**
 * Hands state to the download's listener, then shows it on the mod's row: a failure as
 * DownloadError, and nothing once saved (the stored record stands for the mod).
 */
private suspend fun report(owner: Task, state: ConnectionStateBase) {
    val request = owner as ModSyncRequest
    // A listener of neither type is skipped, but the row still updates.
    when (val listener = request.listener) {
        is SuspendAction -> listener.invoke(state)
        is Task -> listener.execute(state, null)
    }
    // Only a mod has a row; other requests stop after the listener.
    val id = (request.task as? PlayerModService.Mod)?.id ?: return
    // update may run the lambda more than once under contention, so it must stay free of side
    // effects.
    ModSearch.downloadStates.update {
        when (state) {
            is SaveState -> it - id
            is ModFileState -> it + (id to DownloadError(id))
            else -> it + (id to state)
        }
    }
}
