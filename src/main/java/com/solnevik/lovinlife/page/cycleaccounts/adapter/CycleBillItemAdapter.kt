/*
 * Shows recurring bill records as list rows and adds space below the last row so it clears the
 * navigation bar. The adapter creates one ItemHolder per row view. Each bind fills the book name,
 * category icon and name, signed amount, repeat description and optional remark from the model.
 * Row taps and the tool view's edit and delete buttons are routed to the editListener and
 * deleteListener the owner assigns. BottomSpaceDecoration is separate and only gives the final
 * adapter position a bottom inset.
 */
package com.solnevik.lovinlife.page.cycleaccounts.adapter

import android.graphics.Color
import glide.GlideApp
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.clickWithEffect
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.hide
import com.solnevik.core.utils.ext.show
import com.solnevik.lovinlife.databinding.ItemCycleBillListBinding
import com.solnevik.lovinlife.databinding.LayoutCycleBillItemHandleBinding
import com.solnevik.lovinlife.page.cycleaccounts.model.AccountBillTimerModel
import com.solnevik.lovinlife.utils.DateUtils
import formatter.AmountFormatter

class CycleBillItemAdapter : BaseRecyclerAdapter<AccountBillTimerModel>() {

    /**
     * The click lambdas read these fields when tapped, not when bound, so listeners can be
     * assigned at any time; while one is null its taps do nothing.
     */
    var editListener: ((AccountBillTimerModel) -> Unit)? = null
    var deleteListener: ((AccountBillTimerModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(
            ItemCycleBillListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Only ItemHolder rows are filled; any other holder type is left as the base adapter
        // leaves it.
        if (holder is ItemHolder) {
            holder.bindItem(getData(position))
        }
    }

    inner class ItemHolder(v: ItemCycleBillListBinding) :
        BaseRecyclerAdapter.BindingViewHolder<AccountBillTimerModel, ItemCycleBillListBinding>(v) {

        /**
         * Inflated once per holder, not per bind, so the same tool view follows the holder through
         * recycling and bindItem only rewires it.
         */
        private val toolViewBinding = LayoutCycleBillItemHandleBinding.inflate(
            LayoutInflater.from(v.root.context)
        )

        override fun bindItem(data: AccountBillTimerModel) {
            // The category may be null, in which case the image load gets a null model and the
            // name text is cleared.
            val category = data.getCategory()

            // 绑定 ToolViewBinding 根视图到 AgendaToolView
            binding.agendaTool.bringToolToFront(toolViewBinding.root)

            // 设置父滚动视图
            binding.agendaTool.parentScrollView = binding.root
            // A row whose account book is no longer effective shows a fixed red warning in place
            // of the book name.
            if (data.isEffective()) {
                binding.tvAccountBook.text = data.accountBookName
                binding.tvAccountBook.setTextColor(Color.parseColor("#D89271"))
            }else{
                binding.tvAccountBook.text = "账本已删除（停止该记账）"
                binding.tvAccountBook.setTextColor(Color.parseColor("#F65F57"))
            }
            GlideApp.with(binding.ivCategory).load(category?.cover).into(binding.ivCategory)
            binding.tvCategoryName.text = category?.name
            // Only billType 0 is shown as an outflow with "-"; any other value gets "+". For
            // example, billType 0 with amount 12.5 shows "-" before the formatted 12.5.
            val sign = if (data.billType == 0) "-" else "+"
            binding.tvAmount.text = "${sign}${AmountFormatter.format(data.amount)}"
            binding.tvDesc.text =
                "${data.getRepeatTypeName()}    首次记账时间${DateUtils.formatDate(data.getBeginCalendar(), "yyyy.MM.dd")}"
            val remark = data.remark;
            // Both views are set in each branch because holders are recycled and may still carry
            // the previous row's visibility. A null or empty remark hides the divider together
            // with the text.
            if (remark.isNullOrEmpty()) {
                binding.line.hide()
                binding.tvRemark.hide()
            } else {
                binding.line.show()
                binding.tvRemark.show()
                binding.tvRemark.text = data.remark
            }

            // Listeners are reassigned on every bind so each click captures this row's data, not
            // data from an earlier bind of the same holder.
            binding.llView.setOnClickListener {
                editListener?.invoke(data)
            }
            toolViewBinding.btnEdit.clickWithEffect {
                editListener?.invoke(data)
            }
            toolViewBinding.btnDelete.clickWithEffect {
                deleteListener?.invoke(data)
            }
        }
    }

    /**
     * Adds bottom padding only after the adapter's last item, so the final row can scroll above
     * the navigation bar.
     */
    class BottomSpaceDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            //最后一个 （位置的底部空间）
            try {
                // With 5 items, position 4 gets navigationBarHeight plus 50dp and positions 0 to 3
                // get 0. If no adapter is attached, the !! throws and the catch leaves outRect
                // untouched.
                if (position == parent.adapter!!.itemCount - 1) {
                    outRect.bottom = navigationBarHeight + 50.dpToPxInt()
                } else {
                    outRect.bottom = 0
                }
            } catch (e: Exception) {
            }
        }
    }
}
