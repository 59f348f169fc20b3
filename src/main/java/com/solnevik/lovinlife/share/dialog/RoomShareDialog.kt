/*
 * Bottom popup that lays out a share card and sends a snapshot of it to a chosen platform. The
 * card holds the user's avatar, a random line of text from config, an optional image and an
 * optional scene view. setScene and setShareBitmap must be called before showDialog, because
 * onCreate reads those fields only once, when it builds the card. The dsrHidden and slqHidden
 * flags are set by the two toggle rows. reportShare reads them, and the scene view reads them
 * while it is being drawn into the snapshot.
 */
package com.solnevik.lovinlife.share.dialog

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.core.view.isVisible
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.base.Report
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.getActivity
import com.solnevik.core.utils.ext.getScreenWidth
import com.solnevik.core.utils.ext.hide
import com.solnevik.core.utils.ext.setViewHeight
import androidx.core.view.updatePadding
import com.solnevik.core.utils.ext.show
import androidx.core.view.drawToBitmap
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogShareBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.scene.model.SceneModel
import com.solnevik.lovinlife.utils.ImageUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX
import com.bumptech.glide.Glide
import kotlin.random.Random
import share.ShareDispatcher
import share.ShareIntents

class RoomShareDialog(context: Context) : BottomPopupView(context) {
    /**
     * Bound on first access, which happens in onCreate, to the view inflated from getImplLayoutId.
     */
    private val bindingLazy: DialogShareBinding by lazy {
        DialogShareBinding.bind(popupImplView)
    }
    private val binding: DialogShareBinding
        get() = bindingLazy

    /**
     * Read only in onCreate, so setting it after the popup is created does not change the card.
     */
    private var shareBitmap: Bitmap? = null
    private var sceneId: String? = null
    private var scenes: ArrayList<SceneModel>? = null
    /**
     * The four platform buttons that share the click handler set up below; btnShareMore is left
     * out because it goes through ShareIntents instead.
     */
    private val shareViews = mutableListOf<View>()

