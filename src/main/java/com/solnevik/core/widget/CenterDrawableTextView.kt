/*
 * Shifts the canvas before normal text drawing so that one compound drawable and the text appear
 * centered together in the view. On each draw it checks the compound drawables in left, top,
 * right, bottom order and uses only the first one present. It then sets the gravity to pack the
 * content against that drawable's side and translates the canvas by half of the free space toward
 * the middle. With no compound drawable the view draws like a plain text view.
 */
package com.solnevik.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * 支持居中的TextView,当前支持单个Drawable居中,为设置正常居中属性
 * **/
class CenterDrawableTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 移动画布至中心位置
     * **/
    private fun translateForGravity(view: TextView, canvas: Canvas, dr: Drawable, gravity: Int) {
        val drawablePadding = view.compoundDrawablePadding
        when (gravity) {
            Gravity.LEFT -> {
                // The content width adds the text measured as a single line, the drawable width,
                // the drawable padding and both horizontal paddings. Multi-line text is therefore
                // measured as if it were one line.
                val contentWidth = view.paint.measureText(view.text.toString()) +
                        dr.intrinsicWidth +
                        drawablePadding + view.paddingLeft + view.paddingRight
                // Left gravity packs the content at the left edge, so shifting right by half the
                // spare width centers it. Example: a width of 300 and content of 200 give a shift
                // of 50; content wider than the view gives a negative shift.
                canvas.translate(1 * (view.width - contentWidth) / 2, 0F)
            }
            Gravity.TOP -> {
                val fontMetrics = view.paint.fontMetrics
                // The height counts one line of text from ascent to descent, plus the drawable
                // height, the padding between them and the top and bottom padding.
                val contentHeight = fontMetrics.descent - fontMetrics.ascent +
                        dr.intrinsicHeight +
                        drawablePadding + view.paddingTop + view.paddingBottom
                canvas.translate(0F, 1 * (view.height - contentHeight) / 2)
            }
            Gravity.RIGHT -> {
                val contentWidth = view.paint.measureText(view.text.toString()) +
                        dr.intrinsicWidth +
                        drawablePadding + view.paddingLeft + view.paddingRight
                // Right gravity packs the content at the right edge, so the same half-gap is
                // negated to move it left toward the middle.
                canvas.translate(-1 * (view.width - contentWidth) / 2, 0F)
            }
            Gravity.BOTTOM -> {
                val fontMetrics = view.paint.fontMetrics
                val contentHeight = fontMetrics.descent - fontMetrics.ascent +
                        dr.intrinsicHeight +
                        drawablePadding + view.paddingTop + view.paddingBottom
                // Bottom gravity packs the content at the bottom, so the shift is negated to move
                // it up by half the spare height.
                canvas.translate(0F, -1 * (view.height - contentHeight) / 2)
            }
        }
    }

    /**
     * Only the first non-null drawable in left, top, right, bottom order drives the centering; any
     * others are ignored.
     */
    private fun centerCompoundDrawable(view: TextView, canvas: Canvas) {
        val drawables = view.compoundDrawables
        if (drawables[0] != null) {
            // The gravity has to match the drawable's side, because the translation assumes the
            // content starts packed against that edge.
            view.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            translateForGravity(view, canvas, drawables[0], Gravity.LEFT)
        } else if (drawables[1] != null) {
            view.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            translateForGravity(view, canvas, drawables[1], Gravity.TOP)
        } else if (drawables[2] != null) {
            view.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            translateForGravity(view, canvas, drawables[2], Gravity.RIGHT)
        } else if (drawables[3] != null) {
            view.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            translateForGravity(view, canvas, drawables[3], Gravity.BOTTOM)
        }
    }

    override fun onDraw(canvas: Canvas) {
        //移动画布到中心位置
        centerCompoundDrawable(this, canvas)
        // The canvas is translated before super.onDraw, so the text and drawable are both drawn on
        // the shifted canvas.
        super.onDraw(canvas)
    }
    // getCompoundDrawables() :Returns drawables for the left, top, right, and bottom borders.
}
