/*
 * Holds the state that indicator styles share: the attached TabLayout and its context, plus a
 * requested width and height that subclasses read in apply. Color and gravity go to the TabLayout
 * at once, but only when it is attached. Sizes take effect only when apply runs.
 */
package app.tabs

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.Px
import com.google.android.material.tabs.TabLayout

/**
 * 处理 TabLayout 指示器
 *
 * 指示线相关操作包括：
 * 1. 指示线颜色
 * 2. 宽高、圆角
 *
 */
abstract class TabIndicator {

    var tabLayout: TabLayout? = null

    var context: Context? = null

    companion object {
        /**
         * Sentinel height meaning "use the TabLayout's own height", kept distinct from 0.
         */
        private val UNSET = -1

        fun getUnset(): Int = UNSET
    }

    var width = 0

    var height = 0

    fun attach(tabLayout: TabLayout) {
        this.tabLayout = tabLayout
        context = tabLayout.context
    }

    /**
     * 更新Indicator的样式
     */
    abstract fun apply()

    fun setIndicatorColor(@ColorInt color: Int): TabIndicator {
        tabLayout?.setSelectedTabIndicatorColor(color)
        return this
    }

    fun setIndicatorGravity(gravity: Int): TabIndicator {
        tabLayout?.setSelectedTabIndicatorGravity(gravity)
        return this
    }


    fun withHeight(@Px height: Int): TabIndicator {
        this.height = height
        return this
    }

    fun withWidth(@Px width: Int): TabIndicator {
        this.width = width
        return this
    }
}
