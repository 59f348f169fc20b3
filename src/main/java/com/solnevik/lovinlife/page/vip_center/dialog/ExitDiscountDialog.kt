/*
 * A full-width centred popup that offers a discounted unlock and, when unlock is tapped, opens
 * BottomPaymentDialog so the user can pick a channel. Its setters store state and return the
 * dialog for chaining. They must all be called before showNonDismissable, because onCreate reads
 * discountOpened, discountAmount and product once, when the popup is built. In the opened state,
 * OpenAnimationListener swaps the opening animation for the discount count view when playback
 * ends. The chosen channel flows from BottomPaymentDialog through this dialog's payCallback, and
 * touching outside does not dismiss this dialog.
 */
package com.solnevik.lovinlife.page.vip_center.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.getScreenWidth
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.hide
import com.solnevik.core.utils.ext.show
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogVipExitDiscountBinding
import com.solnevik.lovinlife.pay.model.LovinProductModel
import com.solnevik.thinkingdata.TDAnalyticsManager
import formatter.AmountFormatter

class ExitDiscountDialog(context: Context) : CenterPopupView(context) {

    private val binding: DialogVipExitDiscountBinding by lazy { DialogVipExitDiscountBinding.bind(popupImplView) }

    /**
     * 是否是拆开优惠券的打开状态
     */
    private var discountOpened: Boolean = false

    /**
     * 打开优惠券的商品信息
     */
    private var product: LovinProductModel? = null

    /**
     * 优惠券抵扣的金额
     */
    private var discountAmount: Double = 0.0

    /**
     * 支付的回调函数
     */
    private var payCallback: ((String) -> Unit)? = null

    override fun getMaxWidth(): Int {
        return getScreenWidth()
    }

    override fun getPopupWidth(): Int {
        return getScreenWidth()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_vip_exit_discount

    override fun onCreate() {
        super.onCreate()
        binding.let {
            // The opened state plays the opening animation once, with repeatCount 0, while the
            // count is hidden; the listener reveals the count afterward. The closed state shows
            // the count at once.
            if (discountOpened) {
                it.rflDiscountCount.hide()
                it.lottieOpenAnim.setAnimation("lottie/vip_discount_open_anim.json")
                it.lottieOpenAnim.repeatCount = 0
                it.lottieOpenAnim.addAnimatorListener(OpenAnimationListener(it))
                it.lottieOpenAnim.show()
            } else {
                it.rflDiscountCount.show()
                it.lottieOpenAnim.gone()
            }
            it.lottieDialogAnim.setAnimation("lottie/vip_discount_dialog_anim.json")
            // A zero or negative amount, such as the default 0.0, leaves the value text empty
            // instead of formatting it.
            if (discountAmount <= 0) {
                it.tvDiscountValue.text = ""
            } else {
                it.tvDiscountValue.text = AmountFormatter.format(discountAmount).toString()
            }
            // If setProduct was never called, the price is interpolated as null.
            it.btnUnlock.text = "解锁全部(￥${product?.getShowPrice()})"
            TDAnalyticsManager.trackUILaunchOnce("会员中心挽留弹窗")
            it.btnDismiss.clickWithTrigger {
                TDAnalyticsManager.trackUIClick("会员中心挽留弹窗 — 放弃折扣")
                dismiss()
            }
            it.btnUnlock.clickWithTrigger {
                TDAnalyticsManager.trackUIClick("会员中心挽留弹窗 — 解锁全部")
                // This dialog is not dismissed here and stays open behind the payment sheet. If
                // payCallback is null, the chosen channel is dropped.
                BottomPaymentDialog(context).setPayCallback { payCallback?.invoke(it) }
                    .showPayment()
            }
        }
    }

    fun showNonDismissable() : BasePopupView {
        return XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(this@ExitDiscountDialog).show()
    }

    fun setDiscountAmount(discountAmount: Double): ExitDiscountDialog {
        this.discountAmount = discountAmount
        return this@ExitDiscountDialog
    }

    fun setProduct(product: LovinProductModel): ExitDiscountDialog {
        this.product = product
        return this@ExitDiscountDialog
    }

    fun setPayCallback(payCallback: ((String) -> Unit)?): ExitDiscountDialog {
        this.payCallback = payCallback
        return this@ExitDiscountDialog
    }

    fun setDiscountOpened(discountOpened: Boolean): ExitDiscountDialog {
        this.discountOpened = discountOpened
        return this@ExitDiscountDialog
    }

}
