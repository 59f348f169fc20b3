/*
 * Holds one day's expense and income totals, keyed by a millisecond timestamp, and turns that
 * timestamp into a day of month or a display label.
 */
package com.solnevik.lovinlife.page.accountbook.model

import com.solnevik.lovinlife.utils.DateUtils
import java.io.Serializable
import java.util.Calendar

/// 按日记录模型
class BillRecordDay : Serializable {

    /**
     * 日期：时间戳
     */
    var date: Long = 0L

    /**
     * 支出金额
     */
    var expenses: Double = 0.0

    /**
     * 收入金额
     */
    var earnings: Double = 0.0

    /**
     * Returns a separate instance, so its totals can change without affecting this one.
     */
    fun copy(): BillRecordDay {
        val billRecord = BillRecordDay();
        billRecord.date = this.date
        billRecord.earnings = this.earnings
        billRecord.expenses = this.expenses
        return billRecord
    }

    fun getDay(): Int {
        return DateUtils.fromMillis(date).get(Calendar.DAY_OF_MONTH)
    }

    //格式化时间
    fun getFormatValue(): String {
        val calendar = DateUtils.fromMillis(date)
        val now = Calendar.getInstance()
        // Compares against the current clock on each call. A date in the current year shows as
        // "MM.dd" plus the weekday name, and an older date shows as "yyyy.MM.dd" plus the weekday
        // name.
        if (DateUtils.isSameYear(calendar, now)) {
            return "${DateUtils.formatDate(calendar, "MM.dd")} ${DateUtils.weekdayName(calendar)}"
        } else {
            return "${DateUtils.formatDate(calendar, "yyyy.MM.dd")} ${
                DateUtils.weekdayName(
                    calendar
                )
            }"
        }
    }
}
