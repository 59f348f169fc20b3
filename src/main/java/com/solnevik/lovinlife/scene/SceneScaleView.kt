/*
 * Hosts one child in a FrameLayout and lets the user pan it by dragging and zoom it by pinching,
 * between 1x and 2x. onInterceptTouchEvent and onTouchEvent share the state field and the down and
 * last touch positions, and they feed a ScaleGestureDetector. Pinches go to applyScale, moves go
 * to dragChild, and lifting the finger calls settleChild, which animates the child back inside its
 * bounds. Scaling widens the child through onMeasure and shifts its translation about the pinch
 * point. onSizeChanged centers the child and stores the start offsets that getAddLeft and
 * getAddTop measure from.
 */
package com.solnevik.lovinlife.scene

import android.content.Context
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import com.zackratos.ultimatebarx.ultimatebarx.statusBarHeight
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.solnevik.core.utils.ext.dpToPxInt

/**
 * A FrameLayout that scales its first child by [scale].
 * - Supports touch drag of the child and pinch-to-zoom.
 * - Constrains position: top limited by [maxTopTran], bottom limited by [minBottomTran].
 */
class SceneScaleView(ctx: Context, set: AttributeSet?) : FrameLayout(ctx, set) {

    /**
     * The SceneView instance used to constrain the view.
     */
    var sceneView: SceneView? = null

    /**
     * When its needMove flag is true, a move cannot start a drag; its margins follow the scale.
     */
    var sceneDragLayout: SceneDragLayout? = null

    /**
     * First child, set in onFinishInflate; every move, scale and settle step acts on it and
     * returns early when it is null.
     */
    var childView: View? = null
    var childLayoutParams: MarginLayoutParams? = null

    var downTx = 0f
    var downTy = 0f
    /**
     * Lowest point, in pixels, that the bottom of sceneView may settle above; -1 means not yet
     * computed, and whichever of recordDownPosition, applyScaleIfIdle or onSizeChanged runs first
     * fills it in.
     */
    var minBottomTran = -1
    /**
     * Lazy because scaleListener is declared further down; an eager initializer would run before
     * that property is set.
     */
    val scaleDetector by lazy {
        ScaleGestureDetector(context, scaleListener)
    }
    var scaledTouchSlop = ViewConfiguration.get(ctx).scaledTouchSlop
    /**
     * Touch point of the current gesture, used for the touch-slop test; Int.MIN_VALUE marks that
     * no gesture is in progress.
     */
    var downX = Int.MIN_VALUE
    var downY = Int.MIN_VALUE
    /**
     * Holds one of the STATE_ constants and is shared by both touch handlers and the scale
     * listener to decide whether a move drags, scales or does nothing.
     */
    var state = -1
    /**
     * Previous move position for incremental dragging; -1f means the next move only seeds it.
     */
    var lastDownX = -1f
    var lastDownY = -1f

    /**
     * Translation at which onSizeChanged centered the child; getAddTop measures from
     * startTopValue.
     */
    var startLeftValue = 0f
    var startTopValue = 0f

    /**
     * Provide a callback to be invoked when scale percentage changes.
     */
    var scaleChange: ((Int) -> Unit)? = null

    private val scaleListener = object : ScaleGestureDetector.OnScaleGestureListener {
        // Multiplies the current scale by the detector's step factor, so a factor of 1.1 at scale
        // 1.5 asks for 1.65; invalid factors are ignored, and so are calls outside the scale
        // state.
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = detector.scaleFactor
            if (factor.isNaN() || factor.isInfinite()) {
                return false
            }
            // Process scaling only when in active (scaling) state
            if (state != STATE_SCALE) return false
            val target = scale * factor
            applyScale(target, detector.focusX, detector.focusY, true)
            return true
        }

