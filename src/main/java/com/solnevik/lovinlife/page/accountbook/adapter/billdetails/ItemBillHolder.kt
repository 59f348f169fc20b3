/*
 * Binds one bill record row in a RecyclerView: it fetches the BillRecordModel at the given
 * position from the owning adapter, fills in the amount, title and category icon, shows or hides
 * the images marker, and opens the record's detail screen on tap.
 */
package com.solnevik.lovinlife.page.accountbook.adapter.billdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.hide
import com.solnevik.core.utils.ext.show
import com.solnevik.lovinlife.databinding.ItemBillRecordItemBinding
import com.solnevik.lovinlife.page.accountbook.BillRecordDetailActivity
import com.solnevik.lovinlife.page.accountbook.model.BillRecordModel
import com.bumptech.glide.Glide

class ItemBillHolder(parent: ViewGroup) : BaseRecyclerAdapter.PositionViewHolder<Any, ItemBillRecordItemBinding>(
    ItemBillRecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {
    override fun bindPosition(position: Int) = binding.run {
        // Both casts are unchecked, so attaching this holder to another adapter or binding a
        // non-BillRecordModel item throws ClassCastException.
        val data = (bindingAdapter as BillRecordItemAdapter).getData(position) as BillRecordModel

        tvAmount.text = data.formatAmount()
        tvCategoryName.text = data.formatItemShowTitle()
        Glide.with(ivCategory).load(data.category?.cover).into(ivCategory)
        // Both branches set visibility because a recycled holder keeps the previous row's state.
        if (!data.hasImages()) {
            ivImages.hide()
        } else {
            ivImages.show()
        }
        // The listener captures this row's billId, and each rebind replaces it, so a recycled view
        // opens the current record.
        root.clickWithTrigger {
            BillRecordDetailActivity.start(it.context, data.billId)
        }
    }
}
