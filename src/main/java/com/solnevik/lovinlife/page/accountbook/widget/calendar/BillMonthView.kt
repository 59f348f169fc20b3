/*
 * Draws one month of a bill calendar as a seven-column RecyclerView grid of day cells. Days from
 * the previous and next months fill out whole weeks. setMonth fixes the shown month and its
 * per-day records and picks five or six rows, and dateAt turns each cell position into a date
 * counted from the first of the month. Cells show the day number, plus income and spending for
 * days found in the record map, and use a highlighted style for the day checked in the linked
 * BillCalendarView. Tapping a cell reports its date through onDayChecked and redraws the whole
 * grid.
 */
package com.solnevik.lovinlife.page.accountbook.widget.calendar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.hide
import com.solnevik.core.utils.ext.show
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ItemBillMonthDayBinding
import com.solnevik.lovinlife.page.accountbook.model.BillRecordDay
import com.solnevik.lovinlife.utils.DateUtils
import formatter.AmountFormatter
import common.ColorHelper
import java.util.Calendar

class BillMonthView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0, @StyleRes defStyleRes: Int = 0
) : RecyclerView(ContextThemeWrapper(context, defStyleRes), attrs, defStyleAttr) {

    /**
     * Called with the tapped cell's date before the grid is redrawn; while unset, taps only
     * redraw.
     */
    var onDayChecked: ((day: Calendar) -> Unit)? = null

    //界面引用
    private var calendarView: BillCalendarView? = null

    //当前月份数据
    private var dayRecords: HashMap<String, BillRecordDay>? = null

    /**
     * Created on first use in init, and rebound as a whole whenever the month, records or checked
     * day change.
     */
    private val dayAdapter: DayAdapter by lazy { DayAdapter() }

    /**
     * After setMonth this holds midnight of the month's first day; dateAt works on clones, so
     * binding cells never moves it.
     */
    private var currentMonth: Calendar = Calendar.getInstance()

    /**
     * Row count of the grid; the item count is this times seven, and it stays 6 until setMonth
     * computes it.
     */
    private var weekRows: Int = 6

    init {
        // One column per weekday, with position 0 in the first column.
        layoutManager = GridLayoutManager(context, 7)
        adapter = dayAdapter
    }

    /**
     * Maps a grid position to a date, with Sunday as column 0 and the weekday of day 1 as its
     * column offset. Positions left of that offset get a day-of-month of zero or less, which the
     * lenient Calendar rolls back into the previous month. For example, a month starting on
     * Wednesday has offset 3, so position 0 becomes day -2, the 29th of a 31-day previous month,
     * and position 10 becomes day 8.
     */
    private fun Int.dateAt(): Calendar {
        val firstDayOfWeek = currentMonth.get(Calendar.DAY_OF_WEEK) - 1
        return (currentMonth.clone() as Calendar).apply {
            if (this@dateAt < firstDayOfWeek) {
                //上个月需要处理的日期
                set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) - (firstDayOfWeek - this@dateAt))
            } else {
                //本月及之后需要处理的日期
                set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) + (this@dateAt - firstDayOfWeek))
            }
        }
    }

    /**
     * month is 1-based, since it is stored as month - 1 in the zero-based Calendar.MONTH; null
     * records show no amounts in any cell.
     */
    fun setMonth(year: Int, month: Int, records: HashMap<String, BillRecordDay>? = null) {
        // Clearing first zeroes the time fields, so every clone is midnight of a whole day.
        currentMonth.clear()
        currentMonth.set(Calendar.YEAR, year)
        currentMonth.set(Calendar.MONTH, month - 1)
        currentMonth.set(Calendar.DAY_OF_MONTH, 1)
        val firstDayOfWeek = currentMonth.get(Calendar.DAY_OF_WEEK)
        val maxDayOfMonth = currentMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Six rows are needed only when the offset plus the month length passes 35 cells: a
        // Saturday start (offset 6) with 30 or more days, or a Friday start (offset 5) with 31
        // days, as in 5 + 31 = 36.
        weekRows = if (firstDayOfWeek == 7 && maxDayOfMonth >= 30 || firstDayOfWeek == 6 && maxDayOfMonth >= 31) {
            6
        } else {
            5
        }
        dayRecords = records
        // Rebinds every cell, since both the dates and the records change.
        dayAdapter.notifyDataSetChanged()
    }

    fun setCalendarView(calendarView: BillCalendarView) {
        this.calendarView = calendarView
    }

    /**
     * Redraws the current month and records, re-reading calendarView's checkedDay for each cell.
     */
    fun refreshDays() {
        dayAdapter.notifyDataSetChanged()
    }

    inner class DayAdapter : Adapter<ViewHolder>() {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindData(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemBillMonthDayBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_bill_month_day, parent, false))
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return weekRows * 7
        }
    }

    inner class ViewHolder(val binding: ItemBillMonthDayBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(position: Int) {
            var temp = position.dateAt()
            // Days outside the shown month are dimmed to half opacity.
            binding.root.alpha = if (DateUtils.absMonthsBetween(temp, currentMonth) == 0) {
                1f
            } else {
                0.5f
            }
            if (DateUtils.isToday(temp)) {
                //今天在cell上不需要显示
                binding.tvDay.text = ""
            } else {
                binding.tvDay.text = "${temp.get(Calendar.DAY_OF_MONTH)}"
            }
            // Records are looked up by the date formatted as yyyy-MM-dd, so the map keys must use
            // that format.
            val record = dayRecords?.get(DateUtils.formatDate(temp, "yyyy-MM-dd"))
            if (record == null) {
                binding.tvEarnings.hide()
                binding.tvExpenses.hide()
            } else {
                // Shown again here, since a reused cell may have been hidden for a day without bills.
                binding.tvExpenses.show()
                binding.tvEarnings.show()
                binding.tvExpenses.text = "-${AmountFormatter.format(record.expenses)}"
                binding.tvEarnings.text = "+${AmountFormatter.format(record.earnings)}"
            }
            // Without a linked calendar view, today counts as the checked day.
            val checkedDay = calendarView?.checkedDay ?: Calendar.getInstance()
            if (DateUtils.isSameDay(temp, checkedDay)) {
                binding.root.setBackgroundResource(R.drawable.bg_calendar_bill_day_checked)
                binding.tvExpenses.setTextColor(ColorHelper.getColor(R.color.colorTextWhite))
                binding.tvEarnings.setTextColor(ColorHelper.getColor(R.color.colorTextWhite))
                binding.tvDay.setTextColor(ColorHelper.getColor(R.color.colorTextWhite))
            } else {
                // Unchecked cells choose their background and colors by whether the day has a
                // record.
                if (record != null) {
                    binding.root.setBackgroundResource(R.drawable.bg_calendar_bill_day_has_data)
                    binding.tvExpenses.setTextColor(Color.parseColor("#EF924B"))
                    binding.tvEarnings.setTextColor(Color.parseColor("#9391E5"))
                    binding.tvDay.setTextColor(Color.parseColor("#544D91"))
                } else {
                    binding.root.setBackgroundResource(R.drawable.bg_round_white_4)
                    binding.tvExpenses.setTextColor(Color.parseColor("#9391E5"))
                    binding.tvEarnings.setTextColor(Color.parseColor("#9391E5"))
                    binding.tvDay.setTextColor(Color.parseColor("#9391E5"))
                }
            }
            // The listener is replaced on every bind, so a recycled cell reports the date it now
            // shows, and the full redraw re-reads the checked day for all cells.
            binding.root.click {
                onDayChecked?.invoke(temp)
                dayAdapter.notifyDataSetChanged()
            }
        }
    }
}
