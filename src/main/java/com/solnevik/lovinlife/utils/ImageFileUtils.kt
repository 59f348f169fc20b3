package com.solnevik.lovinlife.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.hand.image.ImageMode
import java.io.File
import java.util.UUID

/**
 * Image files of the journal: copies of camera shots, scaled copies for upload, and file paths of
 * content Uris.
 */
object ImageFileUtils {

    private fun imageDir(child: String): File {
        val context = BaseApp.instance
        val root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        return File(root, child).apply { mkdirs() }
    }

    /**
     * Writes a JPEG copy of the image at [path] at most [maxWidth] pixels wide into the cache and
     * returns its path, or null when the image can't be read. The original is left as it is.
     */
    fun compressImage(path: String, maxWidth: Int): String? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        // Decodes at the largest power-of-two reduction that stays at least maxWidth wide.
        var sample = 1
        while (maxWidth > 0 && bounds.outWidth / (sample * 2) >= maxWidth) sample *= 2
        var bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        if (maxWidth > 0 && bitmap.width > maxWidth) {
            val scaled = Bitmap.createScaledBitmap(bitmap, maxWidth, bitmap.height * maxWidth / bitmap.width, true)
            if (scaled != bitmap) bitmap.recycle()
            bitmap = scaled
        }
        val out = File(imageDir("compress"), "${UUID.randomUUID()}.jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
        bitmap.recycle()
        return out.path
    }

    /**
     * Copies the camera's shot at [uri] into the app's pictures as a JPEG of [quality], so the
     * shot itself can be deleted. Returns null when there is nothing to read.
     */
    fun saveTakenImage(uri: Uri?, quality: Int): ImageMode? {
        uri ?: return null
        val bitmap = BaseApp.instance.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: return null
        val file = File(imageDir("camera"), "${System.currentTimeMillis()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return ImageMode().apply {
            path = file.path
            width = bitmap.width
            height = bitmap.height
        }.also { bitmap.recycle() }
    }

    /** The file path behind [uri]: its path for a file Uri, MediaStore's data column otherwise. */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        return runCatching {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        }.getOrNull()
    }
}
