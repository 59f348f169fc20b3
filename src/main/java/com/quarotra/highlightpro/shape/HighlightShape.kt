package com.quarotra.highlightpro.shape

import android.graphics.Path
import android.graphics.RectF

/**
 * The hole cut into a guide's dim background around its target; buildPath takes the target's
 * rect in the overlay's coordinates. radius blurs the hole's edge when it is above 0.
 */
abstract class HighlightShape(val blurRadius: Float = 0.0f) {

    val path = Path()

    var shapeRect: RectF? = null

    open fun buildPath(rectF: RectF) {
        shapeRect = RectF(rectF)
        path.reset()
        path.addRect(rectF, Path.Direction.CW)
    }
}
