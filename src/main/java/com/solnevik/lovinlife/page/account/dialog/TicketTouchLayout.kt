/*
 * Frame layout that lets the user drag its ScrollView upward once the content is scrolled to its
 * end. On release it either animates the view fully out and reports through callBack, or springs
 * it back. The onInterceptTouchEvent method classifies each gesture from the down position and the
 * touch slop, and only a SCROLL_LOCKED gesture is intercepted. The onTouchEvent method then moves
 * the target by translationY and calls settleScroll on release. Nothing happens unless canTouch is
 * true and scrollView is set, and contentHeight must be assigned for the end-of-content check.
 */
package com.solnevik.lovinlife.page.account.dialog

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ScrollView
import com.solnevik.core.utils.ext.dp
import kotlin.math.abs

class TicketTouchLayout(ctx: Context, set: AttributeSet? = null) : FrameLayout(ctx, set) {

    private val SCROLL_NONE = 0
    private val SCROLL_VERTICAL = 1
    private val SCROLL_LOCKED = 2

    // 用户是否可以触摸
    var canTouch = false

    // 需要滑动的ScrollView
    var scrollView: ScrollView? = null

    // 内容的高度
    var contentHeight = 0

    // 当前的滑动类型
    var scrollType = SCROLL_NONE

    /**
     * Int.MIN_VALUE marks that no gesture is in progress.
     */
    var downX = Int.MIN_VALUE
    var downY = Int.MIN_VALUE
    var scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // 滑动到关闭时回调
    var callBack: (() -> Unit)? = null


    private fun settleScroll() {
        val target = scrollView ?: return
        val curTransY = target.translationY
        // Distance the view must travel to be fully hidden: the smaller of the content height and
        // the view height.
        val visibleHeight = minOf(contentHeight, target.height)
        if (curTransY <= -visibleHeight) return
        // A drag of more than 200dp upward finishes the close; a shorter drag returns to 0.
        // Duration is 0.3 ms per remaining pixel. For example, visibleHeight 600 and translation
        // -300 give 90 ms.
        if (curTransY < dp(-200)) {
            target.animate()
                .translationY((-visibleHeight).toFloat())
                .setDuration((abs(visibleHeight + curTransY) * 0.3).toLong())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    // Reports the close whether the animation ends or is cancelled.
                    override fun onAnimationEnd(animation: Animator) {
                        callBack?.invoke()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        callBack?.invoke()
                    }

                    override fun onAnimationStart(animation: Animator) {

                    }
                })
                .start()
        } else {
            target.animate()
                .translationY(0f)
                .setDuration((abs(curTransY) * 0.3).toLong())
                .setListener(null)
                .start()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val target = scrollView
        if (target == null || ev == null || !canTouch) return super.onInterceptTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                scrollType = SCROLL_NONE
                downX = ev.getX().toInt()
                downY = ev.getY().toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                if (scrollType == SCROLL_NONE) {
                    val curX = ev.getX().toInt()
                    val curY = ev.getY().toInt()
                    val offsetX = curX - downX
                    val offsetY = curY - downY
                    if (abs(offsetX) > abs(offsetY) && abs(offsetX) >= scaledTouchSlop) {
                        scrollType = SCROLL_VERTICAL
                    } else if (abs(offsetX) < abs(offsetY) && abs(offsetY) >= scaledTouchSlop) {
                        // Scroll offset at which the ScrollView has reached its bottom. An upward
                        // drag (negative offsetY) from there locks the gesture for this layout;
                        // any other vertical drag is left to the ScrollView.
                        val lockScrollHeight = contentHeight - target.height
                        scrollType =
                            if (offsetY < 0 && target.scrollY >= lockScrollHeight) SCROLL_LOCKED else SCROLL_VERTICAL
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scrollType = SCROLL_NONE
                downX = Int.MIN_VALUE
                downY = Int.MIN_VALUE

            }
        }
        // Returning true takes the rest of the gesture from the ScrollView, so onTouchEvent
        // receives it.
        return scrollType == SCROLL_LOCKED
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val target = scrollView
        if (target == null || event == null || !canTouch) return super.onTouchEvent(event)

        if (scrollType == SCROLL_LOCKED) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    scrollType = SCROLL_NONE
                    downX = event.getX().toInt()
                    downY = event.getY().toInt()
                }

                MotionEvent.ACTION_MOVE -> {
                    val curY = event.getY().toInt()
                    val offsetY = curY - downY
                    // Translation follows the finger upward from the down point and is clamped at
                    // 0. For example, a down at y 500 and a move to 380 give -120.
                    if (offsetY >= 0) {
                        target.translationY = 0f
                    } else {
                        target.translationY = offsetY.toFloat()
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    scrollType = SCROLL_NONE
                    downX = Int.MIN_VALUE
                    downY = Int.MIN_VALUE
                    // Called after the gesture state is reset, so the next touch starts from
                    // SCROLL_NONE while the animation runs.
                    settleScroll()
                }
            }
            return true
        }

        return super.onTouchEvent(event)
    }

}
