/*
 * Chained setters collect the steps, then show() adds one full-window overlay to the decor view
 * and starts at step 0. Each step is a lambda that runs only when its step is bound, so targets
 * are measured at that moment. A click on the overlay shows the next index, and going past the
 * last index calls dismiss.
 */
package com.quarotra.highlightpro

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quarotra.highlightpro.shape.HighlightShape
import guide.GuideParameter
import guide.TipsConstraint

/**
 * A step-by-step guide over an activity: each step dims the window, cuts its target view out of
 * the dim in the step's shape and shows the step's tips view beside it. A tap goes to the next
 * step; after the last one the guide is removed and the dismiss callback runs.
 */
class HighlightPro private constructor(private val activity: Activity) {

    /**
     * Step factories in the order they were added; the position in this list is the index passed
     * to onShow.
     */
    private val steps = mutableListOf<() -> GuideParameter>()
    private var backgroundColor = Color.parseColor("#80000000")
    private var onShow: ((Int) -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null
    private var interceptBack = false
    /**
     * Non-null exactly while a guide is on screen; it gates show, showStep and dismiss, so a
     * second show() does nothing until dismiss().
     */
    private var overlay: HighlightView? = null

    fun setHighlightParameter(step: () -> GuideParameter) = apply { steps += step }

    fun setBackgroundColor(color: Int) = apply { backgroundColor = color }

    /** Called with the index of each step as it shows. */
    fun setOnShowCallback(callback: (Int) -> Unit) = apply { onShow = callback }

    fun setOnDismissCallback(callback: () -> Unit) = apply { onDismiss = callback }

    /** With true, the back key closes the guide instead of reaching the activity. */
    fun interceptBackPressed(intercept: Boolean) = apply { interceptBack = intercept }

    fun show() {
        if (steps.isEmpty() || overlay != null) return
        val decor = activity.window.decorView as ViewGroup
        val view = HighlightView(activity)
        overlay = view
        decor.addView(view, ViewGroup.LayoutParams(-1, -1))
        // Focus lets the overlay receive key events, which dispatchKeyEvent needs for the back
        // key.
        view.requestFocus()
        showStep(0)
    }

    fun dismiss() {
        val view = overlay ?: return
        // Cleared before the view is removed, so a repeated dismiss or a late showStep returns at
        // once.
        overlay = null
        (view.parent as? ViewGroup)?.removeView(view)
        onDismiss?.invoke()
    }

    private fun showStep(index: Int) {
        val view = overlay ?: return
        if (index >= steps.size) {
            dismiss()
            return
        }
        view.step = index
        // Posted so that the overlay and the target are laid out before the rects are read.
        view.post { view.bind(steps[index]()) }
        // Runs right away, before the posted bind, so the callback gets the index before the step
        // is drawn.
        onShow?.invoke(index)
    }

    @SuppressLint("ViewConstructor")
    private inner class HighlightView(context: Context) : FrameLayout(context) {
        var step = 0
        private var shape: HighlightShape? = null
        private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        init {
            setWillNotDraw(false)
            // Draws into its own software layer, so the CLEAR paint erases only this view's dim
            // and the blur mask filter can take effect.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            isClickable = true
            isFocusableInTouchMode = true
            setOnClickListener { showStep(step + 1) }
        }

        fun bind(parameter: GuideParameter) {
            removeAllViews()
            val rect = targetRect(parameter.targetView)
            // With no shape given, the base HighlightShape's rectangle path is used.
            shape = parameter.shape ?: object : HighlightShape() {}
            shape?.buildPath(rect)
            // A tips view given directly wins over a layout id. A layout id of 0 means none, and
            // with neither set no tips view is shown.
            val tips = parameter.tipsView
                ?: parameter.tipsLayout.takeIf { it != 0 }?.let { LayoutInflater.from(context).inflate(it, this, false) }
            // A view that is still inside another parent is detached first, because addView throws
            // for a child that already has a parent.
            if (tips != null) {
                (tips.parent as? ViewGroup)?.removeView(tips)
                addView(tips, tipsParams(parameter, rect))
                parameter.tipsAnimation?.let { tips.startAnimation(it) }
            }
            invalidate()
        }

        private fun targetRect(target: View?): RectF {
            target ?: return RectF()
            val self = IntArray(2).also { getLocationInWindow(it) }
            val loc = IntArray(2).also { target.getLocationInWindow(it) }
            // Subtracting the overlay's own window location gives the target's position inside the
            // overlay. For example, a target at (100, 300) in an overlay at (0, 80) gives left 100
            // and top 220.
            val left = (loc[0] - self[0]).toFloat()
            val top = (loc[1] - self[1]).toFloat()
            return RectF(left, top, left + target.width, top + target.height)
        }

        private fun tipsParams(parameter: GuideParameter, rect: RectF): LayoutParams {
            val lp = LayoutParams(-1, -2)
            val offset = parameter.offset
            lp.setMargins(offset.left, offset.top, offset.right, offset.bottom)
            // Constraints are applied in list order, so a later one can overwrite a margin that an
            // earlier one set.
            for (constraint in parameter.constraints) {
                when (constraint) {
                    TipsConstraint.TopToBottom -> lp.topMargin = rect.bottom.toInt() + offset.top
                    TipsConstraint.TopToTop -> lp.topMargin = rect.top.toInt() + offset.top
                    TipsConstraint.BottomToTop -> {
                        lp.gravity = lp.gravity or Gravity.BOTTOM
                        // With bottom gravity the margin counts up from the overlay's bottom. A
                        // height of 2000, a target top of 600 and offset.bottom 20 give 1420, so
                        // the tips end above the target.
                        lp.bottomMargin = height - rect.top.toInt() + offset.bottom
                    }
                    TipsConstraint.BottomToBottom -> {
                        lp.gravity = lp.gravity or Gravity.BOTTOM
                        lp.bottomMargin = height - rect.bottom.toInt() + offset.bottom
                    }
                    TipsConstraint.StartToEnd -> lp.leftMargin = rect.right.toInt() + offset.left
                    TipsConstraint.EndToStart -> {
                        lp.gravity = lp.gravity or Gravity.END
                        lp.rightMargin = width - rect.left.toInt() + offset.right
                    }
                }
            }
            return lp
        }

        override fun dispatchDraw(canvas: Canvas) {
            dimPaint.color = backgroundColor
            // The dim is drawn first and the path then clears it over the target. Children such as
            // the tips view are drawn last, on top.
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
            shape?.let {
                holePaint.maskFilter =
                    if (it.blurRadius > 0) BlurMaskFilter(it.blurRadius, BlurMaskFilter.Blur.NORMAL) else null
                canvas.drawPath(it.path, holePaint)
            }
            super.dispatchDraw(canvas)
        }

        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            if (interceptBack && event.keyCode == KeyEvent.KEYCODE_BACK) {
                // Both the down and the up of the back key are consumed, and only the up closes
                // the guide.
                if (event.action == KeyEvent.ACTION_UP) dismiss()
                return true
            }
            return super.dispatchKeyEvent(event)
        }
    }

    companion object {
        fun with(activity: Activity) = HighlightPro(activity)
    }
}
