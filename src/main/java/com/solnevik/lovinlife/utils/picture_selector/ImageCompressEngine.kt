package com.solnevik.lovinlife.utils.picture_selector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.util.UUID

/**
 * Shrinks each picked image to at most maxSide pixels on its longer side and saves it as a JPEG
 * in the cache; an image that cannot be read keeps its original (null result).
 */
class ImageCompressEngine(private val maxSide: Int = 1280, private val quality: Int = 80) : CompressFileEngine {

    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>?,
        call: OnKeyValueResultCallbackListener?
    ) {
        source?.forEach { uri ->
            call?.onCallback(if (uri.scheme == "file") uri.path else uri.toString(), runCatching { compress(context, uri) }.getOrNull())
        }
    }

    private fun compress(context: Context, uri: Uri): String? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open(context, uri).use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        var bitmap = open(context, uri).use { BitmapFactory.decodeStream(it, null, options) } ?: return null
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer > maxSide) {
            val scaled = Bitmap.createScaledBitmap(
                bitmap, bitmap.width * maxSide / longer, bitmap.height * maxSide / longer, true
            )
            bitmap.recycle()
            bitmap = scaled
        }
        val dir = File(context.cacheDir, "compress").apply { mkdirs() }
        val out = File(dir, "${UUID.randomUUID()}.jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        bitmap.recycle()
        return out.absolutePath
    }

    private fun open(context: Context, uri: Uri) =
        if (uri.scheme == null || uri.scheme == "file") File(uri.path!!).inputStream()
        else context.contentResolver.openInputStream(uri)!!
}
