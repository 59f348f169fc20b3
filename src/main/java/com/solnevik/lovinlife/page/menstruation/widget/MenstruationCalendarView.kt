/*
 * Shows a horizontally paged calendar with one page per month, built on a RecyclerView whose
 * MonthAdapter serves 1200 pages and whose ViewPagerLinearLayoutManager drives the paging. A page
 * position maps to a month by its offset from centerPosition, which is the current month;
 * getMonthCalendar and MonthViewHolder both apply that offset to today's date. Each page is a
 * MenstruationMonthView that receives its year and month when bound. Optional previous/next
 * buttons and a title view are attached after construction: the buttons scroll the manager, and
 * each page selection relabels all three with month numbers.
 */
package com.solnevik.lovinlife.page.menstruation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.getViewScope
import com.solnevik.lovinlife.utils.ViewPagerLinearLayoutManager
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @desc 经期月历视图，按月横向翻页
 */
class MenstruationCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : RecyclerView(ContextThemeWrapper(context, defStyleRes), attrs, defStyleAttr) {

    /**
     * Declared before centerPosition because that initializer reads itemCount from it; with 1200
     * items the center is 600, leaving 600 months before the current month and 599 after.
     */
    private val monthAdapter: MonthAdapter by lazy { MonthAdapter() }
    val manager by lazy {
        ViewPagerLinearLayoutManager(context, RecyclerView.HORIZONTAL)
    }

    // 当前中心位置（对应今天所在月份）
    private val centerPosition = monthAdapter.itemCount / 2

    /**
     * Set only through the bind methods after construction; until then they are null, and
     * setMonthTitles skips null views and, for the buttons, views that are not TextViews.
     */
    private var prevButton: View? = null
    private var nextButton: View? = null
    private var titleView: TextView? = null

    init {
        layoutManager = manager
        adapter = monthAdapter
        manager.bindRecyclerView(this)
        manager.setPageListener(object : ViewPagerLinearLayoutManager.PageChangeListener {
            // Every page change relabels the title and both neighbour buttons for the newly
            // selected month.
            override fun onPageSelected(position: Int, smooth: Boolean) {
                setMonthTitles(position)
            }

            override fun onChildDetached(isNext: Boolean, position: Int) {
            }

            override fun onLayoutFinished() {
            }

        })
        // Opens on the current month instead of position 0.
        manager.jumpToPosition(centerPosition)
        // No button or title can be bound yet while init runs, so the first labels are written
        // after a short delay, using whichever views have been bound by then.
        getViewScope().launch {
            delay(200L)
            setMonthTitles(centerPosition)
        }
    }


    private fun setMonthTitles(position: Int) {
        val currentMonth = getMonthCalendar(position)
        // 设置上一个月
        prevButton?.let {
            if (it is TextView) {
                val prevMonth = currentMonth.clone() as Calendar
                // Relies on Calendar's default leniency: in January, MONTH 0 - 1 = -1 resolves to
                // December of the previous year, labelled 12月.
                prevMonth.set(Calendar.MONTH, prevMonth.get(Calendar.MONTH) - 1)
                // +1 because Calendar.MONTH is zero-based.
                it.text = "${prevMonth.get(Calendar.MONTH) + 1}月"
            }
        }

        // 设置下一个月
        nextButton?.let {
            if (it is TextView) {
                val nextMonth = currentMonth.clone() as Calendar
                nextMonth.set(Calendar.MONTH, nextMonth.get(Calendar.MONTH) + 1)
                it.text = "${nextMonth.get(Calendar.MONTH) + 1}月"
            }
        }
        titleView?.text = "${currentMonth.get(Calendar.MONTH) + 1}月"
    }

    /**
     * 绑定上一个月按钮
     */
    fun bindPrevButton(view: View) {
        prevButton = view
        // Each tap asks the manager to move one page back.
        view.clickWithTrigger {
            manager.scrollToPrevious()
        }
    }

    /**
     * 绑定下一个月按钮
     */
    fun bindNextButton(view: View) {
        nextButton = view
        view.clickWithTrigger {
            manager.scrollToNext()
        }
    }

    /**
     * 绑定标题
     */
    fun setTitleView(view: TextView) {
        titleView = view

    }

    /**
     * 根据 position 获取对应的月份 Calendar
     */
    fun getMonthCalendar(position: Int): Calendar {
        // Based on the date at call time, so position 600 maps to whichever month is current when
        // this runs.
        val calendar = Calendar.getInstance()
        // Day is set to 1 before shifting: from 31 January, adding one month would otherwise give
        // 31 February, which rolls over into March.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // Example: in May (MONTH 4), position 602 adds 2 and gives July; position 590 gives 4 - 10
        // = -6, which resolves to July of the previous year.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + (position - centerPosition))
        return calendar
    }

    fun refreshMonths() {
        // Rebinds every month page, so each one calls setYearMonth again and its day cells look up
        // their cycle types afresh.
        monthAdapter.notifyDataSetChanged()
    }

    /**
     * 月份 Adapter
     */
    inner class MonthAdapter : RecyclerView.Adapter<MonthViewHolder>() {
        /**
         * Fixed range of 1200 monthly pages, that is 100 years, with the current month at the
         * center.
         */
        override fun getItemCount(): Int = 1200

        override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
            holder.bindPosition(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
            val month = MenstruationMonthView(context)
            // Turned off so the inner day grid does not join in the pager's scrolling.
            month.isNestedScrollingEnabled = false
            // Each page fills the pager's width; its height follows the grid content.
            month.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return MonthViewHolder(month)
        }

    }

    /**
     * 单个月份的 ViewHolder
     */
    inner class MonthViewHolder(private val monthView: MenstruationMonthView) : ViewHolder(monthView) {
        fun bindPosition(position: Int) {
            // Same month arithmetic as getMonthCalendar, then converted to a year and a 1-based
            // month for setYearMonth.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + (position - centerPosition))
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1
            monthView.setYearMonth(year, month)
        }
    }
}
