/*
 * Builds and starts a social share from an Activity. Builder collects one media object, optional
 * text and a target platform that defaults to WEIXIN, and build() hands the builder itself to
 * ShareHelper. share() adds the media to a ShareAction, or the text when no media is set, and then
 * checks that the target app supports the share. It then asks for the storage-write permission and
 * shares only if the permission is granted. Each with* call replaces any earlier media, so only
 * the last one is shared.
 */
package com.solnevik.lovinlife.share

import android.Manifest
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
import com.solnevik.core.utils.ext.requestPermission
import com.solnevik.core.utils.ext.showToast
import java.io.File

class ShareHelper(private val activity: Activity?, private val builder: Builder) {


    /**
     * ShareHelper keeps a reference to this builder and reads it only in share(), so changes made
     * after build() still take effect.
     */
    class Builder (private val activity: Activity?){

        private var media: BaseMediaObject? = null
        private var text : String? = null
        private var platform = SHARE_MEDIA.WEIXIN


        fun setPlatform(platform:SHARE_MEDIA){
            this.platform = platform
        }



        /**
         * The constructor overload depends on the runtime type of path. Any other type goes
         * through toString(), so a null path becomes the string "null".
         */
        fun withImage(path : Any? ,creator : UMImage.() -> Unit) : Builder{
            val umImage = when (path){
                is String -> UMImage(activity,path)
                is File -> UMImage(activity,path)
                is Int -> UMImage(activity,path)
                is Bitmap -> UMImage(activity,path)
                is ByteArray -> UMImage(activity,path)
                else -> UMImage(activity,path.toString())
            }
            // The creator runs on the new object before it is stored, so the caller can set
            // further fields on it.
            creator.invoke(umImage)
            media = umImage
            return this
        }
        /**
         * The text is used only when no media object is set.
         */
        fun withText(c : String?) : Builder{
            text = c
            return this
        }
        fun withVideo(url : String,creator : UMVideo.() -> Unit) : Builder{
            val umVideo = UMVideo(url)
            creator.invoke(umVideo)
            media = umVideo
            return this
        }

        fun withWeb(url : String,creator :UMWeb.()->Unit): Builder {
            val umWeb = UMWeb(url)
            creator.invoke(umWeb)
            media = umWeb
            return this
        }

        fun withMin(url : String,creator : UMMin.()-> Unit)  : Builder{
            val umMin = UMMin(url)
            creator.invoke(umMin)
            media = umMin
            return this
        }

        fun withMusic(url : String,creator : UMusic.()-> Unit)  : Builder{
            val umMin = UMusic(url)
            creator.invoke(umMin)
            media = umMin
            return this
        }

        fun withQQMini(url : String,creator : UMQQMini.()-> Unit)  : Builder{
            val umQQMini = UMQQMini(url)
            creator.invoke(umQQMini)
            media = umQQMini
            return this
        }

        /**
         * This chainable form of setPlatform resets the platform to WEIXIN when called with no
         * argument.
         */
        fun withPlatform(platform : SHARE_MEDIA = SHARE_MEDIA.WEIXIN) : Builder{
            this.platform = platform
            return this
        }


        fun build() : ShareHelper{
            return ShareHelper(activity,this)
        }

        fun getPlatform(): SHARE_MEDIA {
            return platform
        }

        fun getMedia(): BaseMediaObject? {
            return media
        }

        fun getText(): String? {
            return text
        }

        fun setMedia(media: BaseMediaObject?) {
            this.media = media
        }

        fun setText(text: String?) {
            this.text = text
        }

    }

    fun share() {
        // Returns without any feedback when there is no Activity or it is already destroyed.
        if(activity== null || activity.isDestroyed) return
        val shareAction = ShareAction(activity)
        // A media subclass not listed here adds nothing, and the text is ignored whenever a media
        // object is set.
        when(val media = builder.getMedia()){
            is UMWeb ->{
                shareAction.withMedia(media)
            }
            is UMMin ->{
                shareAction.withMedia(media)
            }
            is UMQQMini ->{
                shareAction.withMedia(media)
            }
            is UMImage -> {
                shareAction.withMedia(media)
            }
            is UMVideo ->{
                shareAction.withMedia(media)
            }
            is UMusic ->{
                shareAction.withMedia(media)
            }
            is UMEmoji ->{
                shareAction.withMedia(media)
            }
            null -> {
                val text = builder.getText()
                // Null or empty text is skipped, so with neither media nor text the action carries
                // no content.
                if(!text.isNullOrEmpty()){
                    shareAction.withText(text)
                }
            }
        }
        shareAction.platform = builder.getPlatform()
        // Display name used only in the toast below; QQ and QZONE share one name, and any other
        // platform shows "App".
        val name = when(shareAction.platform){
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE ->"QQ"
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE ->"微信"
            SHARE_MEDIA.SINA->"微博"
            else->"App"
        }
        // Stops with a toast when the target app is missing or too old, before any permission is
        // requested.
        if (!UMShareAPI.get(activity).isSupport(activity, shareAction.platform)) {
            "未安装${name}或${name}版本过低，请先升级${name}版本".showToast()
            return
        }
        // The share happens inside the permission callback, only after the permission is granted;
        // a denial shows a toast instead.
        activity.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) { isGranted, _ ->
            if(!isGranted){
                "请先授予app必要权限".showToast()
            }else{
                shareAction.share()
            }
        }
    }


}
