/*
 * Shows the daily gift dialog in one of three states, chosen by render from the gift count and
 * whether the gift was already taken. Callers set the count, the taken flag and the ad config
 * before showDialog. Taking the gift, directly or after a rewarded video, goes through
 * DailyGiftManager.receive, whose callback marks the gift taken and re-renders the same dialog.
 * All taking paths need the context to be an AppCompatActivity and otherwise do nothing.
 */
package com.solnevik.lovinlife.page.main.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ad.reward.RewardAdListener
import com.alibaba.fastjson.JSONObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.visible
import com.solnevik.ad.topon.AdManager
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogDailyGiftBinding
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.widget.top.DailyGiftManager

class DailyGiftDialog(context: Context) : CenterPopupView(context) {

    private val bindingLazy = lazy {
        DialogDailyGiftBinding.bind(popupImplView)
    }

    private val binding by bindingLazy

    override fun getImplLayoutId(): Int = R.layout.dialog_daily_gift

    /**
     * Shown as "x" plus this text; null or empty means there is no amount to show.
     */
    private var giftCount: String? = ""

    /**
     * False while today's gift can still be taken: the coins show with the take buttons.
     */
    private var obtained = true

    /**
     * The reward video config ("adid", "locId"); without an adid the video button is hidden.
     */
    private var adInfo: JSONObject? = null

    override fun onShow() {
        super.onShow()
        render()
        binding.btnObtainedOk.clickWithTrigger {
            dismiss()
        }
        binding.btnForGet.clickWithTrigger {
            // Taking without a video passes no extra value.
            receive(null)
        }
        binding.btnForReward.clickWithTrigger {
            val activity = context as? AppCompatActivity ?: return@clickWithTrigger
            AdManager.requestReward(adInfo?.getString("adid"), activity, object : RewardAdListener {
                override fun onStateChanged(isReady: Boolean, isRewarded: Boolean) {
                    // Only a video watched to its reward takes the gift with the ad's location.
                    if (isReady && isRewarded) {
                        receive(adInfo?.getString("locId"))
                    }
                }
            }, source = "每日福利")
        }
        binding.btnForVip.clickWithTrigger {
            // false and "DailyGift" are passed as they are to VipCenterActivity.startVipCenter;
            // the dialog is not dismissed here.
            VipCenterActivity.startVipCenter(context, false, "DailyGift")
        }
    }

    /**
     * Example: a count of "50" not yet taken shows "x50" with the take buttons. After receive, the
     * same "x50" shows under the taken title with only the OK button. An empty count shows the
     * tvObtained message and hides the gift.
     */
    private fun render() {
        // A null adInfo or a missing or empty adid hides the video button.
        binding.btnForReward.visibility =
            if (adInfo?.getString("adid").isNullOrEmpty()) GONE else VISIBLE
        if (!obtained && !giftCount.isNullOrEmpty()) {
            binding.tvTitle.text = "每日福利"
            binding.tvCoin.text = "x$giftCount"
            binding.tvObtained.gone()
            binding.llGift.visible()
            binding.llBtn.visible()
            binding.btnObtainedOk.gone()
            return
        }
        binding.llBtn.gone()
        binding.btnObtainedOk.visible()
        if (giftCount.isNullOrEmpty()) {
            binding.tvTitle.text = "每日福利"
            binding.tvObtained.visible()
            binding.llGift.gone()
        } else {
            binding.tvTitle.text = "已领取今日福利"
            binding.tvCoin.text = "x$giftCount"
            binding.tvObtained.gone()
            binding.llGift.visible()
        }
    }

    /**
     * Takes today's gift from the server; the dialog then shows what was received.
     */
    private fun receive(extra: String?) {
        val activity = context as? AppCompatActivity ?: return
        // render redraws from the stored giftCount, so the amount shown after taking is the one
        // that was set before showDialog.
        DailyGiftManager.receive(activity.lifecycleScope, extra) {
            obtained = true
            render()
        }
    }

    fun showDialog() {
        XPopup.Builder(context)
            .asCustom(this)
            .show()
    }

    fun setGiftCount(giftCount: String?): DailyGiftDialog {
        this.giftCount = giftCount
        return this
    }

    fun setObtained(obtained: Boolean): DailyGiftDialog {
        this.obtained = obtained
        return this
    }

    /**
     * Alias of setGiftCount.
     */
    fun setCoinText(coin: String?): DailyGiftDialog = setGiftCount(coin)

    fun setAdInfo(adInfo: JSONObject?): DailyGiftDialog {
        this.adInfo = adInfo
        return this
    }
}
