/*
 * Builds an oval highlight path inscribed in the target rectangle.
 */
package com.quarotra.highlightpro.shape

import android.graphics.Path
import android.graphics.RectF

class OvalShape @JvmOverloads constructor(
    private val radius: Float = 0.0f
) : HighlightShape(radius) {

    override fun buildPath(rectF: RectF) {
        super.buildPath(rectF)
        shapeRect?.let {
            // The path is reset only when shapeRect is non-null.
            path.reset()
            path.addOval(it, Path.Direction.CW)
        }
    }
}
