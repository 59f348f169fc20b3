/*
 * Shares content to one social platform through a third-party share SDK. Callers fill a Builder
 * with a media object, optional text and a platform, then call build() and share(). share() copies
 * that state into a ShareAction, checks the device supports the platform, and shows a toast and
 * stops if it does not. Otherwise it sends the share and completes the "share" task.
 */
package share

import android.app.Activity
import android.graphics.Bitmap
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.BaseMediaObject
import com.umeng.socialize.media.UMEmoji
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMQQMini
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.media.UMusic
import com.solnevik.core.utils.ext.toast
import com.solnevik.lovinlife.task.TaskHelper
import java.io.File

/**
 * 分享时选择媒体类型
 *
 */
class ShareDispatcher(
    private val activity: Activity?,
    private val builder: Builder
) {

    /**
     * A null or already destroyed activity makes the call a silent no-op, so a late call after the
     * screen closes is dropped.
     */
    fun share() {
        if (activity != null && !activity.isDestroyed) {
            val action = ShareAction(activity)
            // Media wins over text: text is attached only when no media object is set, so setting
            // both shares just the media.
            if (builder.media != null) {
                // Each branch smart-casts because withMedia is overloaded per media type; a
                // BaseMediaObject subclass not listed is not attached.
                when (val media = builder.media) {
                    is UMWeb -> action.withMedia(media)
                    is UMMin -> action.withMedia(media)
                    is UMQQMini -> action.withMedia(media)
                    is UMImage -> action.withMedia(media)
                    is UMVideo -> action.withMedia(media)
                    is UMusic -> action.withMedia(media)
                    is UMEmoji -> action.withMedia(media)
                }
            } else if (!builder.text.isNullOrEmpty()) {
                action.withText(builder.text)
            }
            action.setPlatform(builder.platform)

            // The display name for the unsupported-platform toast; paired platforms share one
            // name, and every other platform gets a generic label.
            val name = when (action.platform) {
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> "微信"
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> "QQ"
                SHARE_MEDIA.SINA -> "微博"
                else -> "App"
            }
            if (!UMShareAPI.get(activity).isSupport(activity, action.platform)) {
                ("未安装" + name + "或" + name + "版本过低，请先升级" + name + "版本").toast()
                return
            }
            action.share()
            // Runs right after action.share() returns, with no result callback registered here, so
            // completion does not wait on the share's outcome.
            TaskHelper.getInstance().completeTask("share")
        }
    }

    class Builder(private val activity: Activity?) {
        var media: BaseMediaObject? = null
        var platform: SHARE_MEDIA = SHARE_MEDIA.WEIXIN
        var text: String? = null

        /**
         * An unmatched source, including null, is passed as its toString() text, so null becomes
         * the string "null".
         */
        fun withImage(src: Any?, creator: UMImage.() -> Unit): Builder = apply {
            media = when (src) {
                is String -> UMImage(activity, src).also { creator(it) }
                is File -> UMImage(activity, src).also { creator(it) }
                is Int -> UMImage(activity, src).also { creator(it) }
                is Bitmap -> UMImage(activity, src).also { creator(it) }
                is ByteArray -> UMImage(activity, src).also { creator(it) }
                else -> UMImage(activity, src.toString()).also { creator(it) }
            }
        }

        fun withQQMini(minUrl: String, creator: UMQQMini.() -> Unit): Builder = apply {
            media = UMQQMini(minUrl).also { creator(it) }
        }


        fun withText(text: String?): Builder = apply { this.text = text }

        fun withWeb(url: String, creator: UMWeb.() -> Unit): Builder = apply {
            media = UMWeb(url).also { creator(it) }

        }

        fun withMin(url: String, creator: UMMin.() -> Unit): Builder = apply {
            media = UMMin(url).also {
                creator(it)
            }
        }

        fun withMusic(url: String, creator: UMusic.() -> Unit): Builder = apply {
            media = UMusic(url).also { creator(it) }
        }

        fun withVideo(url: String, creator: UMVideo.() -> Unit): Builder = apply {
            media = UMVideo(url).also { creator(it) }
        }

        fun withPlatform(
            platform: SHARE_MEDIA = SHARE_MEDIA.WEIXIN
        ): Builder = apply { this.platform = platform }

        /**
         * The dispatcher keeps this Builder itself rather than a copy, so changes made after
         * build() still affect share().
         */
        fun build(): ShareDispatcher = ShareDispatcher(activity, this)
    }

}
