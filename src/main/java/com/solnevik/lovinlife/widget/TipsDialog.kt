/*
 * Shows a centered confirmation popup with a message and cancel and okay buttons. The chainable
 * content, cancel and okay setters only store text and listeners. onCreate later copies each
 * non-empty text into the inflated layout and wires both buttons. showPopup hands this view to
 * XPopup with a 352dp maximum width, so the setters must run before it for their values to appear.
 */
package com.solnevik.lovinlife.widget

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogTipsLayoutBinding

class TipsDialog(context: Context) : CenterPopupView(context) {

    var content: String? = null
    var cancelText: String? = null
    var okayText: String? = null
    var cancelListener: (() -> Unit)? = null
    var okayListener: (() -> Unit)? = null

    /**
     * Lazy, so the binding is created from popupImplView on first use, which in this class is
     * onCreate after super.onCreate().
     */
    val binding: DialogTipsLayoutBinding by lazy {
        DialogTipsLayoutBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_tips_layout

    override fun onCreate() {
        super.onCreate()
        // A null or empty value keeps whatever text the layout itself defines.
        if (!content.isNullOrEmpty()) {
            binding.content.text = content
        }
        if (!cancelText.isNullOrEmpty()) {
            binding.cancel.text = cancelText
        }
        if (!okayText.isNullOrEmpty()) {
            binding.okay.text = okayText
        }
        // The listener runs before dismiss, and a button with no listener still dismisses the
        // popup.
        binding.cancel.clickWithTrigger {
            cancelListener?.invoke()
            dismiss()
        }
        binding.okay.clickWithTrigger {
            okayListener?.invoke()
            dismiss()
        }
    }

    fun cancel(cancel: String, listener: (() -> Unit)? = null) = apply {
        this.cancelText = cancel
        this.cancelListener = listener
    }

    fun okay(okayText: String, listener: (() -> Unit)? = null) = apply {
        this.okayText = okayText
        this.okayListener = listener
    }

    fun content(content: String) = apply {
        this.content = content
    }

    fun showPopup() {
        XPopup.Builder(context)
            .maxWidth(352.dpToPxInt())
            .asCustom(this)
            .show()
    }
}
