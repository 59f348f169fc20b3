/*
 * Shows the ticket-printing scene component. bind keeps the selected day, and a click loads that
 * day's bill records on the IO dispatcher. The records are grouped by category into BillSummary
 * entries while income and expenditure are totalled, and TicketPop is then shown on the main
 * thread. Nothing happens on click unless the context is a BaseActivity, whose lifecycleScope
 * bounds the work. A null or empty day still opens the ticket, with no summaries and zero totals.
 */
package com.solnevik.lovinlife.scene.holder

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.page.account.dialog.BillSummary
import com.solnevik.lovinlife.page.account.dialog.TicketPop
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.model.BillCategoryModel
import com.solnevik.lovinlife.scene.model.SceneModel
import com.solnevik.thinkingdata.TDAnalyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

class AccountBookHolder(context: Context) : ImageHolder(context)  {
    /**
     * Stays null until bind runs, and holds the day last bound afterwards.
     */
    private var calendar: Calendar? = null
    override fun bind(calendar: Calendar, model: SceneModel) {
        super.bind(calendar, model)
        this.calendar = calendar
    }

    override fun onClick() {
        super.onClick()
        TDAnalyticsManager.trackUIClick("房间内【小票打印】组件")
        if(context is BaseActivity<*>){
            // Falls back to the current date when onClick runs before bind has stored a
            // calendar. It is captured once, so the query and the ticket use the same day.
            val calendar = calendar ?: Calendar.getInstance()
            (context as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO){
                val billList = BillRecordDBManager.getInstance().getDayBills(calendar)
                if(billList.isNullOrEmpty()){
                    withContext(Dispatchers.Main){
                        TicketPop(context).showTicket(null,0.0,0.0,calendar)
                    }
                }else{
                    val billSummaryList = ArrayList<BillSummary>()
                    var income = 0.0;var expenditure = 0.0
                    // The map finds an existing summary for a category by its equality. The list
                    // keeps categories in first-seen order, which a HashMap alone would not.
                    val billMap = HashMap<BillCategoryModel,BillSummary>()
                    billList.forEach {
                        // Records without a category are skipped entirely, so their amounts count
                        // toward neither total.
                        val category = it.category ?: return@forEach
                        var summary = billMap[category]
                        if(summary == null){
                            summary = BillSummary().apply {
                                this.category = category
                            }
                            billMap[category] = summary
                            billSummaryList.add(summary)
                        }
                        summary.addRecord(it)
                        // Type 0 counts as expenditure and any other type as income. For example,
                        // records of 10 with type 0 and 5 with type 1 give expenditure 10.0 and
                        // income 5.0.
                        if(it.type == 0){
                            expenditure += it.amount
                        }else{
                            income += it.amount
                        }
                    }
                    withContext(Dispatchers.Main){
                        TicketPop(context).showTicket(billSummaryList,income,expenditure,calendar)
                    }
                }
            }


        }
    }
}
