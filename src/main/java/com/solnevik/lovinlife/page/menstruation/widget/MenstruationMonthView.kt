/*
 * Draws one month as a 7-column grid of 42 day cells, which also holds the last days of the
 * previous month and the first days of the next. setYearMonth stores the month in currentMonth and
 * rebinds every cell. Each DayViewHolder derives its date from its position and the weekday of
 * currentMonth's first day. Cells outside the month are dimmed, today is labelled 今, and the cycle
 * type that MenstruationCycleResolver returns for each date picks the cell's background, text
 * colour and tag badge.
 */
package com.solnevik.lovinlife.page.menstruation.widget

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
import com.solnevik.core.utils.ext.hide
import com.solnevik.core.utils.ext.show
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ItemMenstruationDayBinding
import com.solnevik.lovinlife.page.menstruation.manager.MenstruationCycleResolver
import com.solnevik.lovinlife.utils.absMonthsBetween
import com.solnevik.lovinlife.utils.isToday
import java.util.Calendar

class MenstruationMonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : androidx.recyclerview.widget.RecyclerView(
    ContextThemeWrapper(
        context,
        defStyleRes
    ),
    attrs,
    defStyleAttr
) {

    private val dayAdapter: DayAdapter by lazy { DayAdapter() }
    /**
     * Shared by every DayViewHolder as the month being drawn; it holds the current instant until
     * setYearMonth moves it to the first day of a month, which getDayCalendar relies on.
     */
    private var currentMonth: Calendar = Calendar.getInstance()

    init {
        // Seven columns, one per weekday, with Sunday first, given how getDayCalendar offsets the
        // cells.
        layoutManager = GridLayoutManager(context, 7)
        adapter = dayAdapter
    }

    /**
     * 设置需要显示的月份，由外部调用
     */
    fun setYearMonth(year: Int, month: Int) {
        // clear() drops the time of day and every other field, so only year, month and day 1
        // define the date.
        currentMonth.clear()
        currentMonth.set(Calendar.YEAR, year)
        currentMonth.set(Calendar.MONTH, month - 1)
        currentMonth.set(Calendar.DAY_OF_MONTH, 1)
        // All 42 cells depend on currentMonth, so every cell is rebound.
        dayAdapter.notifyDataSetChanged()
    }

    /**
     * 天数 Adapter (7列 网格)
     */
    inner class DayAdapter : RecyclerView.Adapter<DayViewHolder>() {
        /**
         * Six rows always cover a month: at most 6 leading cells plus 31 days is 37 cells.
         */
        override fun getItemCount(): Int = 42 // 6周 * 7天

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
            val dayView = ItemMenstruationDayBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_menstruation_day, parent, false)
            )
            return DayViewHolder(dayView)
        }

        override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
            holder.bindDay(position)
        }
    }

    inner class DayViewHolder(val binding: ItemMenstruationDayBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * 计算当前格子对应的日期
         */
        private fun getDayCalendar(position: Int): Calendar {
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so this gives the number of leading
            // cells from the previous month; a month starting on a Wednesday gets 3.
            val firstDayOfMonth = currentMonth.get(Calendar.DAY_OF_WEEK) - 1
            val dayCalendar = currentMonth.clone() as Calendar

            // Both branches compute day 1 + (position - firstDayOfMonth) and rely on lenient
            // rollover. Example, a March that starts on a Wednesday after a 28-day February:
            // position 0 gives day -2, which resolves to 26 February; position 3 gives 1 March;
            // position 34 gives day 32, which is 1 April.
            return if (position < firstDayOfMonth) {
                // 上个月
                dayCalendar.set(
                    Calendar.DAY_OF_MONTH,
                    dayCalendar.get(Calendar.DAY_OF_MONTH) - (firstDayOfMonth - position)
                )
                dayCalendar
            } else {
                dayCalendar.set(
                    Calendar.DAY_OF_MONTH,
                    dayCalendar.get(Calendar.DAY_OF_MONTH) + (position - firstDayOfMonth)
                )
                dayCalendar
            }
        }

        fun bindDay(position: Int) {
            // Cells are recycled, so the tag is hidden first and shown again only by the branches
            // that need it.
            binding.dayTag.hide()

            val day = getDayCalendar(position)
            // Leading and trailing cells from neighbouring months fail this check and are drawn at
            // half opacity.
            val isCurrentMonth = day.absMonthsBetween(currentMonth) == 0

            // 非当月日期半透明
            binding.root.alpha = if (isCurrentMonth) 1f else 0.5f

            // Today shows 今 in place of its day number, whatever its cycle type.
            if (day.isToday()) {
                binding.tvDay.text = "今"
            } else {
                binding.tvDay.text = day.get(Calendar.DAY_OF_MONTH).toString()
            }

            // Each branch sets both a background and a text colour, replacing any styling left on
            // the cell by its previous binding.
            binding.apply {
                // 按日期所处的周期类型设置背景与文字颜色
                when (MenstruationCycleResolver.getType(day)) {
                    // Types 1 and 3 share one flat background colour and differ in text colour and
                    // in whether the tag badge is shown.
                    1 -> {
                        dayBg.setBackgroundColor(Color.parseColor("#FFDCBD"))
                        tvDay.setTextColor(Color.parseColor("#CD7F3A"))
                    }
                    2 -> {
                        dayBg.setBackgroundColor(Color.parseColor("#E4A1C1"))
                        tvDay.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    3 -> {
                        dayTag.show()
                        dayTag.setBackgroundResource(R.mipmap.ic_tag_slq_plq)
                        dayBg.setBackgroundColor(Color.parseColor("#FFDCBD"))
                        tvDay.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    // Types 4 to 7 use drawable backgrounds instead of flat colours.
                    4 -> {
                        dayBg.setBackgroundResource(R.drawable.bg_menstruation_yyq_start)
                        tvDay.setTextColor(Color.parseColor("#CD7F3A"))
                    }
                    5 -> {
                        dayBg.setBackgroundResource(R.drawable.bg_menstruation_yyq_end)
                        tvDay.setTextColor(Color.parseColor("#CD7F3A"))
                    }
                    6 -> {
                        dayBg.setBackgroundResource(R.drawable.bg_menstruation_ymq_start)
                        tvDay.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    7 -> {
                        dayBg.setBackgroundResource(R.drawable.bg_menstruation_ymq_end)
                        tvDay.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    else -> {
                        // With no cycle type, today gets the today badge on the tag view; this is
                        // the only case outside type 3 where the tag stays visible.
                        if (day.isToday()) {
                            dayTag.show()
                            dayTag.setBackgroundResource(R.drawable.bg_menstruation_calendar_today)
                            tvDay.setTextColor(Color.parseColor("#FFFFFF"))
                        } else {
                            dayTag.hide()
                            tvDay.setTextColor(Color.parseColor("#4E319F"))
                        }
                        // Clears any background left by a typed day that this holder showed
                        // earlier.
                        dayBg.setBackgroundDrawable(null)
                    }
                }
            }
        }
    }
}
