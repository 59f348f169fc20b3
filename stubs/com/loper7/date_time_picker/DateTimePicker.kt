// Stand-in for the DateTimePicker library's DateTimePicker (com.loper7.date_time_picker), which no
// registry serves: a working date and time picker. Its columns (year, month, day, hour, minute) are
// number pickers, taken from the layout that setLayout gives (ids np_datetime_year and so on) or
// built in a row; days follow the month, all stay within the min and max, and each change is told.
package com.loper7.date_time_picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.loper7.date_time_picker.number_picker.NumberPicker
import java.util.Calendar

class DateTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        const val YEAR = 0
        const val MONTH = 1
        const val DAY = 2
        const val HOUR = 3
        const val MIN = 4
        private val names = arrayOf("year", "month", "day", "hour", "minute")
        private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE)
        private val labels = arrayOf("年", "月", "日", "时", "分")
    }

    private var pickers = arrayOfNulls<NumberPicker>(5)
    private var displayType = intArrayOf(YEAR, MONTH, DAY, HOUR, MIN)
    private var showLabel = true
    private var wrap = true
    private var minMillis = Calendar.getInstance().apply { set(1900, 0, 1, 0, 0, 0) }.timeInMillis
    private var maxMillis = Calendar.getInstance().apply { set(2100, 11, 31, 23, 59, 59) }.timeInMillis
    private val calendar = Calendar.getInstance()
    private var listener: ((Long) -> Unit)? = null

    /** Epoch milliseconds of the chosen date and time. */
    val millisecond: Long get() = calendar.timeInMillis

    init {
        buildDefault()
    }

    private fun buildDefault() {
        removeAllViews()
        val row = LinearLayout(context)
        pickers = Array(5) { NumberPicker(context).also { p -> row.addView(p, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) } }
        addView(row, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        bind()
    }

    /** Takes the columns from this layout; a column that it lacks is not shown. */
    fun setLayout(layoutId: Int) {
        removeAllViews()
        LayoutInflater.from(context).inflate(layoutId, this, true)
        pickers = Array(5) { i ->
            val id = resources.getIdentifier("np_datetime_" + names[i], "id", context.packageName)
            if (id == 0) null else findViewById(id)
        }
        bind()
    }

    fun getPicker(index: Int): NumberPicker? = pickers.getOrNull(index)

    fun showLabel(show: Boolean) {
        showLabel = show
        refresh()
    }

    fun setDisplayType(types: IntArray) {
        displayType = types
        refresh()
    }

    fun setWrapSelectorWheel(wrap: Boolean) {
        this.wrap = wrap
        refresh()
    }

    fun setMinMillisecond(millis: Long) {
        minMillis = millis
        setDefaultMillisecond(calendar.timeInMillis)
    }

    fun setMaxMillisecond(millis: Long) {
        maxMillis = millis
        setDefaultMillisecond(calendar.timeInMillis)
    }

    fun setDefaultMillisecond(millis: Long) {
        calendar.timeInMillis = millis.coerceIn(minMillis, maxOf(minMillis, maxMillis))
        refresh()
    }

    fun setOnDateTimeChangedListener(listener: ((Long) -> Unit)?) {
        this.listener = listener
    }

    private fun bind() {
        pickers.forEachIndexed { i, p ->
            p?.setOnValueChangedListener { _, _, newVal ->
                if (i == DAY) {
                    calendar.set(Calendar.DAY_OF_MONTH, newVal)
                } else {
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    calendar.set(fields[i], if (i == MONTH) newVal - 1 else newVal)
                    calendar.set(Calendar.DAY_OF_MONTH, minOf(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
                }
                calendar.timeInMillis = calendar.timeInMillis.coerceIn(minMillis, maxOf(minMillis, maxMillis))
                refresh()
                listener?.invoke(calendar.timeInMillis)
            }
        }
        refresh()
    }

    /** Sets each column's range from the min, the max and the columns before it, and its value. */
    private fun refresh() {
        val min = Calendar.getInstance().apply { timeInMillis = minMillis }
        val max = Calendar.getInstance().apply { timeInMillis = maxOf(minMillis, maxMillis) }
        var atMin = true
        var atMax = true
        for (i in 0 until 5) {
            val p = pickers[i] ?: continue
            val offset = if (i == MONTH) 1 else 0
            val low = if (atMin) min.get(fields[i]) + offset else if (i == DAY) 1 else calendar.getActualMinimum(fields[i]) + offset
            val high = if (atMax) max.get(fields[i]) + offset else calendar.getActualMaximum(fields[i]) + offset
            val value = calendar.get(fields[i]) + offset
            p.minValue = 0
            p.maxValue = maxOf(low, high)
            p.minValue = low
            p.value = value.coerceIn(low, maxOf(low, high))
            p.wrapSelectorWheel = wrap
            val label = if (showLabel) labels[i] else ""
            p.setFormatter { v -> (if (i >= HOUR) "%02d" else "%d").format(v) + label }
            p.visibility = if (i in displayType) VISIBLE else GONE
            atMin = atMin && value == low
            atMax = atMax && value == high
        }
    }
}
