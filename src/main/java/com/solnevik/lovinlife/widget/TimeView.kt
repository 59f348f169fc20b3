/*
 * Countdown driver with no UI of its own: startCountdown stores a target time in epoch millis and
 * ticks. Each tick reports remaining millis to listener and reposts itself one second later on the
 * main looper until the target passes, then calls onStop. Ticks stop while detached and resume
 * from onAttachedToWindow.
 */
package com.solnevik.lovinlife.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

class TimeView(ctx: Context, attrs: AttributeSet?) : FrameLayout(ctx, attrs) {

    var showInUi = false
    private val handler = Handler(Looper.getMainLooper())

    private fun stopTick() {
        handler.removeCallbacks(tickRunnable)
    }

    fun startCountdown(toTime: Long) {
        this.toTime = toTime
        tick()
    }

    var toTime: Long? = null
    var listener: TimerCallback? = null

    private fun tick() {
        val now = System.currentTimeMillis()
        val toU = toTime
        // A null target also calls onStop, e.g. when attached before startCountdown.
        if (toU == null || now >= toU) {
            stopTick()
            listener?.onStop()
            return
        }
        listener?.onTick(toU - now)
        // Clearing the pending runnable keeps only one tick queued when startCountdown and attach
        // both tick. Example: target now+3500 gives onTick 3500, 2500, 1500, 500, then onStop.
        stopTick()
        handler.postDelayed(tickRunnable, 1000)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showInUi = true
        tick()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        showInUi = false
    }

    private val tickRunnable: Runnable = Runnable {
        // A tick that fires after detach is dropped without reposting, so the chain waits for the
        // next attach.
        if (!showInUi) {
            return@Runnable
        }
        tick()
    }
}
