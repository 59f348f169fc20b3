/*
 * Shows one row per BillRecordMonth: the month number, expenses, earnings and the difference
 * between them. onBindViewHolder passes each item to BillRecordMonthHolder, which formats every
 * amount through AmountFormatter. getTotals sums the same two fields over all loaded months.
 */
package com.solnevik.lovinlife.page.accountbook.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.lovinlife.databinding.ItemBillMonthListBinding
import com.solnevik.lovinlife.page.accountbook.model.BillRecordMonth
import com.solnevik.lovinlife.utils.DateUtils
import formatter.AmountFormatter
import java.util.Calendar

class BillRecordMonthAdapter : BaseRecyclerAdapter<BillRecordMonth>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is BillRecordMonthHolder) {
            holder.bindItem(getData(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BillRecordMonthHolder(
            ItemBillMonthListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Returns a two-element array in fixed order: index 0 is total expenses and index 1 is total
     * earnings. With no data both are 0.0. For example, expenses 120 and 80 with earnings 300 and
     * 0 give [200.0, 300.0].
     */
    fun getTotals(): DoubleArray {
        var totalExpenses = 0.0
        var totalEarnings = 0.0
        data.forEach {
            totalExpenses += it.expenses
            totalEarnings += it.earnings
        }
        return doubleArrayOf(totalExpenses, totalEarnings)
    }


    inner class BillRecordMonthHolder(binding: ItemBillMonthListBinding) :
        BindingViewHolder<BillRecordMonth, ItemBillMonthListBinding>(binding) {

        override fun bindItem(data: BillRecordMonth) {
            // Calendar.MONTH counts from 0, hence the +1 in the label; a date in March gives 2 + 1
            // = 3.
            binding.apply {
                //1月
                tvMonth.text = "${DateUtils.fromMillis(data.date).get(Calendar.MONTH) + 1}月"
                // The minus and plus signs are put in front here rather than taken from the values
                // themselves.
                tvExpenses.text = "-${AmountFormatter.format(data.expenses)}"
                tvEarnings.text = "+${AmountFormatter.format(data.earnings)}"
                // The balance has no added sign and carries the sign of the subtraction; earnings
                // 300 and expenses 450 show as -150 in AmountFormatter's format.
                tvBalance.text = "${AmountFormatter.format(data.earnings - data.expenses)}"
            }
        }
    }
}
