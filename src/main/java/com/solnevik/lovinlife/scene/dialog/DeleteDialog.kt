/*
 * Centered confirmation popup built on XPopup: show stores the callback and displays this view
 * capped at 352 dp wide, then onCreate wires okay to run the callback before dismissing, while
 * cancel only dismisses.
 */
package com.solnevik.lovinlife.scene.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogSceneDeleteLayoutBinding

class DeleteDialog(context: Context) : CenterPopupView(context) {

    /**
     * Lazy so binding happens on first use in onCreate, after the popup has inflated the layout
     * named by getImplLayoutId.
     */
    val binding: DialogSceneDeleteLayoutBinding by lazy {
        DialogSceneDeleteLayoutBinding.bind(popupImplView)
    }

    var callback: (() -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
        binding.cancel.click {
            dismiss()
        }

        binding.okay.click {
            callback?.invoke()
            dismiss()
        }
    }

    fun show(callback: () -> Unit) {
        this.callback = callback
        XPopup.Builder(context)
            .maxWidth(dpToPxInt(352))
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_scene_delete_layout
    }
}
