/*
 * Replaces each tab's label with a centered TextView whose size and fake bold depend on whether
 * the tab is selected. refresh posts styleTabs, which rebuilds every tab's view and then registers
 * one selection listener that restyles the views as the selection changes. styleTab does the same
 * for a single tab, and also clears the tab's background and consumes long clicks. attach must run
 * first, because both paths read tabLayout and context.
 */
package app.tabs

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * 处理 TabLayout 文字的样式
 *
 * 比如选中未选中时的大小和样式
 *
 */
open class TabTextStyler {

    var unselectedBold = false
    /**
     * Sizes are applied in dip units, so unlike sp they ignore the user's font scale. The value 14
     * is used until a size is set.
     */
    var unselectedTextSize = 14f

    var selectedBold = false
    var selectedTextSize = 14f

    /**
     * 更新Tab的样式
     */
    fun refresh() {
        val styler = this
        tabLayout?.post { styleTabs(styler) }
    }

    var tabLayout: TabLayout? = null

    /**
     * Kept so that a later refresh removes the old listener before adding a new one, rather than
     * stacking them.
     */
    private var selectionListener: TabLayout.OnTabSelectedListener? = null

    var context: Context? = null


    fun attach(tabLayout: TabLayout) {
        this.tabLayout = tabLayout
        context = tabLayout.context
    }


    /**
     * 为单个Tab设置自定义的文字视图
     */
    fun styleTab(tab: TabLayout.Tab) {
        val tabTextView = TextView(context)
        tabTextView.text = tab.text
        // Size and bold are chosen once from the current selection. Later changes depend on the
        // listener registered by styleTabs.
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (tab.isSelected) selectedTextSize else unselectedTextSize)

        if (tab.isSelected) {
            tabTextView.paint?.isFakeBoldText = selectedBold
        } else {
            tabTextView.paint?.isFakeBoldText = unselectedBold
        }
        tabTextView.gravity = Gravity.CENTER
        // Passing the TabLayout's color state list lets the text color follow the view's state
        // without further code.
        tabTextView.setTextColor(tabLayout?.tabTextColors)
        tab.customView = tabTextView
        // Removes the tab view's own background.
        tab.view.background = null

        // Returning true consumes the long click, so the tab's default long-press handling does
        // not run.
        tab.view.setOnLongClickListener { consumeLongClick(it) }
    }

    private fun styleTabs(styler: TabTextStyler) {
        tabLayout?.let {
            val tabCount = it.tabCount
            for (i in 0 until tabCount) {
                val tab = it.getTabAt(i)
                if (tab != null) {
                    val tabTextView = TextView(it.context)

                    tabTextView.text = tab.text
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (tab.isSelected) selectedTextSize else unselectedTextSize)
                    if (tab.isSelected) {
                        tabTextView.paint?.isFakeBoldText = selectedBold
                    } else {
                        tabTextView.paint?.isFakeBoldText = unselectedBold
                    }
                    tabTextView.gravity = Gravity.CENTER
                    tabTextView.setTextColor(it.tabTextColors)

                    tab.customView = tabTextView
                }
            }
            // Drops the previous listener so that repeated refresh calls do not stack handlers.
            selectionListener?.let { old -> it.removeOnTabSelectedListener(old) }
            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Only tabs whose custom view is a TextView are restyled. Other custom views
                    // are left alone.
                    val tabTextView = tab?.customView as? TextView
                    if (tabTextView != null) {
                        // Values are read from styler when the event fires, so setter changes made
                        // after refresh apply on the next selection change.
                        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, styler.selectedTextSize)
                        tabTextView.paint?.isFakeBoldText = styler.selectedBold
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val tabTextView = tab?.customView as? TextView
                    if (tabTextView != null) {
                        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, styler.unselectedTextSize)
                        tabTextView.paint?.isFakeBoldText = styler.unselectedBold
                    }
                }

                // Reselecting a tab applies the selected style again.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    val tabTextView = tab?.customView as? TextView
                    if (tabTextView != null) {
                        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, styler.selectedTextSize)
                        tabTextView.paint?.isFakeBoldText = styler.selectedBold
                    }
                }
            }.also { listener -> selectionListener = listener })
        }

    }


    private fun consumeLongClick(view: View): Boolean {
        return true
    }

    /**
     * 初始化时设置未选中的Tab Text是否加粗
     */
    fun withUnselectedBold(unselectedBold: Boolean): TabTextStyler {
        // Setters only store the value. Call refresh afterwards so that existing tabs pick it up.
        this.unselectedBold = unselectedBold
        return this
    }

    /**
     * 初始化时设置未选中的Tab Text 大小
     */
    fun withUnselectedTextSize(unselectedTextSize: Float): TabTextStyler {
        this.unselectedTextSize = unselectedTextSize
        return this
    }

    /**
     * 初始化时设置选中时Tab Text 是否加粗
     */
    fun withSelectedBold(selectedBold: Boolean): TabTextStyler {
        this.selectedBold = selectedBold
        return this
    }

    /**
     * 初始化时设置选中时 Tab Text 大小
     */
    fun withSelectedTextSize(selectedTextSize: Float):TabTextStyler {
        this.selectedTextSize = selectedTextSize
        return this
    }
}
