/*
 * Shows the whole seconds left until toTime and refreshes once a second on the main looper. It
 * keeps going only while toTime lies in the future and canVideo is false. Otherwise it clears its
 * text, stops ticking and calls listener.onStop. Each tick stops without reposting once the view
 * is detached, and reattaching restarts the loop through onAttachedToWindow.
 */
package com.solnevik.lovinlife.page.coins

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solnevik.lovinlife.widget.TimerCallback

class CoinTimeView  (
    ctx: Context, set: AttributeSet?
) : AppCompatTextView(ctx, set) {
    var showInUi: Boolean = false
    private val handler = Handler(Looper.getMainLooper())
    private val tickRunnable = Runnable { onTick(this) }
    var toTime: Long? = null
    var listener: TimerCallback? = null
    var canVideo: Boolean = true

    private fun updateCountdown() {
        val now = System.currentTimeMillis()
        val endTime = toTime

        // A null toTime, a time already passed or canVideo being true all take the stop branch.
        val shouldContinue = endTime != null && now < endTime && !canVideo

        if (shouldContinue) {
            val delay = 1000L
            // Integer division truncates, so 4,500 ms left shows "4".
            val countdownSec = ((endTime!! - now) / 1000).toString()
            text = countdownSec

            // Removing any pending tick before posting stops startCountdown and onAttachedToWindow
            // from stacking two loops.
            cancelTick()
            handler.postDelayed(tickRunnable, delay)
        } else {
            //已经允许观看广告了，不在更新时间
            cancelTick()
            text = ""
            listener?.onStop()
        }
    }

    // Timer tick callback
    private fun onTick(view: CoinTimeView) {
        val timeView: CoinTimeView = view
        if (!timeView.showInUi) {
            return
        }
        timeView.updateCountdown()
    }
    private fun cancelTick() {
        handler.removeCallbacks(tickRunnable)
    }
    fun startCountdown(canVideo: Boolean, endTime: Long) {
        toTime = endTime
        this.canVideo = canVideo
        // This runs whether or not the view is attached. The tick it posts then checks showInUi.
        updateCountdown()
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        showInUi = true
        updateCountdown()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The pending tick is not removed here. It sees showInUi false and ends the loop.
        showInUi = false
    }
}
