/*
 * Shows bill records as a horizontally paged month calendar, built on a RecyclerView with 600
 * pages. The last page is the current month and each earlier page is one month further back. Each
 * page change from ViewPagerLinearLayoutManager runs refreshMonth, which relabels the bound
 * prev/next/title views, sets the height to 5 or 6 week rows, and moves checkedDay into the new
 * month. Each page's BillMonthView loads that month's daily summaries from BillRecordDBManager
 * when bound and reports day taps back. The host listens through onPageSelected and onDayChecked.
 */
package com.solnevik.lovinlife.page.accountbook.widget.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.getViewScope
import com.solnevik.core.utils.ext.setViewHeight
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.lovinlife.utils.ViewPagerLinearLayoutManager
import com.solnevik.thinkingdata.TDAnalyticsManager
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context is wrapped in a ContextThemeWrapper with defStyleRes as its theme; the shorter
 * constructors pass null or 0 for the missing arguments.
 */
class BillCalendarView constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int
) :
    RecyclerView(ContextThemeWrapper(context, defStyleRes), attrs, defStyle) {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            this(context, attrs, defStyle, 0)

    private val monthAdapter by lazy { MonthAdapter() }

    /**
     * The selected day; refreshMonth keeps it inside the month of choosePosition.
     */
    var checkedDay: Calendar = Calendar.getInstance()

    /**
     * Reading monthAdapter here forces the lazy adapter, giving 599, the current-month page.
     */
    var choosePosition = monthAdapter.itemCount - 1

    val manager by lazy {
        ViewPagerLinearLayoutManager(context, RecyclerView.HORIZONTAL)
    }

    var onPageSelected: ((Calendar) -> Unit)? = null

    private var nextButton: View? = null

    private var prevButton: View? = null

    private var titleView: TextView? = null

    private fun refreshMonth(position: Int) {
        choosePosition = position
        val calendar = calendarAt(position)
        if (prevButton is TextView) {
            val prev = calendar.clone() as Calendar
            // Calendar is lenient by default, so January minus one rolls into December of the
            // previous year and the label reads "12月".
            prev.set(Calendar.MONTH, prev.get(Calendar.MONTH) - 1)
            (prevButton as TextView).text = "${prev.get(Calendar.MONTH) + 1}月"
        }

        if (nextButton is TextView) {
            val next = calendar.clone() as Calendar
            next.set(Calendar.MONTH, next.get(Calendar.MONTH) + 1)
            (nextButton as TextView).text = "${next.get(Calendar.MONTH) + 1}月"
        }
        titleView?.text = "${calendar.get(Calendar.MONTH) + 1}月"

        // A month needs six rows when it starts late in the week and has enough days to spill over
        val firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // A 31-day month starting on Friday leaves 5 leading cells in a Sunday-first grid, and 5 +
        // 31 = 36 exceeds the 35 cells of five rows.
        val rows = if ((firstDayOfWeek == Calendar.SATURDAY && maxDay >= 30) ||
            (firstDayOfWeek == Calendar.FRIDAY && maxDay >= 31)
        ) 6 else 5
        // Each week row is 58dp, so six rows give 348dp.
        setViewHeight(this, rows * dpToPxInt(58))

        // The reset runs only when the month actually changes, so refreshing the same month keeps
        // a tapped day. In the current month the checked day becomes today; in any other month it
        // becomes the 1st. All pages are then rebound to redraw the checked day.
        if (!DateUtils.isSameMonth(checkedDay, calendar)) {
            checkedDay = calendar.clone() as Calendar
            val now = Calendar.getInstance()
            if (!DateUtils.isSameMonth(checkedDay, now)) {
                checkedDay.set(Calendar.DAY_OF_MONTH, 1)
            } else {
                checkedDay = Calendar.getInstance()
            }
            notifyPagesChanged()
            onDayChecked?.invoke(checkedDay)
        }
    }

    /**
     * One click moves one page back. If the view is a TextView, refreshMonth writes the previous
     * month's label into it.
     */
    fun bindPrevButton(view: View) {
        prevButton = view
        view.clickWithTrigger {
            manager.scrollToPrevious()
        }
    }

    fun bindNextButton(view: View) {
        nextButton = view
        view.clickWithTrigger {
            manager.scrollToNext()
        }
    }

    fun bindTitleView(view: TextView) {
        titleView = view
    }

    var onDayChecked: ((Calendar) -> Unit)? = null


    init {
        layoutManager = manager
        adapter = monthAdapter
        manager.bindRecyclerView(this)
        manager.setPageListener(object : ViewPagerLinearLayoutManager.PageChangeListener {
            override fun onLayoutFinished() {

            }

            // The host callback runs before refreshMonth, so at that moment checkedDay still
            // belongs to the old month.
            override fun onPageSelected(position: Int, forward: Boolean) {
                onPageSelected?.invoke(calendarAt(position))
                refreshMonth(position)
            }

            override fun onChildDetached(
                canScrollHorizontally: Boolean, position: Int
            ) {

            }

        })
        // Starts on the last page, the current month.
        manager.jumpToPosition(monthAdapter.itemCount - 1)
        // Report the initially checked day once the view has settled
        getViewScope().launch {
            delay(200)
            withContext(Dispatchers.Main) {
                onDayChecked?.invoke(checkedDay)
            }
            // Running after the delay also labels prev/next/title views bound after construction.
            refreshMonth(monthAdapter.itemCount - 1)
        }
    }


    inner class MonthAdapter : Adapter<ViewHolder>() {
        // The last page is the current month; earlier pages go back one month each
        override fun getItemCount() = 600
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val monthView = BillMonthView(context)
            monthView.isNestedScrollingEnabled = false
            monthView.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
            val holder = ViewHolder(monthView)
            return holder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }
    }

    inner class ViewHolder(private val monthView: BillMonthView) :
        RecyclerView.ViewHolder(monthView) {
        /**
         * Computes the same month as calendarAt. Daily summaries are read from the database
         * synchronously on every bind.
         */
        fun bind(position: Int) {
            val calendar = Calendar.getInstance()
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.MONTH] = calendar[Calendar.MONTH] - (monthAdapter.itemCount - 1 - position)
            monthView.setCalendarView(this@BillCalendarView)

            val dbManager: BillRecordDBManager = BillRecordDBManager.getInstance()
            val map = dbManager.getDailySummaries(calendar)

            monthView.setMonth(
                calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, map
            )
            // Taps count only when they fall in the chosen page's month. Offscreen neighbours may
            // be bound too, so their taps are ignored.
            monthView.onDayChecked = {
                if (DateUtils.isSameMonth(it, calendarAt(choosePosition))) {
                    checkedDay = it
                    monthView.refreshDays()
                    onDayChecked?.invoke(it)
                    TDAnalyticsManager.trackUIClick("月视图任意日期")
                }
            }
        }
    }

    /**
     * Returns the 1st of the month index pages before the current one. Index 599 gives the current
     * month, and 587 gives the same month one year earlier.
     */
    fun calendarAt(index: Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(
            Calendar.MONTH, calendar.get(Calendar.MONTH) - (monthAdapter.itemCount - 1 - index)
        )
        return calendar
    }

    /**
     * Inverse of calendarAt: counts back from the last page by DateUtils.monthsBetween(day,
     * today).
     */
    fun positionOf(day: Calendar): Int {
        val today = Calendar.getInstance()
        val dis = DateUtils.monthsBetween(day, today).toInt()
        return monthAdapter.itemCount - 1 - dis
    }

    fun notifyPagesChanged() {
        monthAdapter.notifyDataSetChanged()
    }

    /**
     * Jumps to the page, updates labels, height and checkedDay, then rebinds every page.
     */
    fun setChooseCalendar(calendar: Calendar) {
        val index = positionOf(calendar)
        manager.jumpToPosition(index)
        refreshMonth(index)
        notifyPagesChanged()
    }
}
