/*
 * Shows a centred confirmation dialog with an optional title, a message and two buttons,
 * configured through the nested builder. The builder writes straight into the dialog's private
 * fields, and onCreate copies them into the views once, so all setters must run before show(). An
 * empty title switches to the title-less layout that shows the message alone in tvContentBig.
 */
package com.solnevik.lovinlife.page.imprint.dialog

import com.lxj.xpopup.core.BasePopupView
import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogCommonBinding

class CommonTipsDialog(context: Context) : CenterPopupView(context) {

    private val binding by lazy { DialogCommonBinding.bind(popupImplView) }

    private var title: CharSequence = ""
    private var titleColor: Int = Color.parseColor("#5B3CA0")
    private var content: CharSequence = ""
    private var contentColor: Int = Color.parseColor("#716CE5")
    private var negativeText: CharSequence = "取消"
    private var showNegative: Boolean = true
    private var negativeColor: Int = ContextCompat.getColor(context, R.color.White)
    private var positiveText: CharSequence = "确定"
    private var positiveColor: Int = ContextCompat.getColor(context, R.color.White)
    private var positiveCallback: (() -> Unit)? = null
    private var negativeCallback: (() -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
        binding.run {
            if (title.isEmpty()) {
                llContentHasTitle.gone()
                tvContentBig.visible()
            } else {
                llContentHasTitle.visible()
                tvContentBig.gone()

                tvTitle.text = title
                tvTitle.setTextColor(titleColor)

                tvContent.text = content
                tvContent.setTextColor(contentColor)
            }
            // tvContentBig gets the message in both branches, even when it is hidden.
            tvContentBig.text = content
            tvContentBig.setTextColor(contentColor)

            btnNegative.text = negativeText
            btnNegative.setTextColor(negativeColor)
            // With showNegative false the negative button is hidden, leaving only the positive
            // one.
            if (showNegative) {
                btnNegative.visible()
            } else {
                btnNegative.gone()
            }

            btnPositive.text = positiveText
            btnPositive.setTextColor(positiveColor)

            // Each button runs its callback before dismiss(), so the callback sees the dialog still
            // present.
            btnNegative.clickWithTrigger { negativeCallback?.invoke();dismiss() }
            btnPositive.clickWithTrigger { positiveCallback?.invoke();dismiss() }
        }
    }

    override fun show(): BasePopupView {
        // Attaches a default XPopup configuration to this instance; no position is set, since the
        // popup is centred.
        XPopup.Builder(context).asCustom(this)
        return super.show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common
    }

    class CommonTipsDialogBuilder(context: Context) {
        /**
         * The dialog is public: callers chain the setters, then call show() on builder.dialog, as
         * the builder has no build step.
         */
        val dialog = CommonTipsDialog(context)

        fun setTitle(
            content: CharSequence, color: Int? = null
        ): CommonTipsDialogBuilder {
            dialog.title = content
            // A null color keeps the current title color, which defaults to the one set at
            // construction.
            if (color != null) dialog.titleColor = color
            return this
        }

        fun setContent(
            content: CharSequence, color: Int? = null
        ): CommonTipsDialogBuilder {
            dialog.content = content
            if (color != null) dialog.contentColor = color
            return this
        }

        fun configureNegative(
            text: CharSequence? = null, color: Int? = null,
            showNegative: Boolean = true,
            callback: (() -> Unit)? = null
        ): CommonTipsDialogBuilder {
            dialog.showNegative = showNegative
            // Null or empty text keeps the current label, while the callback is always
            // overwritten, so passing none clears a previously set one.
            if (!text.isNullOrEmpty()) dialog.negativeText = text
            if (color != null) dialog.negativeColor = color
            dialog.negativeCallback = callback

            return this
        }

        fun configurePositive(
            text: CharSequence? = null, color: Int? = null,
            callback: (() -> Unit)? = null
        ): CommonTipsDialogBuilder {
            // Same rules as configureNegative: empty text or a null color keep the current values,
            // and the callback is replaced even by null.
            if (!text.isNullOrEmpty()) dialog.positiveText = text
            if (color != null) dialog.positiveColor = color
            dialog.positiveCallback = callback

            return this
        }
    }
}
