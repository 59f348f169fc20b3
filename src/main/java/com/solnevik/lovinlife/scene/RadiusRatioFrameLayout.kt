/*
 * A FrameLayout that fixes its height from its width and a width-to-height ratio, 16:9 by default.
 * It clips its children to a rounded rectangle or, for a radius of -1, to a circle. Layout
 * attributes supply the ratio and a dp "radius", and setClipRectRadius can change the radius
 * later. The clip path is rebuilt on size changes and, on API 28 and above, backed by an outline
 * clip. dispatchDraw masks children through an offscreen layer only when no background is set.
 */
package com.solnevik.lovinlife.scene

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import kotlin.math.roundToInt

class RadiusRatioFrameLayout : FrameLayout {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val clipXfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

    private val clearXfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    private val clipPath: Path = Path()

    private val contentRect: RectF = RectF()

    /**
     * 边角圆角尺寸
     */
    private var clipRadius: Float = 0f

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
            // Index 1 of the RatioFrameLayout styleable is the width part and index 0 the height
            // part, so their order in the styleable decides which is which.
            ratioWidth = a.getInteger(1, 16).toFloat()
            ratioHeight = a.getInteger(0, 9).toFloat()
            // Read as an integer dp with no namespace and converted to pixels; without the
            // attribute the radius is 0 and nothing is clipped.
            clipRadius = attrs.getAttributeIntValue(null, "radius", 0)
                .dpToPxInt().toFloat()
            setClipRectRadius(clipRadius)
            a.recycle()
        }
    }

    private fun updateClipPath() {
        // A radius of zero or below, other than -1, leaves clipPath as it was.
        if (clipRadius <= 0f && clipRadius != -1f) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                clipToOutline = false
            }
            return
        }

        try {
            // Returns until the view is laid out; onSizeChanged rebuilds once both sides are
            // known.
            if (width == 0 && height == 0) {
                return
            }

            contentRect.set(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                (width - paddingRight).toFloat(),
                (height - paddingBottom).toFloat()
            )
            // clipPath
            clipPath.reset()
            // -1 表示裁剪为圆形
            if (clipRadius == -1f) {
                // The circle radius is half the smaller padded side, using integer division: a
                // 360x203 view with no padding gives 203 / 2 = 101.
                val radius = Math.min(
                    width - paddingLeft - paddingRight, height - paddingTop -
                            paddingBottom
                ) / 2
                clipPath.addCircle(
                    (width / 2).toFloat(),
                    (height / 2).toFloat(),
                    radius.toFloat(),
                    Path.Direction.CCW
                )
            } else {
                clipPath.addRoundRect(
                    contentRect,
                    clipRadius,
                    clipRadius,
                    Path.Direction.CCW
                )
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The outline uses the full view bounds. clipToOutline makes the renderer clip
                // children with it, and this covers the case where a background skips the layer
                // mask.
                outlineProvider = object : ViewOutlineProvider() {

                    override fun getOutline(view: View, outline: Outline) {
                        if (clipRadius == -1f) {
                            outline.setOval(
                                0, 0, width,
                                height
                            )
                        } else {
                            outline.setRoundRect(
                                0, 0, width, height, clipRadius
                            )
                        }
                    }
                }
                clipToOutline = true
            }
        } catch (_: Throwable) {

        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (clipRadius <= 0f && clipRadius != -1f) {
            super.dispatchDraw(canvas)
            return
        }


        // 无背景时用离屏图层做蒙版裁剪
        if (background == null) {
            // The offscreen layer keeps the xfermode draw that follows confined to the children's
            // pixels.
            canvas?.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
            super.dispatchDraw(canvas)
            // xfermode
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // Below API 28 the path is drawn with DST_IN, which keeps only what lies inside
                // it.
                paint.xfermode = clipXfermode
                canvas?.drawPath(clipPath, paint)
            } else {
                // 利用差集来替代
                paint.xfermode = clearXfermode
                val windowRect = Path()
                windowRect.addRect(
                    0f,
                    0f,
                    width.toFloat(),
                    height.toFloat(),
                    Path.Direction.CW
                )
                // On API 28 and above, the area outside the path is built as the rectangle minus
                // the path and erased with DST_OUT.
                windowRect.op(clipPath, Path.Op.DIFFERENCE)
                canvas?.drawPath(windowRect, paint)
            }
            // restore
            canvas?.restore()
            // reset xfermode
            paint.xfermode = null
        } else {
            super.dispatchDraw(canvas)
        }
    }

    // 高度按宽度和比例计算
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is the width spec's size divided by ratioWidth and multiplied by ratioHeight,
        // then rounded. It is always imposed as EXACTLY, and heightMeasureSpec is ignored. For
        // example, 360 px wide at 16:9 gives 202.5, which rounds to 203.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                (MeasureSpec.getSize(widthMeasureSpec) / ratioWidth * ratioHeight).roundToInt(),
                MeasureSpec.EXACTLY
            )
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilds only on a real, changed size.
        if (w > 0 && h > 0 && (w != oldw || h != oldh)) {
            updateClipPath()
        }
    }

    fun setClipRectRadius(clipRadius: Float) {
        this.clipRadius = clipRadius
        updateClipPath()

        if (width > 0 && height > 0) {
            // Skips invalidating before layout; the first onSizeChanged builds the path.
            postInvalidate()
        }
    }
}
