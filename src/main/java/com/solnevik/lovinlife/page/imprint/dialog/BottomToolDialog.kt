/*
 * Shows a popup as wide as the screen, attached above an anchor view, holding a three-column grid
 * of navigation items and a tag image lined up with a second, target view. Callers set the anchor,
 * target and items through the chained setters and then call show(), which binds the XPopup
 * options before displaying. Tapping an item runs its doClick and then closes the popup.
 */
package com.solnevik.lovinlife.page.imprint.dialog

import com.lxj.xpopup.core.BasePopupView
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.dpToPx
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.getScreenWidth
import com.solnevik.core.utils.ext.setMargins
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogBottomToolBinding
import com.solnevik.lovinlife.databinding.ItemNavigationBarBinding
import com.solnevik.lovinlife.widget.navigation.LovinNavigationItem
import com.bumptech.glide.Glide

class BottomToolDialog(context: Context) : AttachPopupView(context) {

    private val binding by lazy { DialogBottomToolBinding.bind(popupImplView) }
    private val adapter by lazy { BottomToolAdapter() }
    /**
     * Both lateinit views must be set before show(): show() reads attachView and onCreate reads
     * targetView, and an unset one throws UninitializedPropertyAccessException.
     */
    private lateinit var attachView: View
    private lateinit var targetView: View
    private var items: List<LovinNavigationItem>? = null
    private var dismissCallback: (() -> Unit)? = null

    /**
     * Read once, in onCreate, as the target's on-screen left edge plus half its width, minus 5dp;
     * e.g. left 300px, width 100px and 3px per dp give 350 minus 15 = 335. Later moves of the
     * target are not picked up.
     */
    private val targetViewPointX by lazy {
        val anchorPoint = IntArray(2) { 0 }
        targetView.getLocationOnScreen(anchorPoint)
        val targetViewCenterPointX = anchorPoint[0] + targetView.width / 2
        val x = targetViewCenterPointX - 5.dpToPxInt() //目标视图水平中心点左移5dp
        x
    }

    override fun onCreate() {
        super.onCreate()
        binding.run {
            val targetPoint = targetViewPointX
            // Passes the screen x straight to the tag's margins, which lines up because the popup
            // is as wide as the screen, together with a negative 2.5dp.
            ivTag.setMargins(targetPoint, (-2.5).dpToPx(), 0, 0)

            rvContent.layoutManager = GridLayoutManager(context, 3)
            rvContent.adapter = adapter
        }

        // Cleared before adding so the grid holds only the items given through setItems.
        adapter.clear()
        adapter.addItems(items)
        adapter.setItemListener { view, i, item ->
            item.doClick(context)
            dismiss()
        }
    }

    /**
     * Binds this instance to XPopup options: placed above attachView, centred horizontally,
     * scale-and-fade animation, and destroyed when dismissed.
     */
    override fun show(): BasePopupView {
        XPopup.Builder(context).atView(attachView).popupPosition(PopupPosition.Top)
            .isCenterHorizontal(true).popupAnimation(PopupAnimation.ScaleAlphaFromCenter).isDestroyOnDismiss(true).asCustom(this)
        return super.show()
    }

    fun setAttachView(view: View): BottomToolDialog {
        attachView = view
        return this
    }

    fun setItems(items: List<LovinNavigationItem>?): BottomToolDialog {
        this@BottomToolDialog.items = items
        return this
    }

    fun setTargetView(view: View): BottomToolDialog {
        targetView = view
        return this
    }

    override fun getMaxWidth(): Int {
        return getScreenWidth()
    }

    override fun getPopupWidth(): Int {
        return getScreenWidth()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bottom_tool
    }

    class BottomToolAdapter : BaseRecyclerAdapter<LovinNavigationItem>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            // The cast holds because onCreateViewHolder only creates NavigationItemViewHolder.
            super.onBindViewHolder(holder, i)
            (holder as NavigationItemViewHolder).bindItem(getData(i))
        }

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            val binding = ItemNavigationBarBinding
                .inflate(LayoutInflater.from(parent.context))
            return NavigationItemViewHolder(binding)
        }

        /**
         * [com.solnevik.lovinlife.databinding.ItemNavigationBarBinding]
         */
        inner class NavigationItemViewHolder(binding: ItemNavigationBarBinding) :
            BindingViewHolder<LovinNavigationItem, ItemNavigationBarBinding>(binding) {
            override fun bindItem(item: LovinNavigationItem) {
                binding.apply {
                    tvTitle.text = item.title
                    // The default icon serves both as the placeholder while the icon loads and as
                    // the fallback if loading fails.
                    Glide.with(ivIcon).load(item.icon).placeholder(item.getDefaultIcon())
                        .error(item.getDefaultIcon())
                        .into(ivIcon)
                }
            }
        }
    }
}
