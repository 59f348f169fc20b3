/*
 * Shows a RecModel's display time, taken from getShowTime with the detail flag, and redraws it
 * once a second on the main looper. bind stores the record and flag and redraws. Each redraw posts
 * refreshTask again, and the task calls back through refreshIfVisible. The loop runs only while
 * the view is attached or in detail mode, and while DateUtils.daysBetween(now, record date) stays
 * above zero.
 */
package com.solnevik.lovinlife.rec.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solnevik.lovinlife.rec.model.RecModel
import com.solnevik.lovinlife.utils.DateUtils
import java.util.GregorianCalendar

class RecTimeView(ctx: Context, attrs: AttributeSet?) : AppCompatTextView(ctx, attrs) {

    private val handler = Handler(Looper.getMainLooper())
    var rec: RecModel? = null
    var needDetail: Boolean = false
    var showInUi = false

    /**
     * Goes through the companion so that each tick checks both flags again before it redraws.
     */
    private val refreshTask = Runnable {
        refreshIfVisible(this)
    }

    fun bind(rec: RecModel, needDetail: Boolean = false) {
        this.rec = rec
        this.needDetail = needDetail
        updateText()
    }

    private fun scheduleRefresh(date: Long) {
        if (this.showInUi.not() && needDetail.not()) return
        val now = GregorianCalendar.getInstance()
        val that = GregorianCalendar.getInstance().apply {
            timeInMillis = date
        }
        val daysBetween = DateUtils.daysBetween(now, that)
        if (daysBetween <= 0L) {
            cancelRefresh()
            return
        }
        // Clearing first keeps at most one tick queued when bind and attach both redraw.
        cancelRefresh()
        handler.postDelayed(refreshTask, 1000)
    }

    private fun updateText() {
        val rec = rec
        if (rec == null) {
            cancelRefresh()
            return
        }
        setText(rec.getShowTime(needDetail))
        scheduleRefresh(rec.date)
    }

    private fun cancelRefresh() {
        handler.removeCallbacks(refreshTask)
    }

    companion object {
        private fun refreshIfVisible(view: RecTimeView) {
            if (view.showInUi.not() && view.needDetail.not()) return
            view.updateText()
        }
    }



    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching redraws at once and restarts ticking. Detaching clears the flag and removes
        // any queued tick.
        this.showInUi = true
        updateText()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.showInUi = false
        cancelRefresh()
    }
}
