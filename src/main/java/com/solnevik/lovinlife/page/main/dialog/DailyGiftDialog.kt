package com.solnevik.lovinlife.page.main.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.onClick
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogDailyGiftBinding

class DailyGiftDialog(context: Context) : CenterPopupView(context) {

    private val bindingLazy = lazy {
        DialogDailyGiftBinding.bind(popupImplView)
    }

    private val binding by bindingLazy

    override fun getImplLayoutId(): Int = R.layout.dialog_daily_gift

    /**
     * Null or empty shows the tvObtained state and hides llGift.
     */
    private var giftCount: String? = ""

    override fun onShow() {
        super.onShow()
        if (giftCount.isNullOrEmpty()) {
            binding.tvTitle.text = "每日福利"
            binding.tvObtained.visible()
            binding.llGift.gone()
        } else {
            binding.tvTitle.text = "已领取今日福利"
            // For example, a count of "20" displays as "x20".
            binding.tvCoin.text = "x$giftCount"
            binding.tvObtained.gone()
            binding.llGift.visible()
        }
        binding.btnPositive.onClick {
            dismiss()
        }
    }

    fun showDialog() {
        XPopup.Builder(context)
            .asCustom(this)
            .show()
    }

    /**
     * Null is accepted and treated the same as an empty count.
     */
    fun setGiftCount(giftCount: String?): DailyGiftDialog {
        this.giftCount = giftCount
        return this
    }
}
