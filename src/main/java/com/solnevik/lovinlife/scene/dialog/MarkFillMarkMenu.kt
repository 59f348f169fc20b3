/*
 * Shows a one-item menu anchored below a view. Tapping fillMark reports 0 to clickCallBack and
 * dismisses. showAt stores the callback before show, so the handler wired in onCreate sees it.
 */
package com.solnevik.lovinlife.scene.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dp
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.MenuSceneFillMarkLayoutBinding

class MarkFillMarkMenu(context: Context) : AttachPopupView(context) {
    private val binding by lazy {
        MenuSceneFillMarkLayoutBinding.bind(popupImplView)
    }
    override fun getImplLayoutId(): Int = R.layout.menu_scene_fill_mark_layout
    var clickCallBack: ((Int) -> Unit)? = null
    override fun onCreate() {
        super.onCreate()
        binding.fillMark.click {
            // 0 is the only code this menu sends; with a null callback the tap just dismisses.
            clickCallBack?.invoke(0)
            dismiss()
        }
    }

    fun showAt(attachView: View, clickCallBack: ((Int) -> Unit)? = null) {
        this.clickCallBack = clickCallBack
        // The negative dp(-9) offset shifts the menu upward toward the anchor, unlike the 10 dp
        // downward offset in ImprintMoreMenu.
        XPopup
            .Builder(context)
            .atView(attachView)
            .popupPosition(PopupPosition.Bottom)
            .isCenterHorizontal(true)
            .offsetY(dp(-9))
            .hasShadowBg(false)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()

    }
}
