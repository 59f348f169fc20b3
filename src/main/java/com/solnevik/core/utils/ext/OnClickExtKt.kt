/*
 * Click helpers for views that throttle repeated taps by storing a per-view interval and
 * last-click time in view tags. tryAcquireClick is the shared gate that click, clickWithTrigger,
 * clickWithEffect and isClickAllowed use before running their block and playing the key tone.
 * clickContinuous instead counts quick taps in file-level state shared by all views.
 */
package com.solnevik.core.utils.ext

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.solnevik.core.utils.key_tone.KeyToneHelper

// ========== 点击事件 ==========

/**
 * 设置点击时的展示间隔
 */
fun <T : View> T.setClickInterval(interval: Long = 300): T {
    // Only stores the interval. A later click call reads it, while clickWithTrigger and
    // clickWithEffect overwrite it with their own argument.
    putClickInterval(interval)
    return this
}

/**
 * 判断View的点击是否有效
 * 思路：如果点击间隔小于规定的间隔，则视为点击无效
 */
fun isClickAllowed(v: View): Boolean = v.tryAcquireClick()

/**
 * 按alpha值设置所有绘图对象
 */
private fun TextView.setDrawablesAlpha(a : Int) {
    for (t in compoundDrawables) {
        t?.let {
            t.alpha = a
        }
    }
}

/**
 * 带间隔（300毫秒）防止连续快速操作的点击事件
 */
fun <T : View> T.click(
    block: T.() -> Unit
) {
    setOnClickListener {
        if (this.tryAcquireClick()) {
            KeyToneHelper.instance.playKeyTone()
            block(it as T)
        }
    }
}

/**
 * 连续点击事件
 */
fun <T : View> T.clickContinuous(
    count: Int,
    block: T.() -> Unit
) {
    setOnClickListener {
        when {
            // A count of zero skips counting and runs the block on every tap.
            count == 0 -> block(it as T)
            else -> {
                val currentTime = System.currentTimeMillis()
                // The tally is file-wide, not per view, so taps on different views within 400 ms
                // add to the same count.
                if (currentTime - CONTINUOUS_LATEST_CLICK_TIME < CONTINUOUS_MAX_CLICK_INTERVAL) {
                    CONTINUOUS_LATEST_CLICK_TIME = currentTime
                    CONTINUOUS_VIEW_CLICK_COUNTING++
                } else {
                    CONTINUOUS_LATEST_CLICK_TIME = currentTime
                    CONTINUOUS_VIEW_CLICK_COUNTING = 0
                }
                // Example with count 3: taps at 0, 200 and 350 ms leave the tally at 0, 1 and 2,
                // so the third tap runs the block and resets the tally. A gap of 500 ms instead
                // restarts the tally at 0.
                if (CONTINUOUS_VIEW_CLICK_COUNTING == count - 1) {
                    block(it as T)
                    CONTINUOUS_LATEST_CLICK_TIME = 0
                    CONTINUOUS_VIEW_CLICK_COUNTING = 0
                }
            }
        }
    }
}

private fun <T : View> T.tryAcquireClick() : Boolean {
    val currentClickTime = System.currentTimeMillis()
    val lastClickTime = getLastClickTime()
    // The time is saved whether or not the click passes, so taps spaced closer than the interval
    // keep being rejected even once the interval has run out since the last accepted tap.
    val result = currentClickTime - lastClickTime >= getClickInterval()
    putLastClickTime(currentClickTime)
    return result
}

/**
 * 带按压透明度效果的防重复点击事件
 */
@SuppressLint("ClickableViewAccessibility")
fun <T : View> T.clickWithEffect(
    interval: Long = 300L,
    block: (T) -> Unit
) {
    putClickInterval(interval)
    // On press this dims a TextView's text and compound drawables to alpha 150 of 255, or any
    // other view to 0.7. It restores them on release or cancel.
    this.setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (v is TextView) {
                    v.setTextColor(v.textColors.withAlpha(150))
                    v.setDrawablesAlpha(150)
                } else {
                    this.alpha = 0.7f
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (v is TextView) {
                    //恢复文字颜色及文字下的图标
                    v.setTextColor(v.textColors.withAlpha(255))
                    v.setDrawablesAlpha(255)
                } else {
                    this.alpha = 1.0f
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view still performs its click and
        // the listener below runs.
        false
    }
    setOnClickListener {
        if (tryAcquireClick()) {
            KeyToneHelper.instance.playKeyTone()
            block(it as T)
        }
    }
}

/**
 * 可设置间隔的防重复点击事件
 */
fun <T : View> T.clickWithTrigger(
    interval: Long = 300,
    block: (T) -> Unit
) {
    putClickInterval(interval)
    setOnClickListener {
        if (this.tryAcquireClick()) {
            KeyToneHelper.instance.playKeyTone()
            block(it as T)
        }
    }
}

/**
 * 普通点击事件，不做防重复处理
 */
fun <T : View> T.clickNormal(
    block: (T) -> Unit
) {
    // No throttling here: the key tone plays and the block runs on every click.
    setOnClickListener {

        KeyToneHelper.instance.playKeyTone()
        block(it as T)
    }
}

private var CONTINUOUS_LATEST_CLICK_TIME = 0L
private var CONTINUOUS_VIEW_CLICK_COUNTING = 0

private const val CONTINUOUS_MAX_CLICK_INTERVAL = 400L

private const val KEY_VIEW_CLICK_INTERVAL = 1123461123
private const val KEY_LATEST_VIEW_CLICK_TIME = 1123460103

private fun <T : View> T.getClickInterval(): Long =
    if (this.getTag(KEY_VIEW_CLICK_INTERVAL) != null) this.getTag(KEY_VIEW_CLICK_INTERVAL) as Long else 300L

/**
 * Without a stored time, the fallback lies far before the current clock, so the first click on a
 * view always passes.
 */
private fun <T: View> T.getLastClickTime(): Long =
    if (this.getTag(KEY_LATEST_VIEW_CLICK_TIME) != null) this.getTag(KEY_LATEST_VIEW_CLICK_TIME) as Long else -301L

private fun <T : View> T.putClickInterval(interval: Long): Unit = this.setTag(KEY_VIEW_CLICK_INTERVAL, interval)

private fun <T : View> T.putLastClickTime(time: Long) = this.setTag(KEY_LATEST_VIEW_CLICK_TIME, time)
