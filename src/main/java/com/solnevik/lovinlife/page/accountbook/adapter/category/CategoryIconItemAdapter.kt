/*
 * Shows one page of category covers as icons. The model equal to the one passed to
 * setSelectedModel gets the focused background, and every other icon gets the plain background.
 */
package com.solnevik.lovinlife.page.accountbook.adapter.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ItemAccountBookCategoryIconBinding
import com.solnevik.lovinlife.page.accountbook.model.BillCategoryModel
import com.bumptech.glide.Glide

/**
 *
 * @Description: 系统默认二级分类
 *
 *
 */
class CategoryIconItemAdapter : BaseRecyclerAdapter<BillCategoryModel>() {
    private var selectedModel: BillCategoryModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(parent)
    }

    fun setSelectedModel(data: BillCategoryModel?) {
        selectedModel = data
        // Redraws every row because both the old and the new highlight may be anywhere on the
        // page.
        notifyItemRangeChanged(0, itemCount)
    }

    inner class ItemHolder(parent: ViewGroup) : PositionViewHolder<BillCategoryModel, ItemAccountBookCategoryIconBinding>(
        ItemAccountBookCategoryIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )  {
        override fun bindPosition(position: Int) {
            val data = (bindingAdapter as CategoryIconItemAdapter).getData(position)
            Glide.with(binding.ivLogo).load(data.cover).into(binding.ivLogo)
            // Compared with ==, which calls equals, so a null selection highlights nothing.
            if (data == selectedModel) {
                binding.llBg.setBackgroundResource(R.mipmap.bg_account_book_category_focus)
            } else {
                binding.llBg.setBackgroundResource(R.mipmap.bg_account_book_category)
            }
        }
    }
}
