package rock.paper.scissors

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.security.MessageDigest

/** Downloads the new plug-in file in the background and hands it to the task once its MD5 matches. */
object Downloader {
    @JvmStatic
    fun download(url: String, path: String, task: Task?, md5: String): Job = AppGlobals.ioScope.launch {
        val api = ServiceFactory.NETWORK_CLIENT.createByKind() as ApiService
        val target = File(path)
        val part = File("$path.part")
        val digest = MessageDigest.getInstance("MD5")
        api.download(url).byteStream().use { input ->
            part.outputStream().use { output ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    digest.update(buffer, 0, read)
                    output.write(buffer, 0, read)
                }
            }
        }
        val actual = digest.digest().joinToString("") { "%02x".format(it) }
        // A file that is not the announced one is dropped and nothing is recorded.
        if (!actual.equals(md5, ignoreCase = true) || !part.renameTo(target)) {
            part.delete()
            return@launch
        }
        task?.execute(ExportInput(target), null)
    }
}
