/*
 * Runs the picker's crop step without a crop screen: onStartCrop runs crop at once, then answers
 * the fragment through onActivityResult as a crop activity would. crop decodes the source, turns
 * it upright, cuts a centred rectangle and writes it as a JPEG to the destination. Any exception
 * along the way becomes a crop-error result that carries that exception.
 */
package com.solnevik.lovinlife.utils.picture_selector

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CropFileEngine
import java.io.File

/**
 * Crops the picked image, turned upright, to aspectRatio (width / height) around its centre, the
 * avatar's square by default; null keeps the whole picture. The result is written to the
 * destination the picker gives and handed back to the picker as its crop result.
 */
open class ImageCropEngine(private val aspectRatio: Float? = 1f) : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>?,
        requestCode: Int
    ) {
        val context = fragment.requireContext()
        // Any failure is caught here and turns into the error branch below, including a null
        // stream, a missing path or an unreadable image.
        val result = runCatching { crop(context, srcUri, destinationUri) }
        val data = Intent()
        val code = result.getOrNull()?.let { bitmapSize ->
            data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, bitmapSize.first)
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, bitmapSize.second)
            Activity.RESULT_OK
        } ?: run {
            data.putExtra(Crop.EXTRA_ERROR, result.exceptionOrNull())
            Crop.RESULT_CROP_ERROR
        }
        @Suppress("DEPRECATION")
        fragment.onActivityResult(requestCode, code, data)
    }

    /** Returns the width and height written. */
    private fun crop(context: Context, srcUri: Uri, destinationUri: Uri): Pair<Int, Int> {
        // The stream is opened a second time because decoding uses up the first one, and upright
        // needs to read the EXIF header from the start.
        val source = open(context, srcUri).use { BitmapFactory.decodeStream(it) }
            ?.let { bitmap -> open(context, srcUri).use { upright(bitmap, it) } }
            ?: throw IllegalArgumentException("not an image: $srcUri")
        var width = source.width
        var height = source.height
        val ratio = aspectRatio
        if (ratio != null && ratio > 0f) {
            // Trims whichever side is too long for the ratio. A 4000×3000 photo at ratio 1 gives
            // 3000×3000. At ratio 0.5, 4000 > 1500, so the width becomes 1500 and the height stays
            // 3000.
            if (width > height * ratio) width = (height * ratio).toInt() else height = (width / ratio).toInt()
        }
        // The offsets centre the cut: for the 3000×3000 square taken from 4000×3000, x starts at
        // 500 and y at 0.
        val cropped = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
        val out = if (destinationUri.scheme == null || destinationUri.scheme == "file") {
            File(destinationUri.path!!).apply { parentFile?.mkdirs() }.outputStream()
        } else {
            context.contentResolver.openOutputStream(destinationUri)!!
        }
        out.use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return width to height
    }

    private fun open(context: Context, uri: Uri) =
        if (uri.scheme == null || uri.scheme == "file") File(uri.path!!).inputStream()
        else context.contentResolver.openInputStream(uri)!!
}
