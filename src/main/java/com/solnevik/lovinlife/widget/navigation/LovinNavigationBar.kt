/*
 * Builds a one-row grid of navigation items from Configure, one column per item, with an adapter
 * bound to the host's SceneViewModel. Each tap goes first to the item's doClick. Only when that
 * returns false does the bar open the tool menu for the tool item and then pass the tap on to the
 * callback set through setOnItemClickCallback. attachRecyclerView ties the bar's visibility to
 * another list's scroll direction.
 */
package com.solnevik.lovinlife.widget.navigation

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.page.imprint.dialog.BottomToolDialog
import com.solnevik.lovinlife.scene.data.SceneViewModel

/**
 * 底部导航栏：展示 Configure.getNavigationItems() 的各项。点击先由 item 自己处理（doClick），
 * 未处理的（小屋、工具等）交给 setOnItemClickCallback 的回调；工具项另弹出其工具菜单（BottomToolDialog）。
 */
class LovinNavigationBar(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private var onItemClickCallback: ((Int, LovinNavigationItem) -> Unit)? = null

    init {
        val items = Configure.getNavigationItems().orEmpty()
        // Uses at least one span, so an empty item list still gives a valid grid.
        layoutManager = GridLayoutManager(context, maxOf(items.size, 1))
        val navigationAdapter =
            LovinNavigationAdapter(ViewModelProvider(context as ViewModelStoreOwner)[SceneViewModel::class.java])
        navigationAdapter.setItems(items)
        navigationAdapter.setItemListener { view, position, item ->
            if (!item.doClick(context)) {
                // The tool item opens its menu of tools above the bar.
                if (item.code == LovinNavigationItem.TYPE_TOOL) {
                    BottomToolDialog(context).setAttachView(this).setTargetView(view).setItems(item.item).show()
                }
                onItemClickCallback?.invoke(position, item)
            }
        }
        adapter = navigationAdapter
    }

    fun setOnItemClickCallback(callback: (Int, LovinNavigationItem) -> Unit) {
        onItemClickCallback = callback
    }

    /**
     * 列表向下滚动时隐藏导航栏，向上滚动时再显示
     */
    fun attachRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) visibility = GONE else if (dy < 0) visibility = VISIBLE
            }
        })
    }
}
