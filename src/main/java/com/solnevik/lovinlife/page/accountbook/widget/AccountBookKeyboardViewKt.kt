/*
 * Helpers for the account-book keyboard. displayDate gives the label for a date. keyboardClick
 * sets up a key so that touching it dims it, and a click plays the key tone and then runs the
 * given block.
 */
package com.solnevik.lovinlife.page.accountbook.widget

import android.annotation.SuppressLint
import android.text.format.DateFormat
import android.view.MotionEvent
import android.view.View
import com.solnevik.core.utils.key_tone.KeyToneHelper
import com.solnevik.lovinlife.utils.DateUtils
import java.util.Calendar

/**
 * 日期显示文本：当天显示“今天”，否则显示月/日
 */
fun Calendar.displayDate(): String {
    return if (DateUtils.isToday(this)) "今天" else DateFormat.format("MM/dd", timeInMillis).toString()
}

/**
 * 按钮按下效果
 */
@SuppressLint("ClickableViewAccessibility")
fun <T : View> T.keyboardClick(block: (T) -> Unit) {
    // The touch listener only changes alpha. The regular click listener still receives the tap.
    setOnTouchListener { view, event -> pressFeedback(this, view, event) }
    setOnClickListener {
        @Suppress("UNCHECKED_CAST")
        clickWithTone(block, it as T)
    }
}

private fun pressFeedback(keyboardView: View, view: View, event: MotionEvent): Boolean {
    when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            keyboardView.alpha = 0.5f
        }

        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
            keyboardView.alpha = 1f
        }
    }
    // Returning false leaves the event unconsumed, so the view's own handling continues and the
    // click listener can fire.
    return false
}

/**
 * 点击并播放按键音效
 */
private fun <T : View> clickWithTone(block: (T) -> Unit, view: T) {
    // The tone plays before the block runs, so the key sounds even if the block throws.
    KeyToneHelper.instance.playKeyTone()
    block(view)
}
