/*
 * Builds a rounded-rectangle highlight path over the target rectangle.
 */
package com.quarotra.highlightpro.shape

import android.graphics.Path
import android.graphics.RectF

class RoundRectShape2(
    private val rx: Float = 0.0f,
    private val ry: Float = 0.0f,
    private val radius: Float = 0.0f
) : HighlightShape(radius) {

    override fun buildPath(rectF: RectF) {
        super.buildPath(rectF)
        shapeRect?.let {
            path.reset()
            // rx and ry are the corner radii here, while radius is only passed to HighlightShape.
            path.addRoundRect(it, rx, ry, Path.Direction.CW)
        }
    }
}
