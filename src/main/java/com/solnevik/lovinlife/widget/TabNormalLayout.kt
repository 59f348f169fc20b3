/*
 * Horizontally scrolling tab strip whose tabs come from callBack: buildTabs inflates one
 * TabItemHolder per child, using itemLayout and the child name. Each holder's view stores the
 * holder in its tag, which lets updateTabStates refresh every title and flag. selectItem is the
 * shared selection index; setCurSelect or a tab click changes it, refreshes the states and scrolls
 * the chosen tab toward the middle. Set callBack and itemLayout before buildTabs, which reads both
 * and builds nothing without a callBack.
 */
package com.solnevik.lovinlife.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.solnevik.core.utils.ext.click
import com.solnevik.lovinlife.R

class TabNormalLayout(
    context: Context, attrs: AttributeSet?
) : HorizontalScrollView(context, attrs) {

    var callBack: ChildListController? = null

    /**
     * The only child of the scroll view; clipping is off so tab content may draw outside its
     * bounds.
     */
    val tabsContainer: LinearLayout = LinearLayout(context)

    /** 当前选中 Item */
    var selectItem = 0
    /**
     * Read when each holder inflates, so it must change before buildTabs to take effect.
     */
    var itemLayout = R.layout.tab_item_base_layout

    init {
        tabsContainer.orientation = LinearLayout.HORIZONTAL
        tabsContainer.clipToPadding = false
        tabsContainer.clipChildren = false
        addView(tabsContainer)
    }

    private fun updateTabStates() {
        for (i in 0 until tabsContainer.childCount) {
            // The cast expects every child to have come from buildTabs; any other view here throws
            // ClassCastException.
            val holder = tabsContainer.getChildAt(i).tag as TabItemHolder
            holder.updateSelection(i)
        }
    }

    /**
     * 重新构建 tab
     */
    fun rebuildTabs() {
        buildTabs()
    }

    fun buildTabs() {
        // Old tabs are removed first, so a null callBack leaves the strip empty.
        tabsContainer.removeAllViews()
        val callBack = callBack ?: return
        for (i in 0 until callBack.getChildCount()) {
            val holder = TabItemHolder(
                this
            )
            holder.bind(callBack.getChildName(i), i)
            // Tabs wrap their width and fill the strip's height.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            tabsContainer.addView(holder.itemView, params)
        }
    }

    /**
     * 滚动到当前选中项
     */
    fun scrollToSelected() {
        // With zero or one tab there is nothing to scroll.
        if (tabsContainer.childCount <= 1) {
            return
        }
        if (selectItem >= tabsContainer.childCount || selectItem < 0) {
            return
        }
        val item = tabsContainer.getChildAt(selectItem)
        // 主要处理tabs还没有绘制完成

        if (item.width == 0) {
            // Width 0 means not yet laid out; the listener removes itself, retries once before the
            // next draw and returns false to cancel that frame.
            tabsContainer.viewTreeObserver.addOnPreDrawListener(object :
                    ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    tabsContainer.viewTreeObserver.removeOnPreDrawListener(this)
                    scrollToSelected()
                    return false
                }
            })
        } else {
            // Centers the tab, e.g. width 400, item left 600 and item width 100 give 600 - (200 -
            // 50) = 450, then clamped to between 0 and container width minus half the view width.
            val scrollX = item.left - (width / 2 - item.width / 2)
            if (scrollX < 0) {
                scrollTo(0, 0)
            } else if (scrollX > tabsContainer.width - width / 2) {
                scrollTo(tabsContainer.width - width / 2, 0)
            } else {
                scrollTo(scrollX, 0)
            }
        }
    }


    /**
     * 设置选中项并滚动到选中项
     */
    fun setCurSelect(curSelect: Int) {
        // No range check here; an out-of-range value leaves no tab marked and scrollToSelected
        // returns.
        selectItem = curSelect
        updateTabStates()
        scrollToSelected()
    }

    inner class TabItemHolder(container: ViewGroup) {
        /**
         * Inflated with the strip as parent for layout params but not attached; buildTabs adds it
         * to tabsContainer.
         */
        val itemView: View = LayoutInflater.from(context).inflate(itemLayout, container, false)
        /**
         * The layout must contain tab_item_title or !! throws; the flag view is optional.
         */
        val titleView: TextView = itemView.findViewById<TextView>(R.id.tab_item_title)!!
        val flagView: View? = itemView.findViewById(R.id.tab_item_flag)

        var index: Int = 0

        init {
            itemView.tag = this
            itemView.click {
                // addChildAt runs on every click, including the current tab; removeChildAt gets
                // the new index only when the selection changes.
                callBack?.addChildAt(index)
                if (selectItem == index) {
                    return@click
                }
                selectItem = index
                callBack?.removeChildAt(selectItem)
                updateTabStates()
                scrollToSelected()
            }
        }

        fun bind(name: String, position: Int) {
            index = position
            titleView.text = name
            // Sets the selected look at build time; later changes go through updateSelection.
            titleView.isSelected = position == selectItem

            //当前选中的特殊处理
            flagView?.visibility =
                if (position != selectItem) View.INVISIBLE else View.VISIBLE
        }

        /**
         * position is the child index passed in by updateTabStates.
         */
        fun updateSelection(position: Int) {
            titleView.isSelected = position == selectItem
            flagView?.visibility =
                if (position != selectItem) View.INVISIBLE else View.VISIBLE
        }
    }
}
