/*
 * Scroll view whose scrolling can be switched off with enableScroll; when false, intercept and
 * touch handling both return false. Any ACTION_DOWN reaching the intercept first hides the
 * keyboard for the assigned editText.
 */
package com.solnevik.lovinlife.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText
import android.widget.ScrollView
import com.solnevik.util.ScreenUtils

/**
 * 可禁止滚动的 ScrollView
 */
class OwnScrollView(
    context: Context, attrs: AttributeSet?
) : ScrollView(context, attrs) {
    var editText: EditText? = null
    var enableScroll: Boolean = true
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // A null event maps to -1, so it never matches ACTION_DOWN.
        if ((ev?.action ?: -1) == MotionEvent.ACTION_DOWN) {
            editText?.let {
                ScreenUtils.hideKeyboard(it, context)
            }
        }
        return if (enableScroll) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (enableScroll) super.onTouchEvent(ev) else false
    }
}
