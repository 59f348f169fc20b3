/*
 * Shows a full-width centered retention popup that offers a discount on a product. Callers chain
 * setDiscount, setProduct and setCallBack, then call showPopup. onCreate reads those fields when
 * the popup view is built, so they must be set before showing. The buy button opens
 * BottomPaymentDialog and passes its result string to the stored callback; the close button only
 * dismisses.
 */
package com.solnevik.lovinlife.page.vip_center.dialog

import android.content.Context
import android.graphics.Color
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.foregroundColor
import com.solnevik.core.utils.ext.relativeSize
import com.solnevik.core.utils.ext.screenWidth
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogVipExitDiscountNewBinding
import com.solnevik.lovinlife.pay.model.LovinProductModel
import com.solnevik.thinkingdata.TDAnalyticsManager
import formatter.format

/**
 * 离开优惠 dialog
 */
class ExitDiscountDialogNew(context: Context) : CenterPopupView(context) {

    /**
     * Bound lazily because popupImplView exists only after the layout from getImplLayoutId is
     * inflated, and it is first read in onCreate.
     */
    private val binding: DialogVipExitDiscountNewBinding by lazy {
        DialogVipExitDiscountNewBinding.bind(
            popupImplView
        )
    }

    private var product: LovinProductModel? = null
    private var discount: Double = 0.0
    private var callBack: ((String) -> Unit)? = null


    /**
     * Both width hooks return the screen width, so the centered popup spans the whole screen.
     */
    override fun getPopupWidth(): Int {
        return screenWidth()
    }

    override fun getMaxWidth(): Int {
        return screenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        val binding = binding
        // A zero or negative discount blanks the amount and leaves tvDiscountLimit as the layout
        // defines it.
        if (discount <= 0) {
            binding.tvDiscountValue.text = ""
        } else {
            binding.tvDiscountValue.text =
                "￥$discount".relativeSize(0..1, 0.5f)
            // The usable threshold is the discount plus 0.01, so a discount of 10.0 gives 10.01
            // before formatting.
            binding.tvDiscountLimit.text =
                "满${
                    (discount + 0.01).format()
                }可用"
        }
        val productPrice = try {
            product?.getShowPrice()?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
        // The first amount is price plus discount, so price 88 and discount 10 give 98. The range
        // length - versionDesc.length..length covers exactly the trailing 再减…元 suffix, which is
        // enlarged 1.2x and coloured.
        binding.tvDesc.text = "折后价${(productPrice + discount).format()} 使用优惠卷 再减${discount.format()}元"
            .let {
                val versionDesc = "再减${discount.format()}元"
                it.relativeSize(it.length - versionDesc.length..it.length, 1.2f)
                    .foregroundColor(
                        it.length - versionDesc.length..it.length,
                        Color.parseColor("#FFA058")
                    )
            }
        binding.btnBuy.text = "￥${product?.getShowPrice()} 永久会员".relativeSize(0..1, 0.7f)
        TDAnalyticsManager.trackUILaunch("会员中心挽留弹窗")
        binding.btnClose.clickWithTrigger {
            TDAnalyticsManager.trackUIClick("会员中心挽留弹窗 — 放弃折扣")
            dismiss()
        }

        // Each buy tap builds a new BottomPaymentDialog, and its pay result is forwarded to
        // callBack when one is set.
        binding.btnBuy.clickWithTrigger {
            TDAnalyticsManager.trackUIClick("会员中心挽留弹窗 — 解锁全部")
            BottomPaymentDialog(context)
                .setPayCallback {
                    callBack?.invoke(it)
                }
                .showPayment()
        }
    }

    fun setDiscount(amount: Double): ExitDiscountDialogNew {
        this.discount = amount
        return this
    }

    fun setProduct(product: LovinProductModel): ExitDiscountDialogNew {
        this.product = product
        return this
    }

    fun setCallBack(callBack: ((String) -> Unit)?): ExitDiscountDialogNew {
        this.callBack = callBack
        return this
    }


    fun showPopup(): BasePopupView {
        return XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_vip_exit_discount_new

}
