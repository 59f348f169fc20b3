/*
 * Draws a full-screen overlay that dims the screen, leaves one or two target views visible through
 * cut-outs, and shows a tip text, or the inflated lastGuide view for the house-item step.
 * showGuide stores the step, targets and tip and swaps the child view. dispatchDraw then paints
 * the dimmed layer on each frame and, once after each showGuide, places the tip above or below the
 * visible target. onInterceptTouchEvent and onTouchEvent share one logic: without needClick,
 * releasing a tap runs a step-specific action and may close the overlay; with needClick, only
 * gestures that start inside the target reach the views below.
 */
package com.solnevik.lovinlife.scene.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityMainSceneViewLastGuideBinding
import com.solnevik.lovinlife.scene.SceneMainActivity
import ext.rectOf

open class GuideLayout constructor(ctx: Context, set: AttributeSet?) :
    FrameLayout(ctx, set) {
    /**
     * The target's on-screen rectangle is both cut out of the dim layer and used as the touch hit
     * area; when it is null, drawing and touch handling fall back to the FrameLayout defaults.
     */
    var target: View? = null
    /**
     * Optional second cut-out; it also anchors the tip when target is GONE.
     */
    var target1: View? = null
    /**
     * downx and downy keep the last ACTION_DOWN point, so later MOVE, UP and CANCEL events are
     * judged by where the gesture began, not where it is now.
     */
    var downx: Float = 0f
    var downy: Float = 0f
    /**
     * This is the gate for removeIfCloseRequested; only the touch handlers set it, so
     * dismissIfStepOne does nothing until the user has touched the overlay.
     */
    var needCloseGuideIfLogin = false
    var step = 0
    var needClick = false
    /**
     * Draws the target rectangles into the offscreen layer; bgPaint's SRC_OUT later leaves those
     * pixels empty, which makes the holes.
     */
    val paint = Paint()
    var normalPaint = Paint()
    var isTop = true

    /**
     * updateTopMargin rewrites topMargin here; e.g. a rect top of 500px with isTop and 117dp =
     * 234px at density 2 gives topMargin 266.
     */
    val textViewLayoutParams = LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        dpToPxInt(67)
    ).apply {
        leftMargin = dpToPxInt(16)
        rightMargin = dpToPxInt(16)
    }

    /**
     * Inflated without a parent; showGuide attaches it only for HOUSE_ITEM, in place of textView.
     */
    val lastGuide = ActivityMainSceneViewLastGuideBinding.inflate(LayoutInflater.from(ctx))

    val textView by lazy {
        TextView(ctx).apply {
            setTextColor(Color.parseColor("#716CE5"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            gravity = Gravity.CENTER
            setBackgroundResource(R.mipmap.bg_loading)
        }
    }

    /**
     * showGuide sets this so that the next draw repositions the tip once.
     */
    var needRequestLayout = true

    val bgPaint by lazy {
        Paint().apply {
            color = Color.parseColor("#99000000")
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        }
    }

    init {
        paint.isAntiAlias = true
        // Clickable makes the FrameLayout's own onTouchEvent consume touches when the code falls
        // back to super.
        isClickable = true
    }

    /**
     * runCatching swallows any failure from removeView; a view without a ViewGroup parent is left
     * as is.
     */
    private fun removeSelf() {
        runCatching {
            val parent = parent
            if (parent is ViewGroup) {
                parent.removeView(this)
            }
        }
    }

    fun dismissIfStepOne() {
        if (step != 1) {
            return
        }
        removeIfCloseRequested()
    }

    open fun removeIfCloseRequested() {
        if (needCloseGuideIfLogin) {
            post {
                removeSelf()
            }
        }
    }

    /**
     * isTop places the 67dp-tall tip 117dp above the rect's top; otherwise it goes 50dp below the
     * rect's bottom.
     */
    private fun updateTopMargin(textRect: RectF) {
        if (isTop) {
            textViewLayoutParams.topMargin = (textRect.top - dpToPxInt(117)).toInt()
        } else {
            textViewLayoutParams.topMargin = (textRect.bottom + dpToPxInt(50)).toInt()
        }
        textView.requestLayout()
    }

    // Dims the whole view and cuts the target areas out of the dimmed layer.
    override fun dispatchDraw(canvas: Canvas) {
        val target = target
        if (target != null && canvas != null) {
            val targetRect = target.rectOf()
            val targetRect2 = target1?.rectOf()
            // If the main target is GONE, the tip follows the second target instead.
            val textRect = if (target.visibility == View.GONE && targetRect2 != null) {
                targetRect2
            } else {
                targetRect
            }
            // The margin change is posted so layout is not requested during the draw pass, and the
            // flag stops a new request on every frame.
            if (needRequestLayout) {
                post {
                    updateTopMargin(textRect)
                }
                needRequestLayout = false
            }
            // An offscreen layer is needed so SRC_OUT composites against the cut-out rectangles
            // only, not against the window content already drawn.
            canvas.saveLayer(null, normalPaint, Canvas.ALL_SAVE_FLAG)
            canvas.drawRect(targetRect, paint)
            targetRect2?.let {
                canvas.drawRect(it, paint)
            }

            // The dim rectangle is drawn after the holes, so SRC_OUT keeps its colour only where
            // the layer is still empty.
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)
            canvas.restore()
            // Children are drawn after restore, so the tip sits on top of the dim layer.
            super.dispatchDraw(canvas)
        } else {
            super.dispatchDraw(canvas)
        }
    }

    fun showGuide(
        step: Int,
        target: View?,
        tips: String,
        top: Boolean = true,
        needClick: Boolean = false,
        secondTarget: View? = null,
    ) {
        needRequestLayout = true
        this.step = step
        this.target = target
        this.target1 = secondTarget
        // HOUSE_ITEM clears both targets, so dispatchDraw draws no cut-out and the touch handlers
        // defer to super.
        if (step == GuideStep.HOUSE_ITEM) {
            this.target = null
            this.target1 = null
        }
        textView.text = tips
        this.isTop = top
        this.needClick = needClick
        // The parent checks add each child at most once and swap textView and lastGuide.root, so
        // only one of them is attached at a time.
        runCatching {
            if (step == GuideStep.HOUSE_ITEM) {
                if (lastGuide.root.parent == null) {
                    addView(lastGuide.root)
                    removeView(textView)
                }
            } else {
                if (textView.parent == null) {
                    removeView(lastGuide.root)
                    addView(textView, textViewLayoutParams)
                }
            }
        }
        // postInvalidate redraws with the new targets from any thread.
        postInvalidate()
    }

    /**
     * Returning true here takes the gesture away from the children, so the same logic then runs in
     * onTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (!needClick) {
            // SCENE_SELECT_ALL stores need_guide_02, which GuideStep.showGuide requires before
            // SCENE_SELECT_HIDE may appear; the three returning branches skip
            // removeIfCloseRequested, so the overlay stays until replaced, while HOUSE_ITEM and
            // any other step fall through and close it.
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                needCloseGuideIfLogin = true
                when (step) {

                    GuideStep.SCENE_SELECT_ALL -> {
                        ConfigManager.put("need_guide_02", true)
                        val activity = context
                        if (activity is SceneMainActivity) {
                            activity.showSceneSelectAll()
                        }
                        return true
                    }

                    GuideStep.SCENE_SELECT_HIDE -> {
                        val activity = context
                        if (activity is SceneMainActivity) {
                            activity.hideSceneSelectAll()
                        }
                        return true
                    }

                    GuideStep.REFRESH_SCENE_SELECT -> {
                        val activity = context
                        if (activity is SceneMainActivity) {
                            activity.refreshSceneSelect()
                        }
                        return true
                    }

                    GuideStep.HOUSE_ITEM -> {
                        val activity = context
                        if (activity is SceneMainActivity) {
                            activity.showHouseItemGuide()
                        }
                    }
                }

                removeIfCloseRequested()
            }
            return true
        }

        val target = target ?: return super.onInterceptTouchEvent(event)
        val isDown = event?.action == MotionEvent.ACTION_DOWN
        if (event != null && isDown) {
            downx = event.x
            downy = event.y
        }
        val targetRect = target.rectOf()
        // Inside the target, false lets the gesture reach the view below; on ACTION_DOWN the
        // overlay also schedules its own removal.
        return if (targetRect.contains(downx, downy)) {
            if (isDown) {
                needCloseGuideIfLogin = true
                removeIfCloseRequested()
            }
            false
        } else {
            // A STEP_ONE tap released outside the target is still consumed, but it starts the hand
            // guide and closes the overlay.
            if (step == GuideStep.STEP_ONE && (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL)) {
                val activity = context
                if (activity is SceneMainActivity) {
                    activity.postHandGuide()
                }
                needCloseGuideIfLogin = true
                removeIfCloseRequested()
            }
            true
        }
    }


    /**
     * Mirrors onInterceptTouchEvent for events that arrive here directly, for example when no
     * child takes the gesture.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!needClick) {
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                needCloseGuideIfLogin = true
                when (step) {

                    GuideStep.SCENE_SELECT_ALL -> {
                        ConfigManager.put("need_guide_02", true)
                        val activity = context
                        if (activity is SceneMainActivity) {
                            activity.showSceneSelectAll()
                        }
                        return true
                    }

                    GuideStep.SCENE_SELECT_HIDE -> {
                        val activity = context
                        if (activity is SceneMainActivity) {
                            activity.hideSceneSelectAll()
                        }
                        return true
                    }

                    GuideStep.REFRESH_SCENE_SELECT -> {
                        val activity = context
                        if (activity is SceneMainActivity) {
                            activity.refreshSceneSelect()
                        }
                        return true
                    }

                    GuideStep.HOUSE_ITEM -> {
                        val activity = context
                        if (activity is SceneMainActivity) {
                            activity.showHouseItemGuide()
                        }
                    }
                }
                removeIfCloseRequested()
            }

            return true
        }

        val target = target ?: return super.onTouchEvent(event)
        val isDown = event?.action == MotionEvent.ACTION_DOWN
        if (event != null && isDown) {
            downx = event.x
            downy = event.y
        }
        val targetRect = target.rectOf()
        return if (targetRect.contains(downx, downy)) {
            if (isDown) {
                needCloseGuideIfLogin = true
                removeIfCloseRequested()
            }
            false
        } else {
            if (step == GuideStep.STEP_ONE && (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL)) {
                val activity = context
                if (activity is SceneMainActivity) {
                    activity.postHandGuide()
                }
                needCloseGuideIfLogin = true
                removeIfCloseRequested()
            }
            true
        }
    }
}
