/*
 * An options popup anchored below a given view offers three buttons and reports which one was
 * tapped as an index. show() stores the callback, then builds the popup settings with this
 * instance as the custom view. onCreate wires each button to report its index and then dismiss.
 */
package com.solnevik.lovinlife.page.accountbook.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.solnevik.core.utils.ext.dp
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.MenuBillMoreLayoutBinding

/**
 * 账单更多菜单弹窗
 */
class BillMoreMenuDialog(context: Context) : AttachPopupView(context) {

    /**
     * Binds to popupImplView, which the library inflates from getImplLayoutId(), so first access
     * must come after inflation, as it does in onCreate.
     */
    private val binding: MenuBillMoreLayoutBinding by lazy {
        MenuBillMoreLayoutBinding.bind(popupImplView)
    }

    /**
     * Null when show() got no listener; a click then reports nothing and only runs dismiss().
     */
    private var listener: ((Int) -> Unit)? = null

    override fun onCreate() {
        super.onCreate()

        // Indexes 0, 1 and 2 go to btnBillYear, btnCycleAccounts and btnBillImport; renumbering
        // changes what a caller receives.
        binding.btnBillYear.clickWithTrigger {
            listener?.invoke(0)
            dismiss()
        }

        binding.btnCycleAccounts.clickWithTrigger {
            listener?.invoke(1)
            dismiss()
        }

        binding.btnBillImport.clickWithTrigger {
            listener?.invoke(2)
            dismiss()
        }
    }

    /**
     * The listener is stored before the popup is built so the click handlers read it; offsetY of
     * (-10).dp lifts the popup 10dp toward the anchor.
     */
    fun show(attachView: View, listener: ((Int) -> Unit)? = null) {
        this@BillMoreMenuDialog.listener = listener
        XPopup.Builder(context)
            .atView(attachView)
            .popupPosition(PopupPosition.Bottom)
            .hasShadowBg(false)
            .offsetY((-10).dp)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.menu_bill_more_layout
    }


}
