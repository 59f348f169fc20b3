/*
 * Shows recharge products in two row kinds: a paid coin pack, and, when a product carries
 * shipingData, a free row earned by watching a video through CoinVideoManager. Selection lives in
 * each model's isDefault flag. Tapping a paid row calls selectProduct, which flags only the
 * entries equal to the tapped one, calls listener and rebinds every row so the chosen one gets the
 * focused look. getDefaultProduct reads back the first flagged model. The video row's price area
 * is selected while canWatchVideo() is true, and its countdown targets lastRequestTime plus the
 * configured delay.
 */
package com.solnevik.lovinlife.page.coins.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.clickWithEffect
import com.solnevik.core.utils.ext.hide
import com.solnevik.core.utils.ext.show
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ItemCoinProductBinding
import com.solnevik.lovinlife.databinding.ItemCoinVideoProductBinding
import com.solnevik.lovinlife.page.coins.CoinVideoManager
import com.solnevik.lovinlife.pay.model.LovinProductModel
import com.solnevik.lovinlife.widget.TimerCallback
import com.bumptech.glide.Glide

class CoinProductAdapter : BaseRecyclerAdapter<LovinProductModel>() {

    /**
     * Invoked from selectProduct with the chosen model; when null, a tap only changes the
     * highlight.
     */
    var listener: ((LovinProductModel) -> Unit)? = null
    /**
     * Type 1 is the video row, used when shipingData is present, and 0 is the paid row;
     * onCreateViewHolder switches on these same values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getData(position).shipingData == null) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 1 falls back to the paid-row layout.
        when (viewType) {
            1 -> {
                return ItemVideoHolder(
                    ItemCoinVideoProductBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            else -> {
                return ItemHolder(
                    ItemCoinProductBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }

    }

    /**
     * The base call runs first, then the holder's class picks which bindItem receives the model at
     * this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ItemHolder) {
            holder.bindItem(getData(position))
        }

        if (holder is ItemVideoHolder) {
            holder.bindItem(getData(position))
        }

    }

    inner class ItemHolder(viewBinding: ItemCoinProductBinding) :
        BaseRecyclerAdapter.BindingViewHolder<LovinProductModel, ItemCoinProductBinding>(
            viewBinding
        ) {
        override fun bindItem(data: LovinProductModel) {
            Glide.with(binding.root)
                .load(data.icon)
                .into(binding.ivIcon)
            binding.tvCoinValue.text = data.flowerNum
            binding.tvPrice.text = "￥${data.getShowPrice()}"
            binding.tvOriginalPrice.text = "￥${data.getShowOldPrice()}"
            // Setting flags replaces the paint's flags with strike-through alone, so the original
            // price is drawn crossed out.
            binding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            // isEmpty() != false is true both for a null and for an empty cornerMark, so the badge
            // shows only for a non-empty value.
            if (data.cornerMark?.isEmpty() != false) {
                binding.ivBadge.hide()
            } else {
                binding.ivBadge.show()
                Glide.with(binding.root.context)
                    .load(data.cornerMark)
                    .into(binding.ivBadge)
            }

            // Rows are recycled, so both branches set the background, both text colors and the
            // tint. Leaving one out would carry over the look of whatever row last used this
            // holder.
            if (data.isDefault) {
                // 选中
                binding.llBg.setBackgroundResource(R.mipmap.bg_recharge_item_focus)
                binding.tvPrice.setTextColor(Color.parseColor("#FDF7DA"))
                binding.tvOriginalPrice.setTextColor(Color.parseColor("#CACACA"))
                binding.ivOriginalPriceDelete.imageTintList =
                    ColorStateList.valueOf(Color.parseColor("#CACACA"))
            } else {
                binding.llBg.setBackgroundResource(R.mipmap.bg_recharge_item_normal)
                binding.tvPrice.setTextColor(Color.parseColor("#904343"))
                binding.tvOriginalPrice.setTextColor(Color.parseColor("#6B645E"))
                binding.ivOriginalPriceDelete.imageTintList =
                    ColorStateList.valueOf(Color.parseColor("#6B645E"))
            }

            // Tapping makes this product the selected one and notifies listener through
            // selectProduct.
            binding.root.clickWithEffect {
                selectProduct(data)
            }
        }
    }

    inner class ItemVideoHolder(viewBinding: ItemCoinVideoProductBinding) :
        BaseRecyclerAdapter.BindingViewHolder<LovinProductModel, ItemCoinVideoProductBinding>(
            viewBinding
        ) {
        /**
         * Registered once per holder. When the countdown stops, the price area's selected state is
         * refreshed from canWatchVideo without waiting for a rebind.
         */
        init {
            viewBinding.coinTimeView.listener = object : TimerCallback {
                override fun onStop() {
                    //刷新一次
                    viewBinding.llPrice.isSelected = CoinVideoManager.instance.canWatchVideo()
                }

                // Individual ticks need no handling here.
                override fun onTick(l: Long) {

                }
            }
        }
        override fun bindItem(model: LovinProductModel) {
            val shipingData = model.shipingData
            Glide.with(binding.root)
                .load(
                    shipingData?.getString("images") ?: ""
                )
                .into(binding.ivIcon)
            // Shows 0 when shipingData is null; otherwise shows the "coin" value read by
            // getIntValue.
            binding.tvCoinValue.text = "${shipingData?.getIntValue("coin") ?: 0}"
            val icon = shipingData?.getString("icon")
            // The same null-or-empty rule as the paid row decides whether the badge is shown.
            if (icon?.isEmpty() != false) {
                binding.ivBadge.hide()
            } else {
                binding.ivBadge.show()
                Glide.with(binding.root.context)
                    .load(icon)
                    .into(binding.ivBadge)
            }
            binding.llPrice.isSelected = CoinVideoManager.instance.canWatchVideo()
            // The countdown gets the selected flag and an end point of lastRequestTime plus
            // getOperateDelayMs304(). For example, a last request at 1,000,000 with a delay of
            // 60,000 gives 1,060,000.
            binding.coinTimeView.startCountdown(
                binding.llPrice.isSelected, CoinVideoManager.instance.lastRequestTime+ Configure.getOperateDelayMs304()
            )
            binding.root.clickWithEffect {
                Report.reportEvent("Recharge_Petal_Free_CK")
                // The context is cast to BaseActivity, so this row must sit inside one. The "adid"
                // from shipingData is passed through even when null. Only a true result refreshes
                // the selected state and restarts the countdown from the new lastRequestTime.
                CoinVideoManager.instance
                    .coinVideo(binding.root.context as BaseActivity<*>, shipingData?.getString("adid")) {
                        if (it) {
                            binding.llPrice.isSelected = CoinVideoManager.instance.canWatchVideo()
                            binding.coinTimeView.startCountdown(
                                binding.llPrice.isSelected, CoinVideoManager.instance.lastRequestTime+ Configure.getOperateDelayMs304()
                            )
                        }
                    }

            }

        }

    }

    /**
     * 选中一个商品
     */
    fun selectProduct(data: LovinProductModel) {
        // Matching uses ==, so every entry equal to the tapped model is flagged, and listener
        // fires once per such entry; all other entries are cleared.
        this.data.forEach {
            it.isDefault = it == data
            if (it == data) {
                listener?.invoke(data)
            }

        }
        // A full refresh is used because the previously selected row's position is not tracked,
        // yet that row must also redraw.
        notifyDataSetChanged()
    }

    /**
     * 获取最开始被选择的一个
     */
    fun getDefaultProduct(): LovinProductModel? {
        // Returns the first flagged entry in list order, or null when no entry has isDefault set.
        for (data in this.data) {
            if (data.isDefault) {
                return data
            }
        }
        return null
    }

}
