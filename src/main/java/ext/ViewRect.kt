package ext

import android.graphics.RectF
import android.view.View

/** The view's bounds in its window's coordinates, where the guide overlays are drawn; empty for no view. */
fun View?.rectOf(): RectF {
    this ?: return RectF()
    val location = IntArray(2)
    getLocationInWindow(location)
    return RectF(
        location[0].toFloat(), location[1].toFloat(),
        (location[0] + width).toFloat(), (location[1] + height).toFloat()
    )
}
