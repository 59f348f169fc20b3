/*
 * Opens `EditMonthBudgetActivity` when the budget area is tapped, passing the month's budget date
 * and summary. Both values come from boxes that `bindBudgetData` fills, read when the tap happens.
 */
package com.solnevik.lovinlife.page.accountbook

import android.content.Intent
import android.widget.LinearLayout
import com.solnevik.lovinlife.page.accountbook.model.BillMonthModel
import com.solnevik.lovinlife.page.accountbook.model.BillRecordMonth
import kotlin.jvm.internal.Ref

internal class BudgetDetailClick(
    private var budget: Ref.ObjectRef<BillMonthModel?>,
    var currMonthData: Ref.ObjectRef<BillRecordMonth>
) :
    (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        it.context.apply {
            startActivity(Intent(this, EditMonthBudgetActivity::class.java).apply {
                // Is null when the month has no stored budget.
                this.putExtra("date", budget.element?.date)
                this.putExtra("month", currMonthData.element)
            })
        }
    }
}
