/*
 * Copies a file into a LovinHouse folder under the public Downloads directory and returns a
 * content URI for the copy, or null on failure. It builds the target path, resolves a FileProvider
 * URI for it and streams the bytes through the ContentResolver, and the finally block closes both
 * streams whatever happens.
 */
package com.solnevik.lovinlife.page.billconduct.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

object FileExporter {


    /**
     * 将文件拷贝到公共下载目录
     */
    fun copyToDownloads(context: Context, filePath: String, fileName: String): Uri? {
        val contentResolver = context.contentResolver
        var uri: Uri? = null
        var os: OutputStream? = null
        var inputStream: FileInputStream? = null
        try {
            val downLoad = File(
                "${
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                }/LovinHouse"
            )
            if (!downLoad.exists()) {
                downLoad.mkdirs()
            }
            val newFile = File(downLoad.path, fileName)
            // The authority has to match a FileProvider configured with paths that cover this
            // folder, otherwise getUriForFile throws and the method ends up returning null.
            uri = FileProvider.getUriForFile(
                context, "com.solnevik.lovinlife.fileprovider",
                newFile
            )
            os = contentResolver.openOutputStream(uri)
            val file = File(filePath)
            if (file.exists()) {
                inputStream = FileInputStream(file)
                val buffer = ByteArray(1024)
                var len: Int
                // Copies in 1024-byte chunks; read returns -1 at end of stream, and len says how
                // much of the buffer to write.
                while (inputStream.read(buffer).also { len = it } != -1) {
                    os!!.write(buffer, 0, len)
                    os.flush()
                }
            }
            return uri
        } catch (e: Exception) {
            // 拷贝失败时返回 null
        } finally {
            try {
                os?.close()
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached only after an exception, because the success path returns inside the try.
        return null
    }

}
