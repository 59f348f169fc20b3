/*
 * Shows a bottom sheet that draws a caller-supplied view into a bitmap and hands that bitmap to a
 * share channel. Callers set the page view and an optional watermark through the chained setters,
 * then call showDialog. onCreate builds the bitmap once, so both setters must run before the popup
 * is shown. Every button reuses the stored bitmap: the platform buttons pass it to ShareDispatcher
 * and close the sheet, while the more button saves it to cache and passes the file path to
 * ShareIntents. Each tap is reported to two analytics services under a readable channel name.
 */
package com.solnevik.lovinlife.share.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.base.Report
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.getActivity
import com.solnevik.core.utils.ext.getScreenWidth
import com.solnevik.core.utils.ext.hideView
import com.solnevik.core.utils.ext.setViewHeight
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogShareBottomBinding
import com.solnevik.lovinlife.task.TaskHelper
import com.solnevik.lovinlife.utils.ImageUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import share.ShareDispatcher
import share.ShareIntents

/**
 * 分享弹框
 */
class ShareDialog(context: Context) : BottomPopupView(context) {

    /**
     * Bound lazily because popupImplView only holds the inflated layout once the popup is being
     * created; the first read happens in onCreate.
     */
    private val bindingLazy = lazy { DialogShareBottomBinding.bind(popupImplView) }

    private val binding get() = bindingLazy.value

    /** 要分享的页面布局 */
    private var shareView: View? = null

    /** 水印布局 */
    private var watermarkView: ImageView? = null

    private var shareButtons = mutableListOf<View>()

    /**
     * Built once in onCreate, and null when no share view was set.
     */
    private var shareBitmap: Bitmap? = null

    /**
     * 创建分享的图片
     */
    private fun createShareBitmap(): Bitmap? {
        // Returns null when shareView is unset. The bitmap takes the view's current width and
        // height, so the view must already be laid out; a zero size makes createBitmap throw.
        return shareView?.let {
            val shareBitmap =
                Bitmap.createBitmap(
                    it.width,
                    it.height,
                    Bitmap.Config.ARGB_8888
                )
            val c = Canvas(shareBitmap)
            var watermarkDrawable: Drawable? = null
            //绘制水印背景切边
            if (watermarkView?.visibility == View.VISIBLE) {
                watermarkDrawable = watermarkView?.drawable?.mutate()
            }

            //绘制切边图片
            watermarkDrawable?.let {
                // Scales the watermark to the full view width and keeps its aspect ratio. For
                // example, a 360-wide view and a 720x200 drawable give a scale of 0.5 and a height
                // of 100, drawn from the top edge. Without a visible watermark, the canvas is
                // filled with a solid opaque colour instead.
                val scale = shareView!!.width / (1f * it.intrinsicWidth)
                val h: Int = (scale * it.intrinsicHeight).toInt()
                it.setBounds(0, 0, shareView!!.width, h)
                it.draw(c)
            } ?: run { c.drawARGB(255, 251, 240, 255) }
            //绘制分享页面
            shareView!!.draw(c)
            // The logo is decoded at its resource size and drawn unscaled on top of the page,
            // offset 10dp from the top-left corner.
            val logoBitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_share_logo)

            //绘制logo 距离左上角10
            val margin = dpToPxInt(10)
            c.drawBitmap(
                logoBitmap, Rect(0, 0, logoBitmap.width, logoBitmap.height), Rect(
                    margin,
                    margin,
                    logoBitmap.width + margin,
                    logoBitmap.height + margin
                ), null
            )
            // let is inline, so this return leaves createShareBitmap itself from inside the
            // lambda.
            return shareBitmap
        }
    }

    /**
     * 上报分享的数据
     */
    private fun reportShareEvent(id: Int) {
        // Both trackers receive the same label, so an unlisted id is reported as the fallback
        // name.
        Report.reportEvent("Share_Method_AMT", "type" to getShareTypeName(id))
        TDAnalyticsManager.trackShared(getShareTypeName(id))
    }

    override fun onCreate() {
        super.onCreate()
        // The bitmap is captured only here, so later changes to the share view do not appear in
        // what is shared.
        shareBitmap = createShareBitmap()
        val dialogShareBottomBinding = binding
        val paddingBottom = navigationBarHeight
        // The sheet height is 130dp plus the navigation bar height, so the buttons stay above the
        // bar.
        dialogShareBottomBinding.llSahre.setViewHeight(paddingBottom + dpToPxInt(130))
        dialogShareBottomBinding.btnShareSina.hideView()
        shareButtons.add(dialogShareBottomBinding.btnShareQq)
        shareButtons.add(dialogShareBottomBinding.btnShareWechat)
        shareButtons.add(dialogShareBottomBinding.btnShareWechatCircle)
        shareButtons.add(dialogShareBottomBinding.btnShareSina)
        // Unlike the platform buttons, this path leaves the sheet open and marks the share task as
        // completed.
        dialogShareBottomBinding.btnShareMore.clickWithTrigger {
            reportShareEvent(it.id)
            val imagePath = ImageUtils.saveToCache(context, shareBitmap)
            ShareIntents.shareImage(context, imagePath)
            TaskHelper.getInstance().completeTask("share")
        }

        shareButtons.forEach {
            it.clickWithTrigger {
                // The list holds only the four platform buttons, so the QQ fallback is only the
                // when's required default.
                var shareMedia = when (it.id) {
                    R.id.btn_share_qq -> SHARE_MEDIA.QQ
                    R.id.btn_share_wechat -> SHARE_MEDIA.WEIXIN
                    R.id.btn_share_wechat_circle -> SHARE_MEDIA.WEIXIN_CIRCLE
                    R.id.btn_share_sina -> SHARE_MEDIA.SINA
                    else -> SHARE_MEDIA.QQ
                }
                reportShareEvent(it.id)
                ShareDispatcher.Builder(context.getActivity())
                    .withImage(shareBitmap) { }
                    .withPlatform(shareMedia)
                    .build().share()
                // Closed after the share call, so each platform tap ends the dialog.
                dismiss()
            }

        }
    }

    fun showDialog() {
        // isDestroyOnDismiss tears down the instance on dismiss, so each showing needs a new
        // ShareDialog.
        XPopup.Builder(context).isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    /**
     * 水印布局
     */
    fun setWatermarkView(view: ImageView): ShareDialog {
        //水印布局
        try {
            watermarkView = view
        } catch (e: Exception) {
        }
        return this
    }

    /**
     * 分享界面
     */
    fun setShareView(view: View): ShareDialog {
        try {
            shareView = view
        } catch (e: Exception) {

        }
        return this
    }

    /**
     * Both width limits equal the screen width, so the sheet spans edge to edge.
     */
    override fun getMaxWidth(): Int {
        return getScreenWidth()
    }

    override fun getPopupWidth(): Int {
        return getScreenWidth()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share_bottom
    }

    /**
     * Maps a button id to the analytics label; any other id gives the unknown label.
     */
    private fun getShareTypeName(id: Int): String {
        return when (id) {
            R.id.btn_share_wechat -> "微信"
            R.id.btn_share_qq -> "QQ"
            R.id.btn_share_sina -> "新浪微博"
            R.id.btn_share_wechat_circle -> "朋友圈"
            R.id.btn_share_more -> "更多"
            else -> "未知"
        }
    }
}
