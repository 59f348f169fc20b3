package com.solnevik.lovinlife.utils.picture_selector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.InputStream
import java.util.UUID

/**
 * Turns [bitmap] as the EXIF orientation read from [image] says (a camera photo stored sideways),
 * since the JPEG written from it carries no orientation tag.
 */
internal fun upright(bitmap: Bitmap, image: InputStream): Bitmap {
    val degrees = ExifInterface(image).rotationDegrees
    if (degrees == 0) return bitmap
    val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true).also {
        if (it !== bitmap) bitmap.recycle()
    }
}

/**
 * Shrinks each picked image, turned upright, to at most maxSide pixels on its longer side and
 * saves it as a JPEG in the cache; an image that cannot be read keeps its original (null result).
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
        bitmap = open(context, uri).use { upright(bitmap, it) }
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
