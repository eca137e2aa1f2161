/*
 * Streams a URL into a file in the app's private musica folder in 1 KB chunks, reporting percent
 * progress and then success or failure through the two callbacks. download must be called from a
 * coroutine. It switches to the main dispatcher only around the callback calls, so the caller's
 * dispatcher decides which thread the reads and writes run on.
 */
package app.listeners

import jalvovia.wicca.calendariowicca.MainActivity
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileDownloader(
    private val url: String,
    private val activity: MainActivity,
    private val fileName: String,
    private val onProgress: (Int) -> Unit,
    private val onDone: (Boolean) -> Unit
) {
    /**
     * Saves the response to filesDir/musica/fileName. Both callbacks run on the main thread, and
     * any exception reports onDone(false) and removes a partly written file, whose presence would
     * mark the sound as downloaded.
     */
    suspend fun download() {
        try {
            val u = URL(url)
            val conn = u.openConnection()
            conn.connect()
            // Content length is -1 when the server sends none, and the check below then skips
            // every progress report.
            val fileLength = conn.contentLength
            val input = BufferedInputStream(u.openStream())
            val resFolder = File(activity.filesDir, "musica")
            if (!resFolder.exists()) resFolder.mkdir()
            val outputFile = File(resFolder, fileName)
            val output = FileOutputStream(outputFile)

            val data = ByteArray(1024)
            var total: Long = 0
            var count: Int
             while (input.read(data).also { count = it } != -1) {
                total += count.toLong()
                if (fileLength > 0) {
                    // Percent of bytes received so far. For example, 512 of 2048 bytes gives 512 *
                    // 100 / 2048 = 25. Multiplying the Long total first keeps large files from
                    // overflowing Int.
                    val progreso = (total * 100 / fileLength).toInt()
                    withContext(Dispatchers.Main) { onProgress(progreso) }
                }
                output.write(data, 0, count)
            }

            output.flush()
            output.close()
            input.close()

            withContext(Dispatchers.Main) { onDone(true) }
        } catch (e: Exception) {
            File(activity.filesDir, "musica/$fileName").delete()
            withContext(Dispatchers.Main) {
                println("ERrour: $e")
                onDone(false)
            }
        }
    }
}
