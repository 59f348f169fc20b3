/*
 * Opens the system share chooser for an image file, a video file or plain text, all under one
 * chooser title. File shares turn the path into a content URI through a FileProvider whose
 * authority is the package name plus ".fileprovider", which the app's manifest must declare.
 */
package share

import android.content.Context
import android.content.Intent
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import java.io.File

object ShareIntents {

    /**
     * shareTitle
     */
    private var chooserTitle = "分享到"
    fun shareImage(context: Context, imagePath: String) {
        // Empty paths are ignored, while a path outside the provider's configured roots makes
        // getUriForFile throw.
        if (imagePath.isEmpty()) {
            return
        }

        val uri = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".fileprovider",
            File(imagePath)
        )

        ShareCompat.IntentBuilder(context)
            .setType("image/*")
            .setSubject("Share")
            .addStream(uri)
            .setChooserTitle(chooserTitle)
            .startChooser()
    }

    fun shareText(context: Context, content: String) {
        if (content.isEmpty()) {
            return
        }
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, content)
        intent.type = "text/plain"
        // startActivity runs on the given context, which needs FLAG_ACTIVITY_NEW_TASK when it is
        // not an Activity.
        context.startActivity(Intent.createChooser(intent, chooserTitle))
    }

    /**
     * 分享视频
     *
     * @param context 上下文
     * @param path 本地路径
     */
    fun shareVideo(context: Context, path: String) {
        val intent = Intent()
        //设置分享行为
        intent.action = Intent.ACTION_SEND
        val uri = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".fileprovider",
            File(path)
        )
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        //设置分享内容的类型
        intent.type = "video/*"
        //设置分享列表的标题，并且每次都显示分享列表
        context.startActivity(Intent.createChooser(intent, chooserTitle))
    }

}
