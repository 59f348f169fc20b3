/*
 * Clips the image to a rounded rectangle covering the whole view, rebuilt on each draw so that
 * changes of size and radius take effect.
 */
package com.solnevik.lovinlife.widget.imageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image with rounded corners, for covers and thumbnails. */
open class RoundedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /** Corner radius in pixels; 8dp unless set. */
    var cornerRadius: Float = 8 * resources.displayMetrics.density
        set(value) {
            field = value
            // Redraws so that a new radius shows at once, since onDraw reads cornerRadius each
            // time.
            invalidate()
        }

    private val clip = Path()
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        clip.reset()
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.save()
        // save and restore keep the clip from reaching anything drawn on the canvas after this
        // view.
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
    }
}
