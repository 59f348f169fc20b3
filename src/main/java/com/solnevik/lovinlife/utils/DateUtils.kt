/*
 * Date helpers built on java.util.Calendar: day and month differences, start-of-day and day
 * offsets, parsing and formatting text, and Chinese weekday and relative-day labels. Helpers that
 * return a Calendar work on a clone, so the receiver keeps its value. daysBetween feeds
 * absDaysBetween, isToday and relativeDayLabel. The DateUtils object forwards each helper under
 * one or two static-style names.
 */
package com.solnevik.lovinlife.utils

import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

// 获取日期之间相隔的天数
fun Calendar.daysBetween(target: Calendar): Long {

    // Within one year the day-of-year difference is the answer, so a later target gives a positive
    // count and an earlier one a negative count.
    if (this[Calendar.YEAR] == target[Calendar.YEAR]) {
        return (target[Calendar.DAY_OF_YEAR] - this[Calendar.DAY_OF_YEAR]).toLong()
    }

    // Across years the earlier-year calendar becomes sc and the later one ec. The sign makes the
    // result target minus receiver, negative when the receiver is in the later year.
    val isBefore = this[Calendar.YEAR] > target[Calendar.YEAR]
    val sign = if (isBefore) -1 else 1
    val sc = if (isBefore) target else this
    val ec = if (isBefore) this else target

    // Days left in the start year plus days elapsed in the end year; e.g. 2023-12-31 to 2024-01-01
    // gives 365 - 365 + 1 = 1.
    var date = sc.getActualMaximum(Calendar.DAY_OF_YEAR) - sc[Calendar.DAY_OF_YEAR] + ec[Calendar.DAY_OF_YEAR]
    val iterator = Calendar.getInstance()
    // Each whole year strictly between adds its own length, 365 or 366, read from a calendar moved
    // to January 1 of that year.
    for (i in sc[Calendar.YEAR] + 1 until ec[Calendar.YEAR]) {
        iterator[i, Calendar.JANUARY] = 1
        date += iterator.getActualMaximum(Calendar.DAY_OF_YEAR)
    }
    return date * sign.toLong()
}

// 获取日期相差的月份
fun Calendar.monthsBetween(target: Calendar): Long {

    if (this[Calendar.YEAR] == target[Calendar.YEAR]) {
        return (target[Calendar.MONTH] - this[Calendar.MONTH]).toLong()
    }
    // Only the year and month fields count, never the day. Across years the result is the months
    // left after the start month, plus the end month index, plus 12 per year between; e.g.
    // November 2023 (index 10) to February 2025 (index 1) gives 12 - 10 + 1 + 12 = 15.
    val isBefore = this[Calendar.YEAR] > target[Calendar.YEAR]
    val sign = if (isBefore) -1 else 1
    val sc = if (isBefore) target else this
    val ec = if (isBefore) this else target
    // 起始年剩余月份 + 结束年已过月份
    var month = 12 - sc[Calendar.MONTH] + ec[Calendar.MONTH]
    val iterator = Calendar.getInstance()
    for (i in sc[Calendar.YEAR] + 1 until ec[Calendar.YEAR]) {
        iterator[i, Calendar.JANUARY] = 1
        month += 12
    }
    return month * sign.toLong()
}


// 创建日期的此部分开头，将时分秒毫秒清零
fun Calendar.startOfDay(): Calendar {
    // The clone keeps the receiver's date and zone and moves to midnight, while the caller's
    // calendar keeps its time.
    val clone = this.clone() as Calendar
    clone.set(Calendar.HOUR_OF_DAY, 0)//24小时制
    clone.set(Calendar.MINUTE, 0) //分
    clone.set(Calendar.SECOND, 0)  //秒
    clone.set(Calendar.MILLISECOND, 0)//毫秒
    return clone
}

/**
 * 解析时间
 */
fun String.parseTimeMillis(format: String = "yyyy-MM-dd"): Long {
    return runCatching {
        // An unparseable string or an invalid pattern yields 0L instead of throwing, so a failed
        // parse returns the same value as the epoch.
        SimpleDateFormat(format, Locale.CHINA).parse(this)!!.time
    }.getOrDefault(0L)
}

