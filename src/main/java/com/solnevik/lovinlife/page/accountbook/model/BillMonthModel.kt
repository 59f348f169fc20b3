/*
 * Summarises one month of an account book, keyed by a "yyyy-MM" date string.
 */
package com.solnevik.lovinlife.page.accountbook.model

import com.solnevik.lovinlife.utils.DateUtils
import java.io.Serializable

/**
 * 账单月份模型
 */
class BillMonthModel : Serializable {

    /**
     * 标识id
     */
    var id: String = ""

    /**
     * 账本id
     */
    var accountBookId: String = ""

    /**
     * 日期
     */
    var date: String = ""

    /**
     * 金额
     */
    var money: Double = 0.0

    /**
     * 记账总数
     */
    var billCount: Int = 0

    //日期转成时间戳
    fun dateToTimeInMillis(): Long {
        // The date string must follow the "yyyy-MM" pattern for this parse.
        val calendar = DateUtils.parseCalendar(date, "yyyy-MM")
        return calendar.timeInMillis
    }

    override fun equals(other: Any?): Boolean {
        // Another BillMonthModel matches when its date is the same. Any other object matches when
        // its toString() equals date, and null never matches.
        return date == if (other is BillMonthModel) other.date else other?.toString()
    }
}
