/*
 * Lists account books in one of two row layouts, fixed when the adapter is built. The full row has
 * a usage marker, totals and an edit button; when dialogMode is true, a compact row shows only the
 * title and icon. onCreateViewHolder picks the holder from that flag alone, and onBindViewHolder
 * hands the item at each position to whichever holder came back. getBalance works over all loaded
 * books, and BottomSpaceDecoration pads only the last row.
 */
package com.solnevik.lovinlife.page.accountbook.adapter

import android.content.Intent
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.databinding.ItemAccountBookBinding
import com.solnevik.lovinlife.databinding.ItemAccountBookDialogBinding
import com.solnevik.lovinlife.page.accountbook.AddAccountBookActivity
import com.solnevik.lovinlife.page.accountbook.model.AccountBookModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.thinkingdata.TDAnalyticsManager
import formatter.AmountFormatter
import com.bumptech.glide.Glide

/**
 * dialogMode is read only in onCreateViewHolder and viewType is ignored, so one adapter never
 * mixes the two row types.
 */
class AccountBookListAdapter(private val dialogMode: Boolean = false) :
    BaseRecyclerAdapter<AccountBookModel>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ItemHolder) {
            holder.bindItem(getData(position))
        }
        // Both checks run, but the two holder classes are unrelated, so at most one of them
        // matches.
        if (holder is DialogItemHolder) {
            holder.bindItem(getData(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (dialogMode) {
            DialogItemHolder(
                ItemAccountBookDialogBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            ItemHolder(
                ItemAccountBookBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }


    /**
     * Sums the expenses and the earnings of all books and returns earnings minus expenses. For
     * example, earnings 500 and 200 with expenses 300 and 100 give 700 - 400 = 300. An empty list
     * gives 0.0, and a negative result means spending exceeded income.
     */
    fun getBalance(): Double {
        var expenses = 0.0
        var earnings = 0.0
        data.forEach {
            expenses += it.expenses
            earnings += it.earnings
        }
        return earnings - expenses
    }


    inner class ItemHolder(binding: ItemAccountBookBinding) :
        BindingViewHolder<AccountBookModel, ItemAccountBookBinding>(binding) {

        override fun bindItem(data: AccountBookModel) {
            binding.apply {
                tvName.text = data.title
                Glide.with(ivCover).load(data.icon).into(ivCover)
                // The marker compares codes with the manager's current book; with no current book
                // the safe call yields null, so the marker shows only if this book's code is null
                // too.
                if (data.code == AccountBookManager.instance.currentAccountBook?.code) {
                    tvUsing.visible()
                } else {
                    tvUsing.gone()
                }
                tvTotalNum.text = "共记账${data.totalCount}笔"
                tvTotalExpenses.text = "支出合计：${AmountFormatter.format(data.expenses)}"
                tvTotalEarnings.text = "收入合计：${AmountFormatter.format(data.earnings)}"

                // Records the analytics event, then opens AddAccountBookActivity with the whole
                // model under the "account_book" extra. For putExtra to accept it,
                // AccountBookModel has to be Parcelable or Serializable, and the receiving screen
                // has to read the same key.
                btnEdit.clickWithTrigger {
                    TDAnalyticsManager.trackUIClick("账本列表 — 编辑")
                    val context = it.context
                    val intent = Intent(context, AddAccountBookActivity::class.java)
                    intent.putExtra("account_book", data)
                    context.startActivity(intent)
                }
            }
        }

    }

    /**
     * This is the compact row for dialog mode. It sets no usage marker, no totals and no click
     * handling.
     */
    inner class DialogItemHolder(binding: ItemAccountBookDialogBinding) :
        BindingViewHolder<AccountBookModel, ItemAccountBookDialogBinding>(binding) {

        override fun bindItem(data: AccountBookModel) {
            binding.apply {
                tvName.text = data.title
                Glide.with(ivCover).load(data.icon).into(ivCover)
            }
        }
    }


    /**
     * Keeps no state and reads the item count from whatever adapter the RecyclerView holds at
     * layout time.
     */
    class BottomSpaceDecoration() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the last item gets extra bottom space: 50dp plus navigationBarHeight. Every other item is
            // reset to 0, so a recycled view does not keep the inset.
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            // If the RecyclerView has no adapter, the !! throws and the empty catch leaves outRect
            // as it was passed in.
            try {
                if (childAdapterPosition == parent.adapter!!.itemCount - 1) {
                    outRect.bottom = 50.dpToPxInt() + navigationBarHeight
                } else {
                    outRect.bottom = 0
                }
            } catch (e: Exception) {
            }
        }
    }
}
