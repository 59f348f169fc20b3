package com.solnevik.lovinlife.guide

import android.content.res.Resources
import android.graphics.RectF
import android.view.View

/**
 * Where a guide's target view stands, in window coordinates (the guides cover the decor view),
 * and dp sizes in pixels.
 */
object ViewRects {

    /** The view's bounds in its window; an empty rect for no view. */
    fun getRect(view: View?): RectF {
        view ?: return RectF()
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            (location[0] + view.width).toFloat(),
            (location[1] + view.height).toFloat()
        )
    }

    fun getViewRect(view: View?): RectF = getRect(view)

    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    object Rects {
        fun rectOf(view: View?): RectF = getRect(view)

        fun dp(dp: Int): Int = dp2px(dp)
    }
}
