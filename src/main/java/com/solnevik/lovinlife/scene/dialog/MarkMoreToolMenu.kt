/*
 * Shows a two-item menu anchored below a view: startScene reports 0 and mineMarks reports 1 to
 * clickCallBack, and either tap dismisses the menu. showAt sets the callback before show, so the
 * handlers wired in onCreate use it.
 */
package com.solnevik.lovinlife.scene.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.solnevik.core.utils.ext.click
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.MenuSceneMoreToolLayoutBinding

class MarkMoreToolMenu(context: Context) : AttachPopupView(context) {
    private val binding by lazy {
        MenuSceneMoreToolLayoutBinding.bind(popupImplView)
    }
    override fun getImplLayoutId(): Int = R.layout.menu_scene_more_tool_layout
    var clickCallBack: ((Int) -> Unit)? = null
    override fun onCreate() {
        super.onCreate()
        // Callers switch on the code, so mineMarks must keep 1 and startScene must keep 0.
        binding.mineMarks.click {
            clickCallBack?.invoke(1)
            dismiss()
        }
        binding.startScene.click {
            clickCallBack?.invoke(0)
            dismiss()
        }
    }

    fun showAt(attachView: View, clickCallBack: ((Int) -> Unit)? = null) {
        this.clickCallBack = clickCallBack
        // No offsetY is set, so the menu sits at XPopup's default spacing below the anchor. It has
        // no dimmed background and is destroyed on dismiss.
        XPopup
            .Builder(context)
            .atView(attachView)
            .popupPosition(PopupPosition.Bottom)
            .isCenterHorizontal(true)
            .hasShadowBg(false)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()

    }
}
