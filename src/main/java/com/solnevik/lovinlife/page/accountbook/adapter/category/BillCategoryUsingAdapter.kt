/*
 * Lets the user edit the list of categories in use, shown as square cells that each have a button
 * removing that cell. An ItemTouchHelper built from BillCategoryTouchCallback is attached to the
 * same RecyclerView for touch gestures. Adding, removing and moving items all set modified, so
 * callers can tell whether the list changed. getCategoryIds returns the ids in the current order.
 */
package com.solnevik.lovinlife.page.accountbook.adapter.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.setViewSize
import com.solnevik.core.utils.ext.showToast
import com.solnevik.lovinlife.databinding.ItemAccountBookCategoryModifyBinding
import com.solnevik.lovinlife.page.accountbook.model.BillCategoryModel
import com.bumptech.glide.Glide
import java.util.Collections

class BillCategoryUsingAdapter(private val recyclerView: RecyclerView) :
    BaseRecyclerAdapter<BillCategoryModel>() {
    var onItemClick: ((BillCategoryModel) -> Unit)? = null
    // 是否进行过修改
    var modified=false
        private set
    init {
        // Measured with unspecified specs up front so that measuredWidth, which layoutItemSize
        // reads, is filled in before the cells are sized.
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // The callback receives this adapter, so gestures act on the same data list that moveItem
        // and removeItem change.
        val callBack = BillCategoryTouchCallback(this, recyclerView.context)
        ItemTouchHelper(callBack).attachToRecyclerView(recyclerView)
    }

    override fun removeItem(position: Int) {
        super.removeItem(position)
        modified=true
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ItemHolder) {
            val data = getData(position)
            holder.bindItem(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(
            ItemAccountBookCategoryModifyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun addItem(model: BillCategoryModel?) {
        super.addItem(model)
        modified=true
    }

    inner class ItemHolder(binding: ItemAccountBookCategoryModifyBinding) :
        BindingViewHolder<BillCategoryModel, ItemAccountBookCategoryModifyBinding>(binding) {
        init {
            binding.root.post {
                layoutItemSize(this@BillCategoryUsingAdapter, binding)
            }
        }

        private fun layoutItemSize(
            adapter: BillCategoryUsingAdapter,
            binding: ItemAccountBookCategoryModifyBinding
        ) {
            val gls = adapter.recyclerView.layoutManager as GridLayoutManager
            // Leaves a 20dp gap before, between and after the columns, spanCount + 1 gaps in all;
            // e.g. 1080px at density 3 with 4 spans gives (1080 - 60 * 5) / 4 = 195px square
            // cells.
            val itemWidth =
                (adapter.recyclerView.measuredWidth - 20.dpToPxInt() * (1 + gls.spanCount)) / gls.spanCount
            binding.flParent.setViewSize(
                itemWidth, itemWidth
            )
        }

        override fun bindItem(data: BillCategoryModel) {
            Glide.with(binding.ivLogo).load(data.cover).into(binding.ivLogo)
            binding.tvName.text = data.name
            binding.btnHandle.clickWithTrigger {
                // Refuses to drop the last remaining category and shows a toast instead, so this
                // button cannot empty the list.
                if (itemCount <= 1) {
                    "至少保留一个分类".showToast()
                } else {
                    // The position is read at click time rather than at bind time, because earlier
                    // removals and moves shift rows; onItemClick then receives the model that was
                    // just removed.
                    removeItem(bindingAdapterPosition)
                    onItemClick?.invoke(data)
                }

            }
        }
    }
    fun getCategoryIds():List<Int>{
       val ids= mutableListOf<Int>()
        data.forEach {
            ids.add(it.id)
        }
        return ids
    }
    /**
     * Shifts the item one step at a time so that all other items keep their order; e.g. moving
     * from 1 to 3 turns [a,b,c,d] into [a,c,b,d] and then [a,c,d,b].
     */
    fun moveItem(from: Int, to: Int) {
        if (from < to) {
            for (i in from until to) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        // A single move notification matches the net effect of the swaps.
        notifyItemMoved(from, to)
        modified=true
    }
}
