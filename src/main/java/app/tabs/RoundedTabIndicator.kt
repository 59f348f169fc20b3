/*
 * Builds a rounded, filled indicator for the selected tab and installs it on a TabLayout. apply
 * posts the work, and updateIndicator then works out the height and radius, wraps the shape in a
 * sized LayerDrawable, and chooses which drawable and height the TabLayout gets. When no width is
 * set, a selection listener keeps the layer as wide as the selected tab. attach must have run
 * first.
 */
package app.tabs

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.view.Gravity
import com.google.android.material.tabs.TabLayout
import com.solnevik.core.utils.ext.dpToPxInt

/**
 * 带圆角的Indicator
 */
open class RoundedTabIndicator : TabIndicator() {

    /**
     * Corner radius in pixels. A value of zero or less is replaced during the update and stored,
     * so later applies keep the derived value.
     */
    var radius = 0

    /**
     * Kept so that a later apply removes the old width listener instead of adding a second one.
     */
    private var widthListener: TabLayout.OnTabSelectedListener? = null

    override fun apply() {
        val indicator = this
        tabLayout?.post { updateIndicator(indicator) }
    }

    private fun updateIndicator(indicator: RoundedTabIndicator) {
        val shapeDrawable = ShapeDrawable()

        //如果没有设置height高度，默认使用view的高度
        if (indicator.height == getUnset()) {
            // Only the sentinel -1 triggers this. The default 0 stays 0 and leads to the 3dp
            // fallback below.
            indicator.height = indicator.tabLayout!!.height
        }

        // 整体圆角
        if (indicator.radius <= 0) {
            // For example, height 40 gives radius 20, a pill shape. Height 0 gets 100.
            indicator.radius = if (indicator.height == 0) 100 else indicator.height / 2
        }
        // The eight values are the x and y radii of the four corners. Null inset and inner radii
        // give a solid shape rather than a ring.
        val roundRectShape = RoundRectShape(
            floatArrayOf(indicator.radius.toFloat(), indicator.radius.toFloat(), indicator.radius.toFloat(), indicator.radius.toFloat(), indicator.radius.toFloat(), indicator.radius.toFloat(), indicator.radius.toFloat(), indicator.radius.toFloat()),
            null,
            null
        )

        shapeDrawable.shape = roundRectShape
        shapeDrawable.paint.style = Paint.Style.FILL
        val layerDrawable = LayerDrawable(
            arrayOf<Drawable>(shapeDrawable)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layerDrawable.setLayerHeight(0, indicator.height)
            layerDrawable.setLayerWidth(0, indicator.width)
            layerDrawable.setLayerGravity(0, Gravity.CENTER)
        }

        // With neither size set, the bare shape is used and stretches to whatever bounds the
        // TabLayout gives it.
        if (indicator.width == 0 && indicator.height == 0) {
            indicator.tabLayout?.setSelectedTabIndicator(shapeDrawable)
        } else {
            indicator.tabLayout?.setSelectedTabIndicator(layerDrawable)
        }

        if (indicator.height == 0) {
            indicator.tabLayout?.setSelectedTabIndicatorHeight(3.dpToPxInt())
        } else {
            indicator.tabLayout?.setSelectedTabIndicatorHeight(indicator.height)
        }

        if (indicator.width <= 0) {
            if (indicator.tabLayout?.tabSelectedIndicator is LayerDrawable) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val firstTab = indicator.tabLayout?.getTabAt(0)
                    if (firstTab != null) {
                        (indicator.tabLayout?.tabSelectedIndicator as LayerDrawable).setLayerWidth(
                            0,
                            firstTab.view.width
                        )
                    }
                }
                // Starts from the first tab's width, then swaps out any earlier listener before
                // adding the new one.
                indicator.widthListener?.let { indicator.tabLayout?.removeOnTabSelectedListener(it) }
                indicator.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        if (tab != null) {
                            // On each selection the single layer is resized to the new tab view's
                            // width.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                (indicator.tabLayout?.tabSelectedIndicator as LayerDrawable).setLayerWidth(
                                    0,
                                    tab.view.width
                                )
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {}

                    override fun onTabReselected(tab: TabLayout.Tab?) {}

                }.also { indicator.widthListener = it })
            }
        }

    }

    /**
     * 为Tab的整体圆角一个值
     */
    fun withRadius(radius: Int): RoundedTabIndicator {
        this.radius = radius
        return this
    }
}
