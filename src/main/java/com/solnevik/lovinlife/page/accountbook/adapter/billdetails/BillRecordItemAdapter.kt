/*
 * Shows one list that mixes month headers, day rows and bill rows by mapping each element's
 * runtime class to a view type, and that type to a holder. getItemViewType and onCreateViewHolder
 * must stay in step: month → 1 → ItemMonthHeaderHolder, day → 2 → BillRecordDayHolder, anything
 * else → 0 → ItemBillHolder. The nested decoration adds padding under the list's final row only.
 */
package com.solnevik.lovinlife.page.accountbook.adapter.billdetails

import android.graphics.Rect
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.page.accountbook.model.BillRecordDay
import com.solnevik.lovinlife.page.accountbook.model.BillRecordMonth


class BillRecordItemAdapter : BaseRecyclerAdapter<Any>() {

    /**
     * Meant for the RecyclerView that this adapter feeds, since it reads the item count from
     * parent.adapter on every offset pass.
     */
    class ItemOffsetDecoration() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            //获取当前item位置
            val position: Int = parent.getChildAdapterPosition(view)
            try {
                // Only the last item gets bottom space: navigationBarHeight plus 100dp. Any exception leaves
                // outRect as it was.
                if (position == parent.adapter!!.itemCount - 1) {
                    outRect.bottom = navigationBarHeight + 100.dpToPxInt()
                }else{
                    outRect.bottom = 0
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getData(position)
        // The check is by class, so any element that is neither a month nor a day, such as a bill,
        // falls to type 0.
        return when {
            item is BillRecordMonth -> 1
            item is BillRecordDay -> 2
            else -> 0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> ItemMonthHeaderHolder(parent)
            2 -> BillRecordDayHolder(parent)
            else -> ItemBillHolder(parent)
        }
    }
}
