/*
 * Shows a popup attached below a given view with a single jubao entry. showAt keeps the callback
 * and shows this view through the XPopup builder. onCreate then makes the entry pass index 0 to
 * that callback and dismiss the popup.
 */
package com.solnevik.lovinlife.scene.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.solnevik.core.utils.ext.dp
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.MenuSceneJubaoLayoutBinding

class SceneJubaoMenu(context: Context) : AttachPopupView(context) {

    /**
     * Lazy, so the binding is made in onCreate once popupImplView holds the layout from
     * getImplLayoutId.
     */
    private val binding by lazy { MenuSceneJubaoLayoutBinding.bind(popupImplView) }
    var clickCallBack:((Int)->Unit)? = null
    override fun onCreate() {
        super.onCreate()
        binding.jubao.clickWithTrigger {
            clickCallBack?.invoke(0)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.menu_scene_jubao_layout
    }

    fun showAt(attachView: View,clickCallBack:((Int)->Unit)? = null) {
        this.clickCallBack = clickCallBack
        // The menu opens below the anchor, moved up by the negative offsetY, with no background
        // shadow, and it closes on an outside touch.
        XPopup.Builder(context)
            .atView(attachView)
            .popupPosition(PopupPosition.Bottom)
            .offsetY(-dp(10))
            .hasShadowBg(false)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .dismissOnTouchOutside(true)
            .asCustom(this)
            .show()

    }
}
