/*
 * Builds a circular highlight path that encloses the target rectangle, discarding the path left by
 * super.buildPath.
 */
package com.quarotra.highlightpro.shape

import android.graphics.Path
import android.graphics.RectF
import kotlin.math.max

class CircleShape @JvmOverloads constructor(
    private val radius: Float = 0.0f
) : HighlightShape(radius) {
    override fun buildPath(rectF: RectF) {
        super.buildPath(rectF)
        val rectF1 = shapeRect
        if (rectF1 != null) {
            path.reset()
            // The circle is centred on shapeRect with radius half its longer side, e.g. a 100×40
            // rect gives radius 50.
            path.addCircle(
                (rectF1.left + rectF1.right) / 2, (rectF1.top + rectF1.bottom) / 2,
                max(
                    rectF1.height(),
                    rectF1.width()
                ) / 2, Path.Direction.CW
            )
        }
    }
}
