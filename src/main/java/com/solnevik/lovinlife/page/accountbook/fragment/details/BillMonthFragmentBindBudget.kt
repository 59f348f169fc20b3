/*
 * Reads the month's budget record and that date's bill records, then hands both to the fragment's
 * budget binding on the main thread.
 */
package com.solnevik.lovinlife.page.accountbook.fragment.details

import com.solnevik.lovinlife.page.accountbook.db.BillMonthsDBManager
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.utils.formatDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

suspend fun bindBudgetData(calendar: Calendar, fragment: BillMonthFragment) {
    val monthsDB = BillMonthsDBManager.getInstance()
    //当月预算
    val billMonth = monthsDB.findBillMonth(calendar.formatDate("yyyy-MM"))
    // Bills are looked up by the full calendar, while the budget row is looked up by its month key
    // string.
    val billRecords = BillRecordDBManager.getInstance().getBillsForDate(calendar)
    // Both database reads run on the caller's dispatcher; only the view binding is switched to the
    // main thread.
    withContext(Dispatchers.Main){
        bindBudgetDataUpdate(fragment,billMonth,billRecords,calendar)
    }
}
