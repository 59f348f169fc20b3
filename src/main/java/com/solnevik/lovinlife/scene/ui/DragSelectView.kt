/*
 * A FrameLayout whose own height the user changes by dragging vertically from a strip along its
 * top, kept between MIN_HEIGHT and MAX_HEIGHT. onInterceptTouchEvent and onTouchEvent run the same
 * state machine on the shared state field, and a gesture's first movement past the touch slop
 * decides its axis. Only a vertical drag is taken from the children. onDrag then updates
 * viewHeight, onMeasure imposes it, and on release snapHeight animates to the nearest of three
 * preset heights.
 */
package com.solnevik.lovinlife.scene.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.solnevik.core.utils.ext.dp
import kotlin.math.abs

class DragSelectView(ctx: Context, set: AttributeSet? = null) : FrameLayout(ctx, set) {
    /**
     * DRAG_STATE_INIT means the axis is still undecided, and DRAG_STATE_NO_EVENT means the gesture
     * began outside downRect, so it is ignored until the next ACTION_DOWN.
     */
    val DRAG_STATE_INIT = 0
    val DRAG_STATE_X = 1
    val DRAG_STATE_Y = 2
    val DRAG_STATE_NO_EVENT = 3
    var state = DRAG_STATE_INIT

    var scaledTouchSlop = ViewConfiguration.get(ctx).scaledTouchSlop
    var downX = 0f
    var lastX = 0f
    var downY = 0f
    var lastY = 0f

    //可以开始拖动的顶部区域
    var downRect = Rect()
    val NORMAL_HEIGHT = dp(240)
    val MIN_HEIGHT = dp(53)
    val MAX_HEIGHT = dp(473)

    var viewHeight = NORMAL_HEIGHT

    private var snapAnimator: ValueAnimator? = null

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        event?.also { ev ->
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.rawX
                    downY = ev.rawY
                    lastX = downX
                    lastY = downY

                    // downRect is filled on the first ACTION_DOWN that finds it empty, from the
                    // current width and a dp(50) top strip, and it is then kept.
                    if (downRect.width() <= 0) {
                        downRect.set(0, 0, width, dp(50))
                    }

                    // The hit test uses view-local x/y, while drag deltas use rawX/rawY, which
                    // stay in screen coordinates as the view resizes.
                    if (downRect.contains(ev.x.toInt(), ev.y.toInt())) {
                        state = DRAG_STATE_INIT
                    } else {
                        state = DRAG_STATE_NO_EVENT
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    if (state == DRAG_STATE_INIT) {
                        val dx = ev.rawX - downX
                        val dy = ev.rawY - downY

                        if (abs(dx) >= scaledTouchSlop || abs(dy) >= scaledTouchSlop) {
                            //初步判断操作模式
                            if (abs(dx) > abs(dy)) {
                                state = DRAG_STATE_X
                            } else {
                                state = DRAG_STATE_Y

                                //禁止父布局拦截事件，让垂直拖动优先
                                parent.requestDisallowInterceptTouchEvent(true)
                                requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }

                MotionEvent.ACTION_UP -> {
                    state = DRAG_STATE_INIT
                }

                MotionEvent.ACTION_CANCEL -> {
                    state = DRAG_STATE_INIT
                }
            }
        }

        // Returning true once the drag is vertical takes the rest of the gesture from the
        // children, so it goes on to onTouchEvent.
        return state == DRAG_STATE_Y
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.also { ev ->
            if (state == DRAG_STATE_X || state == DRAG_STATE_NO_EVENT) {
                return super.onTouchEvent(event)
            }

            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.rawX
                    downY = ev.rawY
                    lastX = downX
                    lastY = downY

                    if (downRect.width() <= 0) {
                        downRect.set(0, 0, width, dp(50))
                    }

                    if (downRect.contains(ev.x.toInt(), ev.y.toInt())) {
                        state = DRAG_STATE_INIT
                    } else {
                        state = DRAG_STATE_NO_EVENT
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    if (state == DRAG_STATE_INIT) {
                        val dx = ev.rawX - downX
                        val dy = ev.rawY - downY

                        if (abs(dx) >= scaledTouchSlop || abs(dy) >= scaledTouchSlop) {
                            //初步判断操作模式
                            if (abs(dx) > abs(dy)) {
                                state = DRAG_STATE_X
                            } else {
                                state = DRAG_STATE_Y

                                //禁止父布局拦截事件，让垂直拖动优先
                                parent.requestDisallowInterceptTouchEvent(true)
                                requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }

                    onDrag(ev)
                }

                MotionEvent.ACTION_UP -> {
                    state = DRAG_STATE_INIT
                    snapHeight()
                }

                MotionEvent.ACTION_CANCEL -> {
                    state = DRAG_STATE_INIT
                    snapHeight()
                }
            }

            // Consuming every event here, ACTION_DOWN included, keeps later moves arriving when no
            // child takes the gesture.
            return true
        }

        return super.onTouchEvent(event)
    }

    private fun onDrag(event: MotionEvent) {
        if (state != DRAG_STATE_Y) return
        // A running snap animation is cancelled, so it does not overwrite the height the finger is
        // setting.
        snapAnimator?.cancel()

        // A downward move (positive dy) shrinks the view. With viewHeight 470, MAX_HEIGHT 473 and
        // dy -10, 480 is over the cap, so dy becomes -3 and the height lands on 473.
        var dy = event.rawY - lastY
        lastY = event.rawY

        if (viewHeight - dy > MAX_HEIGHT) {
            dy = (viewHeight - MAX_HEIGHT).toFloat()
        } else if (viewHeight - dy < MIN_HEIGHT) {
            dy = (viewHeight - MIN_HEIGHT).toFloat()
        }

        viewHeight -= dy.toInt()
        requestLayout()
    }

    private fun snapHeight() {
        // The cut points lie midway between presets. Taking the dp arguments as the scale, heights
        // above 356 go to MAX_HEIGHT, above 146 to NORMAL_HEIGHT, and the rest to MIN_HEIGHT.
        val targetHeight = if (viewHeight <= NORMAL_HEIGHT + (MAX_HEIGHT - NORMAL_HEIGHT) / 2) {
            if (viewHeight <= MIN_HEIGHT + (NORMAL_HEIGHT - MIN_HEIGHT) / 2) {
                MIN_HEIGHT
            } else {
                NORMAL_HEIGHT
            }
        } else {
            MAX_HEIGHT
        }

        val animSpeed = 300
        // Duration scales with distance: one NORMAL_HEIGHT of travel takes 300 ms, half of it
        // takes 150 ms, and a height already at the target gives 0.
        val animDuration = (abs(targetHeight - viewHeight) * animSpeed / NORMAL_HEIGHT)

        requestLayout()
        val originHeight = viewHeight

        //viewHeight减小，等同于Y值增加
        snapAnimator = ObjectAnimator.ofFloat(1.0f).apply {
            // animatedValue runs from 0 to 1, and each update sets viewHeight that fraction of the
            // way from originHeight to targetHeight.
            addUpdateListener { it: ValueAnimator ->
                viewHeight = originHeight + ((targetHeight - originHeight) * (it.animatedValue as Float)).toInt()
                requestLayout()
            }
            duration = animDuration.toLong()
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is replaced by exactly viewHeight, and the width is measured as
        // the parent asks.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY))
    }
}
