/*
 * Frame layout that draws its single child shifted or skewed vertically, depending on direction.
 * When editMode is on, it also outlines its own bounds with a purple stroke. Clipping is turned
 * off so that skewed content can spill outside the bounds.
 */
package com.solnevik.lovinlife.scene

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

import com.solnevik.core.utils.ext.dpToPxInt

/**
 *  按比例绘制的View
 */
class SceneRatioView2(ctx: Context, attributeSet: AttributeSet?) :
    FrameLayout(ctx, attributeSet) {

    val paint = Paint()

    /**
     * 0 centres the child vertically, 1 aligns it to the bottom and skews by -ratio, and any other
     * value skews by +ratio from the top.
     */
    var direction = 0
    var editMode = false

    init {
        clipChildren = false
        clipToPadding = false
        setBackgroundColor(Color.TRANSPARENT)
        paint.color = Color.parseColor("#8684D2")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2.dpToPxInt().toFloat()
    }


    override fun draw(canvas: Canvas) {
        // Transforms apply only with exactly one child that has been laid out; otherwise the view
        // draws normally.
        if (childCount != 1) {
            super.draw(canvas)
            return
        }
        val child = getChildAt(0)
        if (child.width <= 0) {
            super.draw(canvas)
            return
        }
        canvas?.save()
        when (direction) {
            0 -> {
                // For example, a height of 300 and a child height of 200 move the child down by
                // 50.
                canvas?.translate(0f, (this.height - child.height) / 2f)
            }
            1 -> {
                canvas?.translate(0f, (this.height - child.height).toFloat())
                canvas?.skew(0f, -SceneConstants.ratio)
            }
            else -> {
                canvas?.skew(0f, SceneConstants.ratio)
            }
        }
        super.draw(canvas)
        // The canvas is restored first, so the edit rectangle is drawn without the transform.
        canvas?.restore()
        if (editMode) {
            canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
    }

}
