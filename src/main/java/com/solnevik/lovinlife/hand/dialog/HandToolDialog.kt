/*
 * Shows a bottom popup whose save button runs the optional callback and then dismisses it;
 * showPopup shows it with XPopup's default builder options.
 */
package com.solnevik.lovinlife.hand.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.solnevik.core.utils.ext.click
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogImageToolLayoutBinding

/**
 * callback is a var, so the caller can replace it before save is tapped.
 */
class HandToolDialog(val ctx: Context,var callback: (() -> Unit)?) : BottomPopupView(ctx) {
    val binding by lazy { DialogImageToolLayoutBinding.bind(popupImplView) }




    override fun onCreate() {
        super.onCreate()
        // A null callback is skipped, but dismiss() is still called on every save tap.
        binding.save.click {
            callback?.invoke()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_image_tool_layout
    }

    fun showPopup() {
        XPopup.Builder(context).asCustom(this).show()
    }

}
