package rock.paper.scissors

import com.solvoza.mod.core.playermod.PlayerModService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Downloads a player mod: the file of the request's mod goes to the request's path, and each state
 * of the download goes to the request's listener (PlayerModFiles.manager turns them into events)
 * and into ModSearch.downloadStates for the rows' progress.
 */
object ModDownloader {
    @JvmStatic
    suspend fun download(request: ModSyncRequest) {
        val mod = request.task as PlayerModService.Mod
        suspend fun report(state: ConnectionStateBase) {
            ModSearch.downloadStates.update { it + (mod.id to state) }
            request.listener.invoke(state)
        }
        report(FetchNameState(request))
        report(ConnectingState(request))
        val target = File(request.path)
        try {
            withContext(Dispatchers.IO) {
                val body = ApiClient.api.download(mod.url)
                val total = body.contentLength()
                target.parentFile?.mkdirs()
                body.byteStream().use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        var received = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            received += read
                            report(DownloadingProgress(request, received, total))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A download that could not be written leaves no partial file.
            target.delete()
            report(ModFileState(request))
            return
        }
        report(DownloadState(request, mod.url, mod.md5))
        report(SaveState(request))
        ModSearch.downloadStates.update { it - mod.id }
    }
}
