/*
 * Accumulates bill records for one category, keeping a signed running total and the signed amount
 * with the largest magnitude.
 */
package com.solnevik.lovinlife.page.account.dialog

import com.solnevik.lovinlife.page.accountbook.model.BillCategoryModel
import com.solnevik.lovinlife.page.accountbook.model.BillRecordModel
import kotlin.math.abs

class BillSummary {
    var category: BillCategoryModel? = null
    val records = arrayListOf<BillRecordModel>()
    var total = 0.00
    var maxAmount = 0.00
    fun addRecord(item: BillRecordModel) {
        records.add(item)
        if (abs(item.amount) > abs(maxAmount))
            // Type 0 records count as negative. For example, amount 30 with type 0 makes both
            // total and maxAmount -30.
            maxAmount = if (item.type == 0) -item.amount else item.amount
        if (item.type == 0) total -= item.amount else total += item.amount
    }

}
