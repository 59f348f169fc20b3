package com.solnevik.lovinlife

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Test helper: a finger on a 1080x1920 phone (a test class runs with [QUALIFIERS]). The window is
 * laid out at that size; the view must be shown, have a size and have its centre on the screen.
 * The touch goes to the window at that point, so a view that covers it takes the tap instead.
 */
object UserTap {
    const val QUALIFIERS = "w360dp-h640dp-xxhdpi"

    fun layOut(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** Where the centre of [v] is in its window, once the window is laid out. */
    fun centre(v: View): Pair<Float, Float> {
        layOut(v.rootView)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        return (at[0] + v.width / 2f) to (at[1] + v.height / 2f)
    }

    /** Asserts that [v] shows on the phone's screen, with a size. */
    fun assertOnScreen(v: View) {
        val (x, y) = centre(v)
        val name = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName)
        assertTrue("$name is not shown", v.isShown)
        assertTrue("$name has no size", v.width > 0 && v.height > 0)
        assertTrue("$name is off the screen at $x,$y", x in 0f..1080f && y in 0f..1920f)
    }

    /**
     * The first-run guides over the window (tagged "guide_layout") are closed by taps, as a user does, each
     * once it shows: an animated step's guide appears a moment after its target is drawn, and may move on
     * to a second target before it closes.
     */
    fun closeGuide(root: View) {
        repeat(3) {
            val guide = root.findViewWithTag<View>("guide_layout") ?: return
            repeat(20) {
                if (guide.isShown) return@repeat
                layOut(root)
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            }
            tap(guide)
        }
    }

    /** The tappable view that shows [text] under [root]: the shown text itself or its nearest clickable parent. */
    fun control(root: View, text: String): View {
        var v: View = shownText(root, text) ?: throw AssertionError("no \"$text\" shown")
        while (!v.isClickable && !v.hasOnClickListeners()) v = v.parent as View
        return v
    }

    private fun shownText(v: View, t: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == t) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) shownText(v.getChildAt(i), t)?.let { return it }
        return null
    }

    fun tap(v: View) {
        assertOnScreen(v)
        val (x, y) = centre(v)
        val t = SystemClock.uptimeMillis()
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
    }
}
