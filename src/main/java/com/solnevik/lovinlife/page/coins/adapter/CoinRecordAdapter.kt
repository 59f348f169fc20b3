/*
 * Lists coin records in one of two layouts, fixed by recordType at construction, so every row of
 * one adapter looks the same. recordType 0 gives the order style with price, recharge amount,
 * order number and time. Any other value gives the compact style with title, signed amount and
 * time.
 */
package com.solnevik.lovinlife.page.coins.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.lovinlife.databinding.ItemCoinRecordAllBinding
import com.solnevik.lovinlife.databinding.ItemCoinRecordBinding
import com.solnevik.lovinlife.page.coins.model.CoinRecordModel

class CoinRecordAdapter(val recordType: Int) : BaseRecyclerAdapter<CoinRecordModel>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (recordType == 0) {
            return RecordHolder(
                ItemCoinRecordBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            return RecordAllHolder(
                ItemCoinRecordAllBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    /**
     * The holder's class decides which bindItem runs, after the base call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is RecordHolder) {
            holder.bindItem(getData(position))
        }
        if (holder is RecordAllHolder) {
            holder.bindItem(getData(position))
        }
    }

    inner class RecordAllHolder(viewBinding: ItemCoinRecordAllBinding) :
        BaseRecyclerAdapter.BindingViewHolder<CoinRecordModel, ItemCoinRecordAllBinding>(
            viewBinding
        ) {
        override fun bindItem(data: CoinRecordModel) {
            binding.run {
                tvName.text = data.title
                // A null or empty num leaves tvPrice as it was.
                if (!data.num.isNullOrEmpty()) {
                    // A leading minus is kept as it is, and any other value gets a plus: "20"
                    // shows "+20", while "-5" shows "-5".
                    if (data.num!!.startsWith("-")) {
                        tvPrice.text = data.num
                    } else {
                        tvPrice.text = "+" + data.num
                    }
                }
                tvCoinTime.text = data.createTime
            }
        }
    }

    inner class RecordHolder(viewBinding: ItemCoinRecordBinding) :
        BaseRecyclerAdapter.BindingViewHolder<CoinRecordModel, ItemCoinRecordBinding>(viewBinding) {
        override fun bindItem(data: CoinRecordModel) {
            binding.run {
                tvName.text = data.title
                // The price gets a yuan sign. The recharge amount is labelled as petals, and the
                // order id gets an order-number prefix, all by plain string building.
                tvPrice.text = "¥" + data.showPrice
                tvCoinValue.text = "充值额：${data.num}花瓣"
                tvOrderNo.text = "订单号：${data.orderId}"
                tvTime.text = data.createTime
            }
        }
    }
}
