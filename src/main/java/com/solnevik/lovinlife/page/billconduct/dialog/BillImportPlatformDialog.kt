/*
 * Shows a bottom popup with three platform buttons and reports the tapped one to the caller as 0,
 * 1 or 2 before closing. Callers use show, which stores the callback and then builds and displays
 * the popup, so the click handlers set up in onCreate read that stored callback.
 */
package com.solnevik.lovinlife.page.billconduct.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogImportPlatformBinding

class BillImportPlatformDialog(context: Context) : BottomPopupView(context) {

    /**
     * Binds lazily to the inflated popup content, so it is only usable once the popup has created
     * its view.
     */
    private val binding by lazy { DialogImportPlatformBinding.bind(popupImplView) }
    private var callback: ((Int) -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_import_platform

    override fun onCreate() {
        super.onCreate()

        binding.btnShayu.clickWithTrigger {
            callback?.invoke(0)
            dismiss()
        }

        binding.btnWechat.clickWithTrigger {
            callback?.invoke(1)
            dismiss()
        }

        binding.btnAlipay.clickWithTrigger {
            callback?.invoke(2)
            dismiss()
        }
    }

    fun show(callback: ((Int) -> Unit)?) {
        this.callback = callback
        XPopup.Builder(context)
            .navigationBarColor(-1)
            .asCustom(this)
            .show()
    }
}
