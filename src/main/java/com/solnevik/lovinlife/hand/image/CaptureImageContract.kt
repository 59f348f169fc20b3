/*
 * Launches the camera so it writes a JPEG into an output Uri created beforehand, and returns that
 * Uri when the capture succeeds. createIntent must run before parseResult because it stores the
 * target in pendingUri. On Android Q and newer the target is a new MediaStore image row under
 * DCIM. On older versions it is a FileProvider Uri for a file in the external cache directory. Any
 * result other than OK deletes that Uri and returns null.
 */
package com.solnevik.lovinlife.hand.image

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import androidx.core.content.contentValuesOf
import com.solnevik.core.BaseApp
import java.io.File

class CaptureImageContract: ActivityResultContract<Unit?, Uri?>() {
    private var pendingUri: Uri? = null
    private var photoFile: File? = null
    override fun createIntent(context: Context, input: Unit?): Intent {
        var fileName = "${System.currentTimeMillis()}.jpg"

        // 根据系统版本对 Uri 进行适配
        pendingUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = contentValuesOf(
                MediaStore.Images.Media.DISPLAY_NAME to fileName,
                MediaStore.Images.Media.MIME_TYPE to "image/jpeg",
                MediaStore.Images.Media.RELATIVE_PATH to Environment.DIRECTORY_DCIM
            )
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            photoFile = File(context.externalCacheDir!!.absoluteFile, fileName)
            // FileProvider.getUriForFile throws if no provider with this authority is declared or
            // if the cache path is not in its configured paths.
            val authority = "${context.packageName}.fileprovider"
            FileProvider.getUriForFile(context, authority, photoFile!!)
        }

        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, pendingUri)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return when (resultCode) {
            RESULT_OK -> pendingUri
            else -> {
                // The contract receives no Context here, so the app-wide resolver removes the
                // unused target.
                BaseApp.instance.contentResolver.delete(pendingUri!!, null, null)
                null
            }
        }
    }
}
