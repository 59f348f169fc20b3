/*
 * Shows one day's heading in a bill list, binding the formatted date and a summary of that day's
 * income and spending; the adapter supplies the row by position.
 */
package com.solnevik.lovinlife.page.accountbook.adapter.billdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.lovinlife.databinding.ItemBillRecordDayBinding
import com.solnevik.lovinlife.page.accountbook.model.BillRecordDay
import formatter.AmountFormatter

class BillRecordDayHolder(parent:ViewGroup):BaseRecyclerAdapter.PositionViewHolder<Any, ItemBillRecordDayBinding>(
    ItemBillRecordDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {

    override fun bindPosition(position: Int) {
        // Both casts are preconditions: the holder must sit in a BillRecordItemAdapter, and the
        // item at this position must be a BillRecordDay, or a ClassCastException is thrown.
        val data = (bindingAdapter as BillRecordItemAdapter).getData(position) as BillRecordDay
        binding.apply {
            tvDay.text= data.getFormatValue()
            // Each part is added only when its amount is above zero, and two spaces separate the
            // parts only when both are present. With earnings 0 and expenses 12, only the expense
            // part appears, with no leading gap; with both zero or below, the text is empty.
            var text = ""
            if (data.earnings>0){
                text = text +  "收入 ${AmountFormatter.format(data.earnings)}"
            }
            if (data.expenses>0){
                text = text + if (text.isEmpty()) "支出 ${AmountFormatter.format(data.expenses)}" else "  支出 ${AmountFormatter.format(data.expenses)}"
            }
            tvDesc.text= text
        }
    }
}
