/*
 * Classifies a calendar day within a projected cycle, using MenstruationManager's begin date,
 * period length and interval, and letting the latest stored record from MenstruationDataManager
 * replace the projected period when one applies. The result packs a day type and a day count into
 * an IntRange, and getType keeps only the type. The when branches are tested in order, so the
 * first match decides the type.
 */
package com.solnevik.lovinlife.page.menstruation.manager

import com.solnevik.lovinlife.page.menstruation.db.MenstruationDataManager
import com.solnevik.lovinlife.utils.DateUtils
import java.util.Calendar

object MenstruationCycleResolver {
    const val TYPE_NONE = 0
    const val TYPE_PRE_FERTILE = 1
    const val TYPE_FERTILE = 2
    const val TYPE_OVULATION = 3
    const val TYPE_PERIOD = 4
    const val TYPE_PREDICTED_PERIOD = 5
    const val TYPE_LATE = 6
    const val TYPE_TODAY = 7
    /**
     * Drops the day count and keeps only the type; the circular view calls this once for every day
     * it draws.
     */
    fun getType(calendar: Calendar): Int = resolveCycleState(calendar).first

    /**
     * The day type is carried in [IntRange.first], the day count in [IntRange.last].
     */
    fun resolveCycleState(calendar: Calendar): IntRange {
        val manager = MenstruationManager.getInstance()
        // Without usable data every day is TYPE_NONE, with -1 as the count.
        if (!manager.hasValidData()) return IntRange(TYPE_NONE, -1)
        val today = DateUtils.startOfDay(calendar)
        // Period length as an offset from the start day: 5 continued days put the end 4 days after
        // the start.
        val periodLen = manager.getContinuedDays() - 1
        val cycleLen = manager.getIntervalDays()
        var startDate = manager.getBeginDate()
        var endDate = startDate.clone() as Calendar
        endDate.set(Calendar.DAY_OF_MONTH, endDate.get(Calendar.DAY_OF_MONTH) + periodLen)
        val diff = DateUtils.absDaysBetween(startDate, today)
        // Whole cycles since beginDate. With cycleLen 28 and today 40 days later, diff is 40,
        // multiple is 1, and startDate moves 28 days on.
        var multiple = diff / cycleLen
        if (diff % cycleLen < 0) multiple -= 1
        // Start of the projected cycle, which is beginDate plus whole cycles; the period end and
        // the ovulation day are both derived from it.
        startDate = DateUtils.addDays(startDate, (multiple * cycleLen).toInt())
        endDate = DateUtils.addDays(startDate, periodLen)
        // Ovulation falls 14 days before the next start: with a 28-day cycle that is 14 days after
        // startDate, and with a 30-day cycle it is 16.
        val ovulation = DateUtils.addDays(startDate, cycleLen - 14)
        val dbCache = MenstruationDataManager.getInstance()
        // Latest stored record before today; when its begin and end are positive, they replace the
        // projected dates below.
        val cachedStart = dbCache.findLatestBefore(today.timeInMillis)?.begin
        val cachedEnd = dbCache.findLatestBefore(today.timeInMillis)?.end
        // In the first cycle, a stored end replaces the projected period end even when today is
        // already past it.
        if (multiple == 0L && (cachedEnd ?: 0) > 0) {
            endDate = Calendar.getInstance()
            endDate.clear()
            endDate.timeInMillis = cachedEnd ?: 0
        }
        var isCache = false
        // A stored period that has not ended by today replaces both dates, and isCache then
        // disables every ovulation-based branch.
        if (((cachedStart ?: 0) > 0) && (cachedEnd ?: 0) > 0 && today.timeInMillis <= (cachedEnd
                ?: 0)
        ) {
            startDate = Calendar.getInstance()
            startDate.clear()
            startDate.timeInMillis = cachedStart ?: 0
            endDate = Calendar.getInstance()
            endDate.clear()
            endDate.timeInMillis = cachedEnd ?: 0
            isCache = true
        }
        // The start day and the end day are matched before the range check, and the range cases
        // count the 1-based day of the period, so the third day gives 3.
        return when {
            DateUtils.absDaysBetween(today, startDate) == 0L -> IntRange(TYPE_LATE, 1)

            DateUtils.absDaysBetween(today, endDate) == 0L -> IntRange(
                TYPE_TODAY, DateUtils.absDaysBetween(startDate, today).toInt() + 1
            )

            !today.before(startDate) && !today.after(endDate) -> IntRange(
                TYPE_FERTILE, DateUtils.absDaysBetween(startDate, today).toInt() + 1
            )

            // The window runs from five days before ovulation to four days after it, ten days in
            // all; the ovulation day and both edge days get their own types before the general
            // window case.
            DateUtils.isSameDay(today, ovulation) && !isCache -> IntRange(TYPE_OVULATION, 1)
            DateUtils.isSameDay(
                today, DateUtils.addDays(ovulation, -5)
            ) && !isCache -> IntRange(TYPE_PERIOD, 1)

            DateUtils.isSameDay(
                today, DateUtils.addDays(ovulation, 4)
            ) && !isCache -> IntRange(TYPE_PREDICTED_PERIOD, 10)

            // Inside the window the count is the 1-based position, so two days before ovulation
            // gives 4.
            !today.before(DateUtils.addDays(ovulation, -5)) && !today.after(
                DateUtils.addDays(ovulation, 4)
            ) && !isCache -> IntRange(
                TYPE_PRE_FERTILE, DateUtils.absDaysBetween(
                    DateUtils.addDays(
                        ovulation, -5
                    ), today
                ).toInt() + 1
            )

            // Past the window the count is the number of days since its last day; otherwise it is
            // the number of days since the period end.
            today.after(ovulation) -> IntRange(
                TYPE_NONE, DateUtils.absDaysBetween(
                    DateUtils.addDays(
                        ovulation, 4
                    ), today
                ).toInt()
            )

            else -> IntRange(TYPE_NONE, DateUtils.absDaysBetween(endDate, today).toInt())
        }
    }
}
