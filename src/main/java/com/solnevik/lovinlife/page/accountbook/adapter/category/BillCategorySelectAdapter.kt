/*
 * Shows bill categories as a grid of square cells in which the chosen entry gets a focused
 * background. Each view holder sizes its cell only after the RecyclerView has been laid out.
 * Binding then draws the background, the cover image or a fixed icon, and the name. The selection
 * lives in each model's choose flag; selectById and selectModel rewrite that flag across the whole
 * list and then redraw every row.
 */
package com.solnevik.lovinlife.page.accountbook.adapter.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.setViewSize
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ItemAccountBookCategoryBinding
import com.solnevik.lovinlife.page.accountbook.model.BillCategoryModel
import com.bumptech.glide.Glide

class BillCategorySelectAdapter(private val recyclerView: RecyclerView) :
    BaseRecyclerAdapter<BillCategoryModel>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ItemHolder) {
            val data = getData(position)
            holder.bindItem(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(
            ItemAccountBookCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ItemHolder(binding: ItemAccountBookCategoryBinding) :
        BindingViewHolder<BillCategoryModel, ItemAccountBookCategoryBinding>(binding) {
        init {
            // Posted so the size is computed after layout, when the RecyclerView has a real width
            // instead of zero.
            binding.root.post {
                layoutItemSize(this@BillCategorySelectAdapter, binding)
            }
        }

        private fun layoutItemSize(
            adapter: BillCategorySelectAdapter,
            binding: ItemAccountBookCategoryBinding
        ) {
            val gls = adapter.recyclerView.layoutManager as GridLayoutManager
            // Leaves 30dp per column and splits the rest evenly with integer division; e.g. a
            // 1080px list at density 3 with 4 spans gives (1080 - 90 * 4) / 4 = 180px square
            // cells.
            val itemWidth =
                (adapter.recyclerView.width - 30.dpToPxInt() * gls.spanCount) / gls.spanCount
            binding.llBg.setViewSize(
                itemWidth, itemWidth
            )
        }

        override fun bindItem(data: BillCategoryModel) {
            if (data.choose) {
                binding.llBg.setBackgroundResource(R.mipmap.bg_account_book_category_focus)
            } else {
                binding.llBg.setBackgroundResource(R.mipmap.bg_account_book_category)
            }
            // An id of -1 gets the bundled ic_account_book_category_set icon instead of a cover
            // loaded through Glide.
            if (data.id != -1) {
                Glide.with(binding.ivLogo).load(data.cover).into(binding.ivLogo)
            } else {
                binding.ivLogo.setImageResource(R.mipmap.ic_account_book_category_set)
            }
            binding.tvName.text = data.name

        }
    }
    /**
     * Returns the first model whose choose flag is set, or null when none is set or the list is
     * empty.
     */
    fun getSelectedModel(): BillCategoryModel?{
        for (model in data){
            if(model.choose){
                return model
            }
        }
        return null
    }
    fun selectById(id:Int){
        data.forEach {
            // Every model is rewritten, so any earlier choice is cleared even when the id matches
            // nothing.
            it.choose=id==it.id
        }
        // Falls back to the first item when no id matched; an empty list is left with nothing
        // chosen.
        if(getSelectedModel()==null && itemCount > 0){
            selectModel(getData(0))
        }
        notifyItemRangeChanged(0, itemCount)
    }
    fun selectModel(model: BillCategoryModel?){
        data.forEach {
            // Compares with ==, i.e. equals, so passing null clears every flag.
            it.choose=model==it
        }
        notifyItemRangeChanged(0, itemCount)
    }
}