// 获取今天日期是月日+星期的样式
fun Calendar.relativeDayLabel(): String {
    val currentDay = Calendar.getInstance()
    // The offset is now minus the receiver in calendar days, ignoring the time of day. 0 means
    // today and 1 means the receiver falls on yesterday. Other values, future dates included, fall
    // through to a label like "3月5日  周二".
    val offset = this.daysBetween(currentDay)
    if (offset == 0L) {
        return "今天"
    }
    if (offset == 1L) {
        return "昨天"
    }
    val builder = StringBuilder()
    builder.append("${this[Calendar.MONTH] + 1}月")
    builder.append("${this[Calendar.DAY_OF_MONTH]}日")
    builder.append("  ${this.weekdayShortName()}")
    return builder.toString()
}

/**
 * 格式化时间
 */
fun Calendar.formatDate(format: String = "yyyy-MM-dd HH:mm:ss"): String {
    return DateFormat.format(format, this.timeInMillis).toString()
}

/**
 * 相差天数的整数
 */
fun Calendar.absDaysBetween(target: Calendar): Long {
    return abs(this.daysBetween(target))
}

/**
 * 相差月份的整数
 */
fun Calendar.absMonthsBetween(target: Calendar): Int {
    // This is the whole-month distance from the year and month fields only. For 2023-11 and
    // 2025-02 it computes (-2)*12 + (10 - 1) = -15, giving 15.
    val diff = (this[Calendar.YEAR] - target[Calendar.YEAR]) * 12 +
            (this[Calendar.MONTH] - target[Calendar.MONTH])
    return abs(diff)
}

/**
 * add days
 */
fun Calendar.addDays(days: Int): Calendar {
    val clone = this.clone() as Calendar
    // A day outside the month's range is normalized by the calendar, which is lenient by default.
    // So January 31 plus 1 becomes February 1, and negative days move back.
    clone.set(Calendar.DAY_OF_MONTH, clone[Calendar.DAY_OF_MONTH] + days)
    return clone
}

/**
 * 获取星期缩写
 */
fun Calendar.weekdayShortName(): String {
    return when (this[Calendar.DAY_OF_WEEK]) {
        Calendar.MONDAY -> "周一"
        Calendar.TUESDAY -> "周二"
        Calendar.WEDNESDAY -> "周三"
        Calendar.THURSDAY -> "周四"
        Calendar.FRIDAY -> "周五"
        Calendar.SATURDAY -> "周六"
        Calendar.SUNDAY -> "周日"
        else -> ""
    }
}

/**
 * 获取星期
 */
fun Calendar.weekdayName(): String {
    return when (this[Calendar.DAY_OF_WEEK]) {
        Calendar.MONDAY -> "星期一"
        Calendar.TUESDAY -> "星期二"
        Calendar.WEDNESDAY -> "星期三"
        Calendar.THURSDAY -> "星期四"
        Calendar.FRIDAY -> "星期五"
        Calendar.SATURDAY -> "星期六"
        Calendar.SUNDAY -> "星期日"
        else -> ""
    }
}

fun Calendar.isToday(): Boolean {
    // The receiver counts as today when its year and day of year match the current clock, whatever
    // its time of day.
    return this.absDaysBetween(Calendar.getInstance()) == 0L
}

fun Calendar.isSameDay(calendar: Calendar): Boolean {
    return this.isSameYear(calendar) && this.isSameMonth(calendar) &&
            this[Calendar.DAY_OF_MONTH] == calendar[Calendar.DAY_OF_MONTH]
}

fun Calendar.isSameMonth(calendar: Calendar): Boolean {
    return this.isSameYear(calendar) && this[Calendar.MONTH] == calendar[Calendar.MONTH]
}

fun Calendar.isSameYear(calendar: Calendar): Boolean {
    return this[Calendar.YEAR] == calendar[Calendar.YEAR]
}

