/*
 * Shows bill categories that can still be added, as square grid cells, and removes a category from
 * the list when its button is tapped. The list is measured when the adapter is built. Each new
 * holder then sizes its cell from that width and the grid's column count after a post, and binding
 * attaches the remove-and-notify click handler.
 */
package com.solnevik.lovinlife.page.accountbook.adapter.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.clickWithEffect
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.setViewSize
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ItemAccountBookCategoryModifyBinding
import com.solnevik.lovinlife.page.accountbook.model.BillCategoryModel
import com.bumptech.glide.Glide

/**
 * 可添加的账单分类
 *
 */
class BillCategoryCanAddAdapter(private val recyclerView: RecyclerView) :
    BaseRecyclerAdapter<BillCategoryModel>() {

    var itemClickListener: ((BillCategoryModel) -> Unit)? = null

    init {
        // Gives the list a measured size at construction, before any layout pass; adjustItemSize
        // reads measuredWidth later.
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ItemHolder)
            holder.bindItem(getData(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemHolder(
            ItemAccountBookCategoryModifyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ItemHolder(binding: ItemAccountBookCategoryModifyBinding) :
        BaseRecyclerAdapter.BindingViewHolder<BillCategoryModel, ItemAccountBookCategoryModifyBinding>(binding) {
        init {
            // Deferred with post, so sizing runs once per holder after the current frame's work
            // rather than on every bind.
            binding.root.post {
                adjustItemSize(binding)
            }
        }

        private fun adjustItemSize(binding: ItemAccountBookCategoryModifyBinding) {
            val spanCount = (recyclerView.layoutManager as GridLayoutManager).spanCount
            // Leaves a 20dp gap on both outer edges and between columns, then splits the rest
            // evenly. Example: width 1080px, 20dp = 60px, 4 columns gives (1080 - 300) / 4 = 195px
            // per square cell. The cast needs a GridLayoutManager.
            val gap = (recyclerView.measuredWidth - 20.dpToPxInt() * (spanCount + 1)) / spanCount
            binding.flParent.setViewSize(gap, gap)
            binding.btnHandle.setImageResource(R.mipmap.ic_hand_edit_add)
        }

        override fun bindItem(data: BillCategoryModel) {
            binding.apply {
                Glide.with(ivLogo).load(data.cover).into(ivLogo)
                tvName.text = data.name
                btnHandle.clickWithEffect {
                    // The item is removed before the listener runs. The listener gets the model
                    // captured at bind time, so it still receives the category that was just taken
                    // out.
                    removeItem(bindingAdapterPosition)
                    itemClickListener?.invoke(data)
                }
            }
        }
    }

}