        // Switching to the scale state stops dragChild from moving the child and makes
        // onInterceptTouchEvent claim later events; the scene's own drag is cancelled so the two
        // gestures do not mix.
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            state = STATE_SCALE
            sceneView?.cancelDrag()
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
        }
    }

    /**
     * Current scale of the child view.
     */
    var scale: Float = 1f
    /**
     * Highest point the child's top may settle at: 70dp below the status bar.
     */
    var maxTopTran: Float = (dpToPxInt(70) + statusBarHeight).toFloat()

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) {
            childView = getChildAt(0)
            // The unchecked cast requires the child's layout params to be MarginLayoutParams.
            childLayoutParams = childView?.layoutParams as MarginLayoutParams
        }
    }

    fun recordDownPosition() {
        // Any settle animation is stopped first, so the translation read next is the one on
        // screen.
        childView?.animate()?.cancel()
        // Cache current translation for drag calculations
        downTx = childView?.translationX ?: 0f
        downTy = childView?.translationY ?: 0f

        // Example: maxTopTran 300 with a 1500 px sceneView gives 1800; in a 2000 px view with a
        // 330 px offset, the cap lowers it to 1670.
        if (minBottomTran == -1) {
            // Compute minimum bottom translation boundary
            minBottomTran = (maxTopTran + (sceneView?.height ?: 0)).toInt()
            val offset = dpToPxInt(80) + navigationBarHeight
            if (minBottomTran > height - offset) minBottomTran = (height - offset)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return super.onInterceptTouchEvent(ev)
        // Once a move passes the touch slop, the gesture is claimed for onTouchEvent, so children
        // still receive taps but not drags.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                lastDownX = ev.x
                lastDownY = ev.y
                state = STATE_IDLE
                recordDownPosition()
            }

            MotionEvent.ACTION_MOVE -> {
                if (state == STATE_IDLE && sceneDragLayout?.needMove != true) {
                    val touchX = ev.x.toInt()
                    val touchY = ev.y.toInt()
                    val absDx = Math.abs(touchX - downX)
                    val absDy = Math.abs(touchY - downY)
                    if (absDx >= scaledTouchSlop || absDy >= scaledTouchSlop) {
                        // Begin drag mode
                        state = STATE_DRAG
                        // keep the parent from intercepting the following events
                        parent.requestDisallowInterceptTouchEvent(true)
                        requestDisallowInterceptTouchEvent(false)
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                state = STATE_IDLE
                downX = Int.MIN_VALUE
                downY = Int.MIN_VALUE
                lastDownX = -1f
                lastDownY = -1f
            }
        }
        // True for the drag and scale states, which sends the rest of the gesture to onTouchEvent.
        return state != STATE_IDLE && state != 2
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(event)
        // The detector sees every event first, so onScaleBegin can switch the state before the
        // move is handled below.
        scaleDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                recordDownPosition()
            }

            MotionEvent.ACTION_MOVE -> {
                if (state == STATE_IDLE && sceneDragLayout?.needMove != true) {
                    val touchX = event.x.toInt()
                    val touchY = event.y.toInt()
                    val absDx = Math.abs(touchX - downX)
                    val absDy = Math.abs(touchY - downY)
                    if (absDx >= scaledTouchSlop || absDy >= scaledTouchSlop) {
                        // Begin drag mode
                        state = STATE_DRAG
                        // keep the parent from intercepting the following events
                        parent.requestDisallowInterceptTouchEvent(true)
                        requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Runs on every move, but the child only moves in the drag state.
                dragChild(event)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                downX = Int.MIN_VALUE
                downY = Int.MIN_VALUE
                lastDownX = -1f
                lastDownY = -1f
                state = STATE_IDLE
                // Lifting or cancelling always ends in settleChild, which snaps the child back
                // inside its bounds.
                settleChild()
            }
        }
        // Always consumes the event, so this view keeps receiving the rest of the gesture.
        return true
    }

    /**
     * Moves the child by the finger's change since the previous move, not since the down point: a
     * last x of 100 and an event x of 112 add 12 to translationX. Any other state clears the last
     * position, so a later drag starts fresh.
     */
    fun dragChild(event: MotionEvent) {
        childView ?: return
        when (state) {
            STATE_DRAG -> {
                val lx = lastDownX
                val ly = lastDownY
                if (lx != -1f && ly != -1f) {
                    // Apply drag translation deltas to the child view
                    val tx = event.x - lx
                    val ty = event.y - ly
                    childView!!.translationX = childView!!.translationX + tx
                    childView!!.translationY = childView!!.translationY + ty
                    lastDownX = event.x
                    lastDownY = event.y
                } else {
                    lastDownX = event.x
                    lastDownY = event.y
                }
            }
            else -> {
                lastDownX = -1f
                lastDownY = -1f
            }
        }
    }

    /**
     * Apply scale to the child view, preserving pivot by adjusting translations.
     * If [triggerChange] is true, will call [scaleChange] callback with percentage.
     */
    fun applyScale(
        target: Float, focusX: Float = -1f, focusY: Float = -1f, triggerChange: Boolean = false
    ) {
        childView ?: return
        // Scale stays between 1x and 2x; deltaScale is the step from the old scale and is used to
        // move the pivot.
        val clamped = target.coerceIn(1f, 2f)
        val deltaScale = clamped / scale
        scale = clamped
        if (triggerChange) {
            // Reported as a percentage above 1x: a scale of 1.5 gives 50.
            val pct = ((clamped - 1) * 100).toInt()
            scaleChange?.invoke(pct)
        }

        (sceneView?.layoutParams as? MarginLayoutParams)?.apply {
            // Margins of 4dp grow with the scale, so at 2x they are twice as many pixels.
            val m = (dpToPxInt(4) * scale).toInt()
            leftMargin = m
            topMargin = m
            rightMargin = m
            bottomMargin = m
        }
        (sceneDragLayout?.layoutParams as? MarginLayoutParams)?.apply {
            val m = (dpToPxInt(4) * scale).toInt()
            leftMargin = m
            topMargin = m
            rightMargin = m
            bottomMargin = m
        }

        // Adjust translation to keep pivot consistent when scaling
        if (childView!!.width > 0 && childView!!.height > 0 && width > 0 && height > 0) {
            // Without a focus point, the pivot is the container's horizontal center and the
            // vertical middle of sceneView at the child's current offset.
            val fx = if (focusX != -1f) focusX else width / 2f
            val fy = if (focusY != -1f) focusY else childView!!.translationY + sceneView!!.height / 2f
            val oldX = childView!!.translationX
            val oldY = childView!!.translationY
            // Keeps the focus point fixed on screen: oldX -100, fx 540 and deltaScale 1.2 give
            // (-640 × 1.2) + 540 = -228.
            val newX = (oldX - fx) * deltaScale + fx
            val newY = (oldY - fy) * deltaScale + fy
            childView!!.translationX = newX
            childView!!.translationY = newY
        }
        // A new layout makes onMeasure size the child to the container width times the new scale.
        requestLayout()
    }

    /**
     * Constrain child to acceptable bounds.
     */
    fun settleChild() {
        // Works out one target translation and animates there in 200 ms only when a limit was
        // broken; otherwise the child stays where it is.
        sceneView ?: return
        childView ?: return

        var needMove = false
        var targetX = childView!!.translationX
        var targetY = childView!!.translationY

        // Keep the child covering the container horizontally
        if (childView!!.translationX > 0f) {
            targetX = 0f
            needMove = true
        } else if (childView!!.translationX < width - childView!!.width) {
            targetX = (width - childView!!.width).toFloat()
            needMove = true
        }

        // If the bottom of sceneView would sit above minBottomTran, the child moves down until the
        // two meet.
        val topLimit =
            if (sceneView!!.height + targetY < minBottomTran) {
                needMove = true
                (minBottomTran - sceneView!!.height).toFloat()
            } else {
                targetY
            }

        // The top translation may not exceed maxTopTran
        val limitTop = if (targetY > maxTopTran) {
            needMove = true
            maxTopTran
        } else {
            topLimit
        }

        if (needMove) {
            //内容检测到需要移动，则移动到强制位置

            childView?.animate()?.translationX(targetX)?.translationY(limitTop)
                ?.setDuration(200)?.start()

        }
    }

    /**
     * 获取SceneView的内容需要允许波动的左边距
     * */
    fun getAddLeft(): Float {
        // Child's horizontal offset in pixels, or 0 with no child.
        return childView?.translationX ?: return 0f

    }

    /**
     * 获取SceneView的内容需要允许波动的顶边距
     * */
    fun getAddTop(): Float {
        // Vertical offset from the centered start position set in onSizeChanged, so 0 means
        // unmoved; 0 with no child.
        return childView?.translationY?.minus(startTopValue) ?: return 0f
    }

    /**
     * Applies a scale unless a drag or pinch is in progress.
     */
    fun applyScaleIfIdle(target: Float) {
        // Leaves the child alone while a drag or pinch owns it.
        if (state != STATE_IDLE && state != 2) return
        // Uses the same lazy bound as recordDownPosition, so a scale applied before any touch
        // still has a bottom limit for later settling.
        if (minBottomTran == -1) {
            minBottomTran = (maxTopTran + (sceneView?.height ?: 0)).toInt()
            val offset = dpToPxInt(80) + navigationBarHeight
            if (minBottomTran > height - offset) minBottomTran = (height - offset)
        }
        applyScale(target)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The child is measured at exactly the container width times the scale, so 1080 px at 1.5x
        // gives 1620 px; its height follows the parent's spec.
        val scaledWidth = (width * scale).toInt()
        childView?.measure(
            MeasureSpec.makeMeasureSpec(scaledWidth, MeasureSpec.EXACTLY),
            heightMeasureSpec,
        )
        setMeasuredDimension(width, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a width change recenters the child; the work is posted so the child's size is read
        // after the coming layout.
        if (w != oldw && childView != null) {
            post {
                val ch = childView!!
                // Centers horizontally: a 1200 px child in a 1000 px view gets -100.
                ch.translationX = (-(ch.width - w) / 2f)
                // Centered vertically, then raised by 12% of the child's height.
                val top = ((h - ch.height) / 2).toFloat() - ch.height * 0.12f
                ch.translationY = top
                startLeftValue = ch.translationX
                startTopValue = ch.translationY
                // Unlike recordDownPosition, this bound starts from the child's computed top
                // rather than from maxTopTran.
                if (minBottomTran == -1) {
                    minBottomTran = (top + (sceneView?.height ?: 0)).toInt()
                    val offset = dpToPxInt(80) + navigationBarHeight
                    if (minBottomTran > height - offset) minBottomTran = (height - offset)
                }
            }
        }
    }

    /**
     * Values for state; idle means no drag or pinch owns the gesture.
     */
    companion object {
        private const val STATE_IDLE = -1
        private const val STATE_DRAG = 0
        private const val STATE_SCALE = 1

    }
}
