/*
 * Frame layout that sizes its children from the available width alone: the content width is
 * doubled, and the height follows SceneHelper's height-to-width ratio.
 */
package com.solnevik.lovinlife.scene

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.solnevik.lovinlife.scene.helper.SceneHelper

/**
 * 该类为了解决onMeasure时，固定view的size
 *
 *
 */
class SceneParentGroup(ctx: Context, set: AttributeSet?) : FrameLayout(ctx, set) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //根据宽度调整 高度
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // For example, a width of 400 and a margin of 20 give w = (400 - 40) * 2 = 720.
        val w = (width - SceneMargins.margin * 2) * 2
        val h = w * SceneHelper.getHeight() * 1.0f / SceneHelper.getWidth()
        val h2 = h.toInt()
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(h2, MeasureSpec.UNSPECIFIED)
        )
    }
}
