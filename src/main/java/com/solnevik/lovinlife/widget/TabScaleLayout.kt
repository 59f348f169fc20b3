/*
 * Draws its children 1.2 times larger, anchored at the bottom center, whenever the view is
 * selected.
 */
package com.solnevik.lovinlife.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout

class TabScaleLayout(ctx: Context, set: AttributeSet? = null) : LinearLayout(ctx, set) {


    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
    }

    /**
     * Translate, scale, translate back keeps the bottom center fixed: with width 100, height 50,
     * the top-left corner maps to (-10, -10). Save and restore keep the transform from leaking.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas?.save()
        if (isSelected) {
            // 以底部中心为基准放大
            canvas?.translate(width.toFloat() / 2, height.toFloat())
            canvas?.scale(1.2f, 1.2f)
            canvas?.translate(-width.toFloat() / 2, -height.toFloat())
        }
        super.dispatchDraw(canvas)
        canvas?.restore()
    }
}
