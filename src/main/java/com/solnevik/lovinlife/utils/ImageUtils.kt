/*
 * Writes a Bitmap out as PNG bytes, either into the app cache, a folder under the external storage
 * root, or the shared MediaStore images collection. Before Android Q the code writes a File
 * directly; from Q on it inserts a MediaStore row with a Pictures-relative path and streams the
 * bytes into the returned Uri. Every gallery write goes through compressAndClose, which owns
 * closing the stream. saveImage reports its outcome through an optional callback, while
 * saveImageToGallery and saveImageFromFile return nothing and can throw FileNotFoundException.
 */
package com.solnevik.lovinlife.utils

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.Images
import com.solnevik.core.utils.ext.requestPermission
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object ImageUtils {
    /**
     * Save bitmap to specific folder
     *
     * @param context  android context
     * @param bitmap   image bitmap data
     * @param folderName   target save folder
     */
    fun saveImage(context: Context, bitmap: Bitmap?, folderName: String = "com.example.lovinlife", callback:((String)->Unit)?=null) {
        // A null bitmap ends the call before any permission request, and the callback gets an
        // empty path.
        if (bitmap == null) {
            callback?.invoke("")
            return
        }

        // The rest runs inside the lambda passed to requestPermission, so the callback fires only
        // after the grant flag is delivered.
        context.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) { grant, _->
            if(!grant) {
                callback?.invoke("")
                return@requestPermission
            }
            // Below Q the image is written as a plain file; from Q on it goes through MediaStore
            // with a relative path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // save to external storage dir
                try {
                    // With the default folderName this is the external root plus
                    // /com.example.lovinlife, created with any missing parents.
                    val path = File(Environment.getExternalStorageDirectory().toString() + "/" + folderName)
                    if (!path.exists()) {
                        path.mkdirs()
                    }
                    // The name is the current epoch milliseconds, so a clock reading of 123456789
                    // gives 123456789.jpg.
                    val imageName = "${System.currentTimeMillis()}.jpg"
                    val file = File(path, imageName)
                    val outputStream = file.outputStream()
                    bitmap.compressAndClose(outputStream)
                    callback?.invoke(file.path)
                } catch (e: Exception) {
                    callback?.invoke("")
                }
            } else {
                val values = createMediaValues()
                // The image lands under Pictures/, for example Pictures/com.example.lovinlife with
                // the default folderName.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/$folderName")
                values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)

                // The let block ends in Unit, so the elvis branch runs only when insert returns
                // null; a null output stream still reports whatever path getPathFromUri gives.
                context.contentResolver.insert(Images.Media.EXTERNAL_CONTENT_URI, values)?.let {
                    context.contentResolver.openOutputStream(it)?.apply {
                        bitmap.compressAndClose(this)
                    }
                    callback?.invoke(ImageFileUtils.getPathFromUri(context, it) ?: "")
                    return@let
                } ?: callback?.invoke("")
            }
        }
    }

    /**
     * Creates content values for media files.
     */
    private fun createMediaValues(): ContentValues = ContentValues().apply {
        // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, as MediaStore expects,
        // and the MIME type matches the PNG bytes compressAndClose writes.
        put(Images.Media.MIME_TYPE, "image/png")
        put(Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        put(Images.Media.DATE_TAKEN, System.currentTimeMillis())
    }


    /**
     * Saves an image to gallery.
     *
     * @param context context
     * @param bitmap bitmap needed to be saved
     */
    @Throws(FileNotFoundException::class)
    fun saveImageToGallery(context: Context, bitmap: Bitmap?, folderName: String = "com.example.lovinlife") {
        if (bitmap == null) {
            return
        }
        // On Q and later the row is marked pending while the bytes are written, then cleared with
        // an update so the finished image becomes visible in the collection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = createMediaValues()
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/$folderName")
            values.put(MediaStore.Video.Media.IS_PENDING, true)

            context.contentResolver.insert(Images.Media.EXTERNAL_CONTENT_URI, values)?.let {
                context.contentResolver.openOutputStream(it)?.apply {
                    bitmap.compressAndClose(this)
                }
                values.put(MediaStore.Video.Media.IS_PENDING, false)
                context.contentResolver.update(it, values, null, null)
            }
        } else {
            val path = File(Environment.getExternalStorageDirectory().toString() + "/" + folderName)
            if (!path.exists()) {
                path.mkdirs()
            }
            val imageName = "${System.currentTimeMillis()}.jpg"
            val file = File(path, imageName)

            // Unlike saveImage, a failure to open the file here propagates as
            // FileNotFoundException to the caller.
            val outputStream = file.outputStream()

            bitmap.compressAndClose(outputStream)


            // Registers the written file by its absolute path so it appears in the media
            // collection.
            val values = createMediaValues()
            values.put(Images.Media.DATA, file.absolutePath)
            context.contentResolver.insert(Images.Media.EXTERNAL_CONTENT_URI, values)
        }
    }

    /**
     * Saves a local image file to gallery.
     *
     * @param context context
     * @param filePath image's file path
     */
    @Throws(FileNotFoundException::class)
    fun saveImageFromFile(context: Context, filePath: String?, folderName: String = "com.example.lovinlife") {
        // decodeFile yields null for a missing or undecodable file, which makes saveImageToGallery
        // return without writing anything.
        val uri = BitmapFactory.decodeFile(filePath)

        this.saveImageToGallery(context, uri, folderName)
    }

    /**
     * Compresses bitmap as PNG to output stream and closes the stream.
     * @param outputStream target's output stream
     */
    private fun Bitmap.compressAndClose(outputStream: OutputStream?) {
        try {
            // A null stream returns from inside the elvis, yet the finally block still runs;
            // compression errors are swallowed here.
            this.compress(Bitmap.CompressFormat.PNG, 100, outputStream ?: return)
        } catch (e: Exception) {

        } finally {
            // Close failures are ignored too, so the stream is closed on every path without
            // throwing.
            runCatching { outputStream?.close() }
        }
    }

    /**
     * Saves bitmap to cache dir.
     *
     * @param context context
     * @param bitmap  bitmap to save
     * @return the new cache file path
     */
    fun saveToCache(context: Context, bitmap: Bitmap?): String {
        if (bitmap == null) {
            return ""
        }
        // The cache file is the cache directory plus the epoch milliseconds and .png.
        val filename = System.currentTimeMillis().toString()
        val path = context.cacheDir.absolutePath + "/" + filename + ".png"
        var os: FileOutputStream? = null

        try {
            os = FileOutputStream(File(path))
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return ""
        } finally {
            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return path
    }

    /**
     * 通知系统插入
     * @param filePath 图片路径
     */
    fun scanMediaFile(context: Context, filePath: String?) {
        // Null or empty paths are ignored.
        if (filePath == null || filePath.isEmpty()) {
            return
        }
        // Inserts a row pointing at the file, then asks the media scanner to index it through a
        // broadcast.
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.DATA, filePath)
        context.contentResolver.insert(Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        scanIntent.data = Uri.fromFile(File(filePath))
        context.sendBroadcast(scanIntent)
    }
}
