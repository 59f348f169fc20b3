/*
 * Shows the cover choices from AccountBookManager as a single-choice list. The selection lives in
 * each model's choose flag. selectModel and selectCover rewrite that flag on every item and then
 * rebind all rows. ItemHolder picks the focus or normal background from the flag, and a tap on a
 * row calls selectModel on the outer adapter.
 */
package com.solnevik.lovinlife.page.accountbook.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ItemAccountBookCoverBinding
import com.solnevik.lovinlife.page.accountbook.model.AccountBookCoverModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.bumptech.glide.Glide

class AccountBookCoverAdapter : BaseRecyclerAdapter<AccountBookCoverModel>() {


    /**
     * Loads the covers once, at construction, and marks the first one as chosen, so getSelected
     * has a result before any tap; with no covers nothing is chosen.
     */
    init {
        addItems(AccountBookManager.instance.getAccountBookCovers())
        if (itemCount > 0) {
            selectModel(getData(0))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ItemHolder) {
            holder.bindItem(getData(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(
            ItemAccountBookCoverBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Returns the first item whose flag is set, or null if none is, for example after selectCover
     * with a cover that no item has.
     */
    fun getSelected(): AccountBookCoverModel? {
        for (item in data){
            if (item.choose) {
                return item
            }
        }
        return null
    }

    fun selectModel(selectModel: AccountBookCoverModel?) {
        data.forEach{
            // Items are matched by cover value, not by identity, so every item whose cover equals
            // the chosen one's is flagged.
            it.choose = selectModel?.cover == it.cover
        }
        // All rows are rebound because the row that was chosen before, wherever it sits, must drop
        // its focus background.
        notifyItemRangeChanged(0,itemCount)
    }

    fun selectCover(cover: String){
        data.forEach {
            it.choose = it.cover == cover
        }
        notifyItemRangeChanged(0,itemCount)
    }


    inner class ItemHolder(binding: ItemAccountBookCoverBinding) :
        BindingViewHolder<AccountBookCoverModel, ItemAccountBookCoverBinding>(binding) {

        override fun bindItem(data: AccountBookCoverModel) {
            binding.apply {
                tvName.text = data.name
                Glide.with(ivCover).load(data.cover).into(ivCover)
                if (data.choose) {
                    ivCover.setBackgroundResource(R.drawable.bg_account_book_cover_focus)
                } else {
                    ivCover.setBackgroundResource(R.drawable.bg_account_book_cover_noraml)
                }
                // The listener is set again on each bind, so a recycled row selects the model it
                // shows now.
                root.clickWithTrigger {
                    selectModel(data)
                }
            }
        }
    }
}
