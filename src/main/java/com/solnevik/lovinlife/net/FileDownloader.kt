/*
 * Downloads a URL into a file under the app's private files directory, reuses a file already saved
 * at the same path, and returns null whenever the download fails.
 */
package com.solnevik.lovinlife.net

import com.solnevik.core.BaseApp
import com.solnevik.net.factory.OkHttpFactory
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import okhttp3.Request

object FileDownloader {

    /**
     * The file path is filesDir/dirId/id; because the default id is the current time in
     * milliseconds, only calls that pass a stable id can ever hit the cache.
     */
    suspend fun downloadFile(
        url: String?,
        dirId: String? = "temp_file",
        id: String? = System.currentTimeMillis().toString()
    ): File? {
        if (url.isNullOrEmpty()) return null
        val file =
            File("${BaseApp.instance.filesDir}/${dirId}/${id}")
        // A file already at this path is returned without making any network request.
        if (file.exists()) return file
        var fileOutput: InputStream? = null
        try {
            val request: Request = Request.Builder()
                .url(url)
                .build()
            val client = OkHttpFactory.getInstance().createClient()
            // execute() runs the request synchronously on the calling thread.
            val response = client.newCall(request).execute()
            if (!response.isSuccessful) {
                response.close()
                return null
            }
            if (file.parentFile?.exists() != true) {
                file.parentFile?.mkdirs()
            }
            file.createNewFile()
            fileOutput = response.body?.byteStream() ?: run {
                file.delete()
                return null
            }
            // Opening in append mode adds nothing to old data, because createNewFile has just made
            // this file empty.
            val outputStream: OutputStream = FileOutputStream(file, true)
            outputStream.use {
                val bytes = ByteArray(2048)
                var len = 0
                // A read may fill fewer than 2048 bytes, so each pass writes only the len bytes
                // actually read.
                while (fileOutput.read(bytes).also { len = it } != -1) {
                    outputStream.write(bytes, 0, len)
                }
                outputStream.flush()
            }
            return file
        } catch (e: Exception) {
            // the partially written file is removed below
        } finally {
            runCatching { fileOutput?.close() }
        }
        file.delete()
        return null
    }

}
