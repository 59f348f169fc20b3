/*
 * A FrameLayout whose height is its width scaled by a width-to-height ratio, 16:9 unless the
 * layout attributes set it. When it holds exactly one child whose width differs from its own, it
 * draws that child scaled to fit.
 */
package com.solnevik.lovinlife.scene

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solnevik.lovinlife.R
import kotlin.math.roundToInt

/**
 * 长宽比例布局容器
 */
class RatioFrameLayout : FrameLayout {
    private var ratioWidth = 16f
    private var ratioHeight = 9f

    constructor(context: Context?) : super(context!!) {
        applyAttributes(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs)
    }


    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val a = resources.obtainAttributes(attrs, R.styleable.RatioFrameLayout)
            // Index 1 gives the width part and index 0 the height part, with defaults of 16 and 9.
            ratioWidth = a.getInteger(1, 16).toFloat()
            ratioHeight = a.getInteger(0, 9).toFloat()
            a.recycle()
        }
    }


    override fun dispatchDraw(canvas: Canvas) {

        if (childCount == 1 && canvas != null) {
            // 子View宽度与自身不一致时，按比例缩放绘制
            val childView = getChildAt(0);
            if (childView.width != width && childView.width != 0) {
                canvas.save();
                // A uniform scale, width minus 2 over the child's width, applied about the centre:
                // a 302 px view with a 600 px child draws at 0.5. The check for a zero child width
                // keeps this division defined.
                val scaleX = (width - 2) * 1.0f / childView.width
                canvas.scale(scaleX, scaleX, width / 2f, height / 2f)
                super.dispatchDraw(canvas)
                canvas.restore()
                return
            }
            super.dispatchDraw(canvas)
        } else {
            super.dispatchDraw(canvas)
        }
    }

    // 高度按宽度和比例计算
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height equals the width size / ratioWidth * ratioHeight, rounded and set EXACTLY, so
        // 1080 px at 16:9 gives 607.5, which rounds to 608.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                (MeasureSpec.getSize(widthMeasureSpec) / ratioWidth * ratioHeight).roundToInt(),
                MeasureSpec.EXACTLY
            )
        )
    }
}