    override fun onCreate() {
        super.onCreate()
        binding.apply {
            btnClose.updatePadding(top = UltimateBarX.getStatusBarHeight() + 20.dpToPxInt())
            // Adds the navigation bar height so the share row sits above the navigation bar.
            llSahre.setViewHeight(130.dpToPxInt() + UltimateBarX.getNavigationBarHeight())
            // Hidden, but it is still added to shareViews and still gets a click handler.
            btnShareSina.hide()
            val user = AccountManager.user
            Glide.with(context)
                .load(user?.icon)
                .placeholder(R.mipmap.ic_default_avatar)
                .error(R.mipmap.ic_default_avatar)
                .into(ivAvatar)
            llHideDsr.clickWithTrigger {
                // When the check icon is visible, that scene type is hidden, so enableType3 is set
                // to the opposite of the flag; INVISIBLE keeps the icon's space in the layout.
                dsrHidden = !dsrHidden
                ivDsrSelect.visibility = if (dsrHidden) View.VISIBLE else View.INVISIBLE
                sceneView.enableType3 = !dsrHidden
            }
            llHideSlq.clickWithTrigger {
                slqHidden = !slqHidden
                ivSlqSelect.visibility = if (slqHidden) View.VISIBLE else View.INVISIBLE
                sceneView.enableType4 = !slqHidden
            }
            // With three strings, nextInt(3) picks index 0, 1 or 2. If the list is null or empty,
            // the layout's default text stays.
            Configure.getStringListConfig108()?.takeIf {
                it.isNotEmpty()
            }?.let {
                tvShareText.text = it[Random.nextInt(it.size)]
            }
            shareViews.add(binding.btnShareQq)
            shareViews.add(binding.btnShareWechat)
            shareViews.add(binding.btnShareWechatCircle)
            shareViews.add(binding.btnShareSina)
            btnShareMore.clickWithTrigger {
                reportShare(it.id)
                ShareIntents.shareImage(
                    context,
                    ImageUtils.saveToCache(context, binding.ctlShareContent.drawToBitmap())
                )
            }
            btnClose.clickWithTrigger {
                Report.reportEvent("Share_Cancel_CK")
                dismiss()
            }
            if (shareBitmap != null) {
                ivShareImage.setImageBitmap(this@RoomShareDialog.shareBitmap)
                ivShareImage.show()
            } else {
                ivShareImage.hide()
            }
            // The scene area needs both an id and a non-empty list; otherwise it and both toggle
            // rows are hidden.
            if (scenes.isNullOrEmpty() || sceneId.isNullOrEmpty()) {
                flSceneView.hide()
                sceneView.hide()
                llHideDsr.hide()
                llHideSlq.hide()
            } else {
                flSceneView.show()
                // 情景View
                binding.sceneView.roomBgView = binding.ivSceneBg
                binding.sceneView.setData(this@RoomShareDialog.sceneId, scenes)
                // Each toggle row shows only when the scene view holds a scene of its kind.
                binding.llHideDsr.isVisible = binding.sceneView.hasRecScene()
                binding.llHideSlq.isVisible = binding.sceneView.hasAuntScene()
            }
            shareViews.forEach { vv ->
                vv.clickWithTrigger {
                    // All four ids in shareViews are matched, so the QQ fallback is not reached
                    // from these buttons.
                    val mediaType = when (it.id) {
                        R.id.btn_share_qq -> SHARE_MEDIA.QQ
                        R.id.btn_share_wechat -> SHARE_MEDIA.WEIXIN
                        R.id.btn_share_wechat_circle -> SHARE_MEDIA.WEIXIN_CIRCLE
                        R.id.btn_share_sina -> SHARE_MEDIA.SINA
                        else -> SHARE_MEDIA.QQ
                    }
                    reportShare(it.id)
                    ShareDispatcher.Builder(context.getActivity())
                        .withImage(binding.ctlShareContent.drawToBitmap()) {

                        }
                        .withPlatform(mediaType)
                        .build().share()
                    // Platform shares close the popup, but the "more" button does not.
                    dismiss()
                }
            }
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_share

    /**
     * Both width methods return the screen width, so the popup spans the full width.
     */
    override fun getMaxWidth(): Int {
        return getScreenWidth()
    }

    override fun getPopupWidth(): Int {
        return getScreenWidth()
    }

    private var dsrHidden = false
    private var slqHidden = false

    fun showDialog() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    /**
     * Returns this so it can be chained with setShareBitmap before showDialog.
     */
    fun setScene(sceneId: String?, scenes: ArrayList<SceneModel>?): RoomShareDialog {
        this.sceneId = sceneId
        this.scenes = scenes
        return this
    }

    fun setShareBitmap(bitmap: Bitmap): RoomShareDialog {
        this.shareBitmap = bitmap
        return this;
    }

    private fun reportShare(type: Int) {
        // The hidden flags can only become true through toggle rows that are shown only when scene
        // data exists; the null check keeps these events to dialogs that had scenes.
        if (slqHidden && scenes != null) {
            Report.reportEvent("Share_HiddenMT_AMT")
        }
        if (dsrHidden && scenes != null) {
            Report.reportEvent("Share_HiddenCD_AMT")
        }
        Report.reportEvent(
            "Share_Method_AMT",
            "type" to shareChannelName(type)
        )
        TDAnalyticsManager.trackShared(shareChannelName(type))
    }

    /**
     * One label per button id, used for both the Report event and TDAnalyticsManager; ids with no
     * match give "未知".
     */
    private fun shareChannelName(id: Int): String {
        return when (id) {
            R.id.btn_share_qq -> "QQ"
            R.id.btn_share_wechat -> "微信"
            R.id.btn_share_wechat_circle -> "朋友圈"
            R.id.btn_share_sina -> "新浪微博"
            R.id.btn_share_more -> "更多"
            else -> "未知"
        }
    }
}
