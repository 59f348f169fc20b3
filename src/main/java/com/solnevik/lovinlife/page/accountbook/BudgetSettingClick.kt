/*
 * Handles the set-budget tap. It logs the click and opens `EditBudgetDialog` with 0.0. When an
 * amount is confirmed, it stores it as the monthly budget through `AccountBookManager`, then
 * redraws the budget area through `activity.bindBudgetData` for the month captured at bind time.
 */
package com.solnevik.lovinlife.page.accountbook

import android.widget.TextView
import com.solnevik.lovinlife.page.accountbook.dialog.EditBudgetDialog
import com.solnevik.lovinlife.page.accountbook.model.BillRecordMonth
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import java.util.Calendar
import kotlin.jvm.internal.Ref

internal class BudgetSettingClick(
    private var currMonthData: Ref.ObjectRef<BillRecordMonth>,
    private var activity: BillMonthViewActivity,
    private var calendar: Calendar
) :
    (TextView) -> Unit {

    override fun invoke(it: TextView) {
        TDAnalyticsManager.trackUIClick("记账明细 — 设置预算")
        it.context.apply {
            EditBudgetDialog(this).showEditDialog(0.0) {
                // The account book and month key come from the summary's own fields, not from
                // `calendar`. The date is converted and reformatted as yyyy-MM, and a null amount
                // is saved as 0.0.
                AccountBookManager.instance.modifyMonthBudget(
                    currMonthData.element.accountBookId,
                    DateUtils.format(
                        DateUtils.toCalendar(currMonthData.element.date),
                        "yyyy-MM"
                    ),
                    it ?: 0.0
                ) {
                    // Runs in the callback given to `modifyMonthBudget` and rebinds the same month
                    // so the new budget shows.
                    activity.bindBudgetData(calendar)
                }
            }
        }
    }
}