fun fromMillis(mills: Long): Calendar {
    return Calendar.getInstance().apply {
        // The instant alone defines the result; the zone and locale come from
        // Calendar.getInstance.
        clear()
        timeInMillis = mills
    }
}

/**
 * 解析时间
 */
fun String.parseCalendar(format: String = "yyyy-MM-dd"): Calendar {
    val time = this
    return Calendar.getInstance().apply {
        clear()
        // Unlike parseTimeMillis, a failed parse here falls back to the current time instead of 0,
        // so bad text yields now.
        val mills = runCatching {
            SimpleDateFormat(format, Locale.CHINA).parse(time)!!.time
        }.getOrDefault(System.currentTimeMillis())
        timeInMillis = mills
    }
}

/**
 * The helpers above called as DateUtils.name(calendar, ...), the form most callers use.
 */
object DateUtils {
    /**
     * Each member delegates to the top-level extension. Alias pairs such as fromMillis/toCalendar,
     * parseTimeMillis/parseMillis and parseCalendar/parse behave identically.
     */
    fun daysBetween(calendar: Calendar, target: Calendar) = calendar.daysBetween(target)
    fun monthsBetween(calendar: Calendar, target: Calendar) = calendar.monthsBetween(target)
    fun absDaysBetween(calendar: Calendar, target: Calendar) = calendar.absDaysBetween(target)
    fun absMonthsBetween(calendar: Calendar, target: Calendar) = calendar.absMonthsBetween(target)
    fun addDays(calendar: Calendar, days: Int) = calendar.addDays(days)
    fun startOfDay(calendar: Calendar) = calendar.startOfDay()
    fun formatDate(calendar: Calendar, format: String = "yyyy-MM-dd HH:mm:ss") = calendar.formatDate(format)
    fun format(calendar: Calendar, format: String) = calendar.formatDate(format)
    fun relativeDayLabel(calendar: Calendar) = calendar.relativeDayLabel()
    fun weekdayName(calendar: Calendar) = calendar.weekdayName()
    fun weekdayShortName(calendar: Calendar) = calendar.weekdayShortName()
    fun isToday(calendar: Calendar) = calendar.isToday()
    fun isSameDay(calendar: Calendar, other: Calendar) = calendar.isSameDay(other)
    fun isSameMonth(calendar: Calendar, other: Calendar) = calendar.isSameMonth(other)
    fun isSameYear(calendar: Calendar, other: Calendar) = calendar.isSameYear(other)
    fun fromMillis(mills: Long) = com.solnevik.lovinlife.utils.fromMillis(mills)
    fun toCalendar(mills: Long) = com.solnevik.lovinlife.utils.fromMillis(mills)
    fun parseTimeMillis(text: String, format: String = "yyyy-MM-dd") = text.parseTimeMillis(format)
    fun parseMillis(text: String, format: String = "yyyy-MM-dd") = text.parseTimeMillis(format)
    fun parseCalendar(text: String, format: String = "yyyy-MM-dd") = text.parseCalendar(format)
    fun parse(text: String, format: String = "yyyy-MM-dd") = text.parseCalendar(format)

    /** Like parseCalendar, but null where the text does not parse. */
    fun parseCalendarOrNull(text: String, format: String = "yyyy-MM-dd"): Calendar? = runCatching {
        // This is the same parse as parseCalendar, but any failure makes runCatching return null
        // instead of the current time.
        val mills = SimpleDateFormat(format, Locale.CHINA).parse(text)!!.time
        Calendar.getInstance().apply { clear(); timeInMillis = mills }
    }.getOrNull()

    /** Today as yyyy-MM-dd on this device's clock and zone. */
    fun getTodayDate(): String = Calendar.getInstance().formatDate("yyyy-MM-dd")

    /** Today as yyyy-MM-dd in Beijing time, whatever the device's zone. */
    fun getBeijingTime(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        .apply { timeZone = java.util.TimeZone.getTimeZone("Asia/Shanghai") }.format(java.util.Date())
}
