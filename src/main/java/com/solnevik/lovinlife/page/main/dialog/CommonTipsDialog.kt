/*
 * Shows a centred two-button message dialog whose texts, colours and button callbacks are set
 * through the nested Builder, which writes straight into one dialog instance. The caller gets that
 * instance with getDialog and calls showDialog; onShow then copies the stored values onto the
 * views. An empty title switches to a layout with only the large content text; otherwise the title
 * and content are shown together.
 */
package com.solnevik.lovinlife.page.main.dialog

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogCommonBinding

class CommonTipsDialog(context: Context) : CenterPopupView(context) {

    private var title: CharSequence = ""

    private var titleColor: Int = Color.parseColor("#5B3CA0")

    private var content: CharSequence = ""

    private var contentColor: Int = Color.parseColor("#716CE5")

    private var negativeText: CharSequence = "取消"

    private var negativeTextColor: Int = ContextCompat.getColor(context, R.color.White)

    private var positiveText: CharSequence = "确定"

    private var positiveTextColor: Int = ContextCompat.getColor(context, R.color.White)

    private var confirmCallback: (() -> Unit)? = null

    private var cancelCallback: (() -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_common

    private val bindingLazy = lazy {
        DialogCommonBinding.bind(popupImplView)
    }

    private val binding by bindingLazy

    override fun onShow() {
        super.onShow()
        // For example, setTitle("") or no setTitle call gives the title-less layout; tvContentBig
        // still receives the content below in both cases.
        if (title.isEmpty()) {
            binding.llContentHasTitle.gone()
            binding.tvContentBig.visible()
        } else {
            binding.llContentHasTitle.visible()
            binding.tvContentBig.gone()
            binding.tvTitle.text = title
            binding.tvTitle.setTextColor(titleColor)
            binding.tvContent.text = content
            binding.tvContent.setTextColor(contentColor)
        }
        binding.tvContentBig.text = content
        binding.tvContentBig.setTextColor(contentColor)
        binding.btnNegative.text = negativeText
        binding.btnNegative.setTextColor(negativeTextColor)
        binding.btnPositive.text = positiveText
        binding.btnPositive.setTextColor(positiveTextColor)
        // The caller's callback runs before dismiss(). A null callback just skips to dismiss().
        binding.btnNegative.clickWithTrigger {
            cancelCallback?.invoke()
            dismiss()
        }
        binding.btnPositive.clickWithTrigger {
            confirmCallback?.invoke()
            dismiss()
        }
    }

    fun showDialog() {
        XPopup.Builder(context)
            .asCustom(this)
            .show()
    }

    /**
     * Each Builder owns one dialog, so every setter changes that same instance and repeated calls
     * overwrite earlier values.
     */
    class Builder(context: Context) {
        private val dialog: CommonTipsDialog = CommonTipsDialog(context)

        fun getDialog(): CommonTipsDialog {
            return dialog
        }

        /**
         * A null colour leaves the current title colour, which is the default unless it was set
         * before.
         */
        fun setTitle(content: CharSequence, color: Int? = null): Builder {
            dialog.title = content
            color?.let {
                dialog.titleColor = color
            }
            return this
        }

        /**
         * The same content fills both the titled and the title-less layout.
         */
        fun setContent(content: CharSequence, color: Int? = null): Builder {
            dialog.content = content
            color?.let {
                dialog.contentColor = color
            }
            return this
        }

        /**
         * Null or empty text keeps the current label, so setNegativeButton("") still shows the
         * default; a null colour keeps the current colour. The callback is always replaced, so
         * passing none clears one set earlier.
         */
        fun setNegativeButton(text: CharSequence? = null, color: Int? = null, callback: (() -> Unit)? = null): Builder {
            text?.let {
                if (text.isNotEmpty()) {
                    dialog.negativeText = text
                }
            }
            color?.let {
                dialog.negativeTextColor = color
            }
            dialog.cancelCallback = callback
            return this
        }

        /**
         * Same rules as setNegativeButton: text is taken only when non-empty, colour only when
         * non-null, and the confirm callback is overwritten even with null.
         */
        fun setPositiveButton(
            text: CharSequence? = null,
            color: Int? = null,
            callback: (() -> Unit)? = null
        ): Builder {
            text?.let {
                if (text.isNotEmpty()) {
                    dialog.positiveText = text
                }
            }
            color?.let {
                dialog.positiveTextColor = color
            }
            dialog.confirmCallback = callback
            return this
        }
    }
}
