/*
 * Lists per-category totals: each row has an icon, a name, a bill count, a labelled monthly total
 * and a progress bar. maxValue and displayMode belong to the adapter and are read by every holder
 * when it binds. Their setters redraw every row, so call them whenever the data's maximum or the
 * income/expense mode changes.
 */
package app.accountbook.ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.lovinlife.databinding.ItemRankingCategoryBinding
import com.solnevik.lovinlife.page.accountbook.model.BillRankCategory
import com.bumptech.glide.Glide
import formatter.AmountFormatter

class BillRankCategoryAdapter : BaseRecyclerAdapter<BillRankCategory>() {
    /**
     * Top of every row's progress bar; it stays 0 until setMaxValue is called.
     */
    private var maxValue = 0.0
    /**
     * 0 labels values as monthly spending ("本月支出"); any other value labels them as monthly income
     * ("本月收入").
     */
    private var displayMode = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is CategoryViewHolder) {
            holder.bindItem(getData(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRankingCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    fun setMaxValue(value: Double) {
        maxValue = value
        notifyDataSetChanged()
    }

    fun setDisplayMode(mode: Int) {
        displayMode = mode
        notifyDataSetChanged()
    }

    inner class CategoryViewHolder(binding: ItemRankingCategoryBinding) : BaseRecyclerAdapter.BindingViewHolder<BillRankCategory, ItemRankingCategoryBinding>(binding) {
        override fun bindItem(data: BillRankCategory) {
            val binding = this.binding
            Glide.with(binding.ivCategory).load(data.category?.cover).into(binding.ivCategory)
            binding.tvCategory.text = data.category?.name
            binding.tvTotalCount.text = "共${data.totalCount}笔"
            if (displayMode == 0) {
                binding.tvValue.text = "本月支出：${AmountFormatter.format(data.value)}"
            } else {
                binding.tvValue.text = "本月收入：${AmountFormatter.format(data.value)}"
            }
            // Both values are truncated to Int. For example, a max of 250.9 and a value of 100.7
            // give a bar at 100 out of 250, and a value below 1 shows as empty.
            binding.progress.max = maxValue.toInt()
            binding.progress.progress = data.value.toInt()
        }
    }

}
