/*
 * A centered XPopup dialog showing a completion tip, whose okay button dismisses it; showTips
 * builds the popup at most 352dp wide and shows this same instance.
 */
package com.solnevik.lovinlife.page.checkin

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogAuthComleteTipsLayoutBinding

class CheckInCompleteTips(context: Context) : CenterPopupView(context) {


    /**
     * Bound to popupImplView on first access, which happens in onCreate.
     */
    val binding: DialogAuthComleteTipsLayoutBinding by lazy {
        DialogAuthComleteTipsLayoutBinding.bind(popupImplView)
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_auth_comlete_tips_layout
    }

    override fun onCreate() {
        super.onCreate()
        binding.okay.clickWithTrigger {
            dismiss()
        }
    }


    fun showTips() {
        XPopup.Builder(context)
            .maxWidth(dpToPxInt(352))
            .asCustom(this)
            .show()
    }
}
