/*
 * Shows a small menu anchored below a view with two choices, all and mine. A tap reports 0 or 1
 * through clickCallBack and then dismisses the menu. showAt stores the callback and selectAll
 * before calling show, because onCreate reads both to mark which choice is current.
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
import com.solnevik.lovinlife.databinding.MenuImprintMenuLayoutBinding

class ImprintMoreMenu(context: Context) : AttachPopupView(context) {
    private val binding by lazy {
        MenuImprintMenuLayoutBinding.bind(popupImplView)
    }
    override fun getImplLayoutId(): Int = R.layout.menu_imprint_menu_layout
    var clickCallBack: ((Int) -> Unit)? = null
    var selectAll: Boolean = true
    override fun onCreate() {
        super.onCreate()
        binding.all.click {
            clickCallBack?.invoke(0)
            dismiss()
        }

        binding.mine.click {
            clickCallBack?.invoke(1)
            dismiss()
        }
        // Only the current choice gets isSelected and the check background; the other keeps what
        // the layout gives it.
        if (selectAll) {
            binding.all.isSelected = true
            binding.mine.isSelected = false
            binding.all.setBackgroundResource(R.drawable.ic_mark_list_page_check_bg)
        } else {
            binding.all.isSelected = false
            binding.mine.isSelected = true
            binding.mine.setBackgroundResource(R.drawable.ic_mark_list_page_check_bg)
        }
    }

    fun showAt(attachView: View, selectAll: Boolean, clickCallBack: ((Int) -> Unit)? = null) {
        this.clickCallBack = clickCallBack
        this.selectAll = selectAll
        // The menu is anchored under attachView, centered horizontally and pushed 10 dp lower. It
        // has no dimmed background and is destroyed on dismiss.
        XPopup
            .Builder(context)
            .atView(attachView)
            .popupPosition(PopupPosition.Bottom)
            .isCenterHorizontal(true)
            .offsetY(dp(10))
            .hasShadowBg(false)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()

    }
}
