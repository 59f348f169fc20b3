/*
 * Shows a full-width popup above an anchor view, listing navigation items as tappable rows and
 * placing a small indicator image under the centre of a separate target view. Callers chain
 * setAttachView, setTargetView and setItems, then call showDialog. attachView must be set before
 * showDialog and targetView before onShow, since both are lateinit and read there. onShow rebuilds
 * the rows from items each time it runs, and each row runs its item's action and then dismisses
 * the popup.
 */
package com.solnevik.lovinlife.page.main.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.solnevik.core.utils.ext.dp
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.screenWidth
import com.solnevik.core.utils.ext.setMargins
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogBottomToolBinding
import com.solnevik.lovinlife.widget.navigation.LovinNavigationItem
import com.bumptech.glide.Glide

class BottomToolDialog(context: Context) : AttachPopupView(context) {

    /**
     * Created on first use in onShow, binding the views inside popupImplView.
     */
    private val bindingLazy = lazy {
        DialogBottomToolBinding.bind(popupImplView)
    }

    // Horizontal screen position of the target view's centre, used to place the indicator arrow
    private val targetViewPointXLazy = lazy {
        val location = IntArray(2)
        targetView.getLocationOnScreen(location)
        location[0] + targetView.width / 2 - 5.dp
    }

    private val binding by bindingLazy
    private val targetViewViewPointX by targetViewPointXLazy

    private lateinit var attachView: View

    private lateinit var targetView: View

    private var items: List<LovinNavigationItem>? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_bottom_tool

    private var dismissCallback: (() -> Unit)? = null

    override fun getMaxWidth(): Int {
        return screenWidth()
    }

    override fun getPopupWidth(): Int {
        return screenWidth()
    }

    override fun onShow() {
        super.onShow()
        binding.ivTag.setMargins(targetViewViewPointX, dp(-2.5), 0,0)
        // Clearing first keeps rows from piling up if the popup is shown again; a null items list
        // leaves the content empty.
        binding.content.removeAllViews()
        items?.forEach {
            addItemView(it)
        }
    }

    private fun addItemView(item: LovinNavigationItem) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_navigation_bar, binding.content,false)
        itemView.findViewById<TextView>(R.id.tv_title)!!.text = item.title
        // The item's default icon shows while loading and also if loading fails.
        Glide.with(itemView.context).load(item.icon).placeholder(item.getDefaultIcon()).error(item.getDefaultIcon()).into(itemView.findViewById<ImageView>(R.id.iv_icon)!!)
        itemView.clickWithTrigger {
            item.doClick(itemView.context)
            dismiss()
        }
        binding.content.addView(itemView)
    }

    fun showDialog() {
        XPopup.Builder(context)
            .atView(attachView)
            .popupPosition(PopupPosition.Top)
            .isCenterHorizontal(true)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    fun setAttachView(view: View): BottomToolDialog {
        this.attachView = view
        return this
    }

    fun setTargetView(view: View): BottomToolDialog {
        this.targetView = view
        return this
    }

    fun setItems(items: List<LovinNavigationItem>?): BottomToolDialog {
        this.items = items
        return this
    }
}
