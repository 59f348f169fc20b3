/*
 * Full-screen bottom popup that shows a skin item described by a JSON object and lets the user
 * apply it. showDetail stores the data and callback before showing the popup. onCreate then reads
 * that data to load the image and to pick the normal or VIP layout from its type field. Both
 * buttons route to handleClick. It sends non-VIP users on a non-zero type to the VIP center.
 * Otherwise it downloads the skin off the main thread behind a loading indicator, then records
 * analytics, runs the callback and dismisses.
 */
package com.solnevik.lovinlife.page.account.dialog

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.hide
import com.solnevik.core.utils.ext.show
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogTicketSkinDetailLayoutBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TicketDetailPop(val ctx: Context) : FullScreenPopupView(ctx) {

    var changeCallback: (() -> Unit)? = null

    var data: JSONObject? = null

    val binding by lazy {
        DialogTicketSkinDetailLayoutBinding.bind(popupImplView)
    }

    /**
     * The elvis operator binds tighter than !=, so the test reads (type ?: 0) != 0. A null data
     * gives 0 and passes this check, then stops at the null return below.
     */
    private fun handleClick() {
        // 判断是否可以使用了
        if (data?.getIntValue("type") ?: 0 != 0 && !AccountManager.isVip){
            VipCenterActivity.startVipCenter(ctx, true, "ReceiptSkin")
            return
        }
        if (data == null) return

        (ctx as? BaseActivity<*>)?.let { activity ->
            activity.showLoading("下载中...")
            (ctx as LifecycleOwner).lifecycleScope.launch {
                // runCatching turns any exception from downloadSkin into null, so only a true
                // result counts as success. Both null and false lead to the failure toast.
                val isSkinDownload = withContext(Dispatchers.IO) {
                    runCatching {
                        SkinDownloader.downloadSkin(data!!)
                    }.getOrNull()
                }
                // The loading indicator is hidden before the result is checked, so it closes on
                // both success and failure.
                activity.hideLoading()
                if (isSkinDownload != true) {
                    ToastUtils.show(ctx, "下载失败，请稍后重试")
                    return@launch
                }
                TDAnalyticsManager.track("receipt_skin_amt") {
                    // toString turns a missing title into the text "null" instead of leaving the
                    // field out.
                    put("name", data?.getString("title").toString())
                }
                changeCallback?.invoke()
                dismiss()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding.root.click {
            dismiss()
        }

        Glide.with(binding.root).load(data?.getString("showImg")).into(binding.itemImage)
        // Types other than 0 and 1 leave the layout's default visibility and line background
        // unchanged.
        when (data?.getIntValue("type") ?: 0) {
            0 -> {
                binding.skinButtonNormal.show()
                binding.skinButtonVip.hide()
                binding.vipHead.hide()
                binding.normalHead.show()
                binding.itemLine.setBackgroundResource(R.drawable.ic_ticket_skin_line_normal_bg)
            }
            1 -> {
                binding.skinButtonNormal.hide()
                binding.skinButtonVip.show()
                binding.vipHead.show()
                binding.normalHead.hide()
                binding.itemLine.setBackgroundResource(R.drawable.ic_ticket_skin_line_bg)
                if (AccountManager.isVip) {
                    binding.skinButtonVipText.text = "VIP免费使用"
                } else {
                    binding.skinButtonVipText.text = "升级VIP免费使用"
                }
            }
        }

        binding.skinButtonVip.click {
            handleClick()
        }

        binding.skinButtonNormal.click {
            handleClick()
        }
    }

    /**
     * data must be assigned before show, because onCreate reads it when the popup is built; the
     * callback runs only after a successful download.
     */
    fun showDetail(data: JSONObject, callback: (() -> Unit)?) {
        this.changeCallback = callback
        this.data = data
        XPopup.Builder(context)
            .hasShadowBg(true)
            .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
            .asCustom(this@TicketDetailPop)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ticket_skin_detail_layout
    }
}
