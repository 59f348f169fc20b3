/*
 * A screen-wide popup above an anchor view lists tool groups from Configure.getToolItems(), one
 * inflated row per group with a title and a tool view. Tapping a tool records an analytics event,
 * runs the tool's doClick and dismisses. Callers must call setAttachView and setTargetView before
 * show(). show() reads attachView, and onCreate reads targetView to place the ivTag pointer under
 * the target's horizontal centre. If either is unset, the lateinit access throws.
 */
package com.solnevik.lovinlife.page.imprint.dialog

import com.lxj.xpopup.core.BasePopupView
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.solnevik.core.utils.ext.dp
import com.solnevik.core.utils.ext.screenWidth
import com.solnevik.core.utils.ext.setMargins
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogMainToolMoreItemLayoutBinding
import com.solnevik.lovinlife.databinding.DialogMainToolMoreLayoutBinding
import com.solnevik.thinkingdata.TDAnalyticsManager

class MainToolMoreDialog(context: Context) : AttachPopupView(context) {

    private val binding by lazy { DialogMainToolMoreLayoutBinding.bind(popupImplView) }
    private lateinit var attachView: View
    private lateinit var targetView: View

    /**
     * Computed once, on first use in onCreate, from the target's screen position. Example: x =
     * 100px and width 40px give 100 + 20 − 5dp. Later moves of the target are not reflected.
     */
    private val targetViewViewPointX: Int by lazy {
        IntArray(2).let {
            targetView.getLocationOnScreen(it)
            it[0] + targetView.width / 2 - 5.dp
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The left margin is a screen x used inside the popup; the two line up because the popup
        // spans the full screen width.
        binding.ivTag.setMargins(targetViewViewPointX, dp(-2.7), 0, 0)

        val toolsList = Configure.getToolItems()
        // With no tool groups it returns after placing the tag, so the popup shows only the tag
        // and an empty container.
        if (toolsList.isNullOrEmpty()) return
        for (i in toolsList.indices) {
            val inflate =
                DialogMainToolMoreItemLayoutBinding.inflate(LayoutInflater.from(context))
            with(inflate) {
                itemTitle.text = toolsList[i].title
                toolView.bindTools(toolsList[i].item)

                // Receives the tapped tool item: it tracks the event first, then runs doClick with
                // the popup's context, then dismisses.
                toolView.clickCallback = {
                    TDAnalyticsManager.track("百宝箱 — ${it.title}")
                    it.doClick(context)
                    dismiss()
                }

                val params =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                // Rows are appended in list order, each stretched to the container's width.
                binding.contentView.addView(inflate.root, params)
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_main_tool_more_layout

    /**
     * asCustom(this) attaches the builder's options to this instance; its return value is unused
     * and super.show() displays the popup.
     */
    override fun show(): BasePopupView {
        XPopup.Builder(context)
            .atView(attachView)
            .popupPosition(PopupPosition.Top)
            .isCenterHorizontal(true)
            .hasShadowBg(false)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            
        return super.show()
    }

    fun setAttachView(view: View) : MainToolMoreDialog{
        this.attachView = view
        return this
    }

    fun setTargetView(view: View) : MainToolMoreDialog{
        this.targetView = view
        return this
    }

    /**
     * Both widths return the screen width so the popup covers the full screen horizontally.
     */
    override fun getMaxWidth(): Int {
        return screenWidth()
    }

    override fun getPopupWidth(): Int {
        return screenWidth()
    }
}
