package com.solnevik.lovinlife.page.accountbook.db

import com.solnevik.lovinlife.page.accountbook.model.BillMonthModel

/**
 * Position of the month [date] ("yyyy-MM") in [months], or -1 when it has no record there.
 */
fun findMonthIndex(months: List<BillMonthModel>, date: String): Int =
    months.indexOfFirst { it.date == date }
