/*
 * Binds one month header row: the month label, earnings, expenses and their difference, plus two
 * progress bars scaled against the same total. It then looks up the month's stored budget on an IO
 * coroutine. Back on the main thread, it shows either a set-budget button or the remaining budget
 * and a daily allowance. The lookup job is kept in budgetJob and cancelled at each rebind, because
 * a holder is reused for other months. Saving a budget through the dialog calls notifyItemChanged,
 * which rebinds the row and runs the lookup again.
 */
package com.solnevik.lovinlife.page.accountbook.adapter.billdetails

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet

import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.textString
import com.solnevik.core.utils.ext.hide
import com.solnevik.core.utils.ext.show
import com.solnevik.core.utils.ext.invisible
import com.solnevik.core.utils.ext.foregroundColor
import com.solnevik.core.utils.ext.relativeSize
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ItemBillRecordMonthBinding
import com.solnevik.lovinlife.page.accountbook.EditMonthBudgetActivity
import com.solnevik.lovinlife.page.accountbook.db.BillMonthsDBManager
import com.solnevik.lovinlife.page.accountbook.dialog.EditBudgetDialog
import com.solnevik.lovinlife.page.accountbook.model.BillRecordMonth
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.utils.formatDate
import com.solnevik.lovinlife.utils.fromMillis
import com.solnevik.lovinlife.utils.isSameMonth
import com.solnevik.thinkingdata.TDAnalyticsManager

import formatter.format

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ItemMonthHeaderHolder(parent: ViewGroup) :
    BaseRecyclerAdapter.PositionViewHolder<Any, ItemBillRecordMonthBinding>(ItemBillRecordMonthBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {

    /**
     * Set at the start of each bind from bindingAdapter; the budget dialog callback uses it to
     * refresh this row.
     */
    lateinit var adapter: BillRecordItemAdapter

    private var budgetJob: Job? = null

    /**
     * 根据收支文字长度，将进度条的结尾约束到较长的那个文字的开头
     */
    private fun updateProgressConstraints(binding: ItemBillRecordMonthBinding) {
        // Compares character counts, not amounts. With expenses shown as 8 chars and earnings as
        // 3, both bars end where the expenses text starts.
        if (binding.tvExpenses.textString().length > binding.tvEarnings.textString().length) {
            ConstraintSet().apply {
                this.clone(binding.root)
                connect(R.id.progress_expenses, ConstraintSet.END, R.id.tv_expenses, ConstraintSet.START)
                connect(R.id.progress_earnings, ConstraintSet.END, R.id.tv_expenses, ConstraintSet.START)
            }.applyTo(binding.root)

        } else {
            ConstraintSet().apply {
                this.clone(binding.root)
                connect(R.id.progress_expenses, ConstraintSet.END, R.id.tv_earnings, ConstraintSet.START)
                connect(R.id.progress_earnings, ConstraintSet.END, R.id.tv_earnings, ConstraintSet.START)
            }.applyTo(binding.root)
        }
    }

    override fun bindPosition(position: Int) {
        adapter = bindingAdapter as BillRecordItemAdapter
        val item = adapter.getData(position) as BillRecordMonth
        binding.apply {
            val date =
                if (item.formatValue.contains("年")) {
                    try {
                        // Applies relativeSize with 0.6f over range 4..5 of the label; if that
                        // throws, the unstyled label is used.
                        item.formatValue.relativeSize(4..5, 0.6f)
                    } catch (e: Exception) {
                        item.formatValue
                    }
                }
                else item.formatValue
            tvMonth.text = date
            tvEarnings.text = "${item.earnings.format()}"
            tvExpenses.text = "${item.expenses.format()}"
            // 盈亏
            tvAmount.text = (item.earnings - item.expenses).format()
            // Both bars share the max of earnings plus expenses, so their lengths compare
            // directly. Earnings 300 and expenses 700 give max 1000, with progress 300 and 700.
            // toInt drops any fraction.
            progressExpenses.max = (item.earnings + item.expenses).toInt()
            progressExpenses.progress = item.expenses.toInt()
            progressEarnings.max = (item.earnings + item.expenses).toInt()
            progressEarnings.progress = item.earnings.toInt()
            // Posted so the constraint change runs after this bind has set the new texts.
            tvExpenses.post {
                updateProgressConstraints(this)
            }

            // Budget views start hidden on every bind, so a reused row shows nothing from its
            // previous month until the lookup returns.
            btnSetBudget.invisible()
            lineBudgetBorder.hide()
            llBudget.hide()

            // Cancels the lookup started by this holder's earlier bind before launching one for
            // the month now bound.
            budgetJob?.cancel()
            budgetJob = GlobalScope.launch(Dispatchers.IO) {
                val findBillMonth = BillMonthsDBManager.getInstance().findBillMonth(fromMillis(item.date).formatDate("yyyy-MM"))
                withContext(Dispatchers.Main) {
                    // A missing stored month, or money of zero or less, counts as no budget set.
                    if (findBillMonth == null || findBillMonth.money <= 0.0) {
                        btnSetBudget.show()
                        lineBudgetBorder.hide()
                        llBudget.hide()
                    } else {
                        btnSetBudget.hide()
                        lineBudgetBorder.show()
                        llBudget.show()
                        // Negative when expenses exceed the budget.
                        val remainBudget = findBillMonth.money - item.expenses

                        // 仅当前月份计算日均可消费，其他月份显示 "-"
                        val dateTime = fromMillis(item.date)
                        val date = Calendar.getInstance()
                        val day = if (dateTime.isSameMonth(date)) {
                            // 日均消费
                            val instance = Calendar.getInstance()
                            // Days left after today. On the 12th of a 30-day month this is 30 - 12
                            // = 18. On the last day it is 0, so the remainder is divided by 1.
                            val day = instance.getActualMaximum(Calendar.DAY_OF_MONTH) - instance.get(Calendar.DAY_OF_MONTH)
                            (if (day <= 0) remainBudget / 1 else remainBudget / day).format()
                        } else {
                            "-"
                        }

                        val budgetHas = "剩余预算${remainBudget.format()}"
                        // Colour starts at index 4, after the four-char prefix, so only the amount
                        // is highlighted. The day text below starts at 5 for its five-char prefix.
                        tvBudgetHas.text = budgetHas.foregroundColor(4..budgetHas.length, Color.parseColor("#EF924B"))
                        val budgetDay = "日均可消费$day"
                        tvBudgetDay.text = budgetDay.foregroundColor(5..budgetDay.length, Color.parseColor("#EF924B"))
                    }

                    // Click handlers are attached only once the lookup has finished. The dialog
                    // opens at 0.0, a null entry is saved as 0.0, and the callback refreshes the
                    // position captured at bind time.
                    btnSetBudget.clickWithTrigger {
                        TDAnalyticsManager.trackUILaunch("记账明细" + " — " + "设置预算")
                        val dialog = EditBudgetDialog(it.context)
                        dialog.showEditDialog(0.0) {
                            AccountBookManager.getInstance()
                                .modifyMonthBudget(
                                    item.accountBookId,
                                    fromMillis(item.date).formatDate("yyyy-MM"),
                                    it ?: 0.0
                                ) { adapter.notifyItemChanged(position) }
                        }
                    }
                    llBudget.clickWithTrigger {
                        val intent = Intent(it.context, EditMonthBudgetActivity::class.java)
                        // The date comes from the stored month and is null when no month was
                        // found.
                        intent.putExtra("date", findBillMonth?.date)
                        intent.putExtra("month", item)
                        it.context.startActivity(intent)
                    }
                }
            }

        }
    }
}
