/*
 * Shows one ranked bill per row: its category icon and name, the bill date as month.day, and the
 * formatted amount. onCreateViewHolder always builds an AmountViewHolder, so the type check in
 * onBindViewHolder always passes here, and it runs after the base class's own bind step.
 */
package app.accountbook.ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.lovinlife.databinding.ItemRankingAmountBinding
import com.solnevik.lovinlife.page.accountbook.model.BillRankAmount
import com.solnevik.lovinlife.utils.DateUtils
import com.bumptech.glide.Glide
import formatter.AmountFormatter

class BillRankAmountAdapter : BaseRecyclerAdapter<BillRankAmount>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is AmountViewHolder) {
            holder.bindItem(getData(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRankingAmountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AmountViewHolder(binding)
    }


    inner class AmountViewHolder(binding: ItemRankingAmountBinding) : BaseRecyclerAdapter.BindingViewHolder<BillRankAmount, ItemRankingAmountBinding>(binding) {

        override fun bindItem(data: BillRankAmount) {
            val binding = this.binding
            // category may be null; then the name text is set to null as well.
            Glide.with(binding.ivCategory).load(data.category?.cover).into(binding.ivCategory)
            binding.tvCategory.text = data.category?.name
            // data.date is read as epoch milliseconds, so the fifth day of the third month shows
            // as "03.05".
            binding.tvDate.text = DateUtils.formatDate(DateUtils.fromMillis(data.date), "MM.dd")
            binding.tvAmount.text = AmountFormatter.format(data.value).toString()
        }
    }
}
