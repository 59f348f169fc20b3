/*
 * A bottom sheet that lets the user pick one of two payment channels and passes the chosen
 * YLPayRequest constant to a callback set by the caller. The caller sets the callback with
 * setPayCallback, which returns the dialog for chaining, then calls showPayment. onCreate wires
 * both buttons to the stored callback when the popup is built.
 */
package com.solnevik.lovinlife.page.vip_center.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogBottomPaymentChooseBinding
import com.solnevik.lovinlife.pay.YLPayRequest

class BottomPaymentDialog(context: Context) : BottomPopupView(context) {

    /**
     * Bound lazily to popupImplView, so it must not be read before the popup has inflated the
     * getImplLayoutId layout; onCreate is its first reader.
     */
    private val binding: DialogBottomPaymentChooseBinding by lazy { DialogBottomPaymentChooseBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int = R.layout.dialog_bottom_payment_choose

    /**
     * 支付的回调函数
     */
    private var payCallback: ((String) -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
        binding.let {
            // The chosen channel goes to the callback before dismiss(). If no callback is set, the click
            // only runs dismiss().
            it.btnWechat.clickWithTrigger {
                payCallback?.invoke(YLPayRequest.WECHAT)
                dismiss()
            }
            it.btnAlipay.clickWithTrigger {
                payCallback?.invoke(YLPayRequest.ALIPAY)
                dismiss()
            }
        }
    }

    fun showPayment() {
        XPopup.Builder(context)
            .asCustom(this@BottomPaymentDialog).show()
    }

    fun setPayCallback(payCallback: ((String) -> Unit)?): BottomPaymentDialog {
        this.payCallback = payCallback
        return this@BottomPaymentDialog
    }

}
