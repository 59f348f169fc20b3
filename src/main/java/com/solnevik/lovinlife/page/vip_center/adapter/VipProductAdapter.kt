/*
 * Lists LovinProductModel plans and tracks the selected plan through each model's isDefault flag.
 * Binding picks the focused or normal background from isDefault. A click on an item runs
 * selectProduct, which rewrites isDefault across the whole list, reports the chosen model to
 * selectionListener and redraws every row. getPreselectedProduct picks the plan to select at start
 * from the account state. findForeverVipProduct finds the first item with goodsType 99, and
 * updateForeverVipProduct swaps that item for a new model.
 */
package com.solnevik.lovinlife.page.vip_center.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.clickWithEffect
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.invisible
import com.solnevik.core.utils.ext.relativeSize
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ItemVipProductBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.pay.model.LovinProductModel

import com.bumptech.glide.Glide

/**
 * 会员商品列表
 */
class VipProductAdapter : BaseRecyclerAdapter<LovinProductModel>() {
    /**
     * 商品选择监听
     */
    var selectionListener: ((LovinProductModel?) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ItemHolder) {
            holder.bindItem(getData(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemVipProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    inner class ItemHolder(binding: ItemVipProductBinding) :
        BindingViewHolder<LovinProductModel, ItemVipProductBinding>(binding) {
        override fun bindItem(data: LovinProductModel) {
            binding.tvName.text = data.title
            binding.tvPrice.text = "￥${data.getShowPrice()}"
            // relativeSize scales the range 0..1 to 0.43 of the normal size, which is the start of
            // the price string where the ￥ sign sits, so the digits stand out.
            binding.tvPrice.text = binding.tvPrice.text.relativeSize(0..1, 0.43f)
            // When present, remark is shown in the original-price view. A null or empty remark
            // removes that view from the layout with gone.
            if (data.remark.isNullOrEmpty()) {
                binding.tvOriginalPrice.gone()
            } else {
                binding.tvOriginalPrice.visible()
                binding.tvOriginalPrice.text = data.remark
            }
            if (data.cornerMark.isNullOrEmpty()) {
                // invisible keeps the badge's layout space, so rows with and without a corner mark
                // line up the same.
                binding.ivBadge.invisible()
            } else {
                binding.ivBadge.visible()
                Glide.with(binding.root.context)
                    .load(data.cornerMark).into(binding.ivBadge)
            }
            if (data.isDefault) {
                binding.llBg.setBackgroundResource(R.mipmap.bg_vip_center_product_bg_focus)
            } else {
                binding.llBg.setBackgroundResource(R.mipmap.bg_vip_center_product_normal)
            }
            // The click handler is set again on every bind, so it captures this row's current
            // model and not one left over from a recycled row.
            binding.root.clickWithEffect {
                selectProduct(data)
            }

        }

    }


    /**
     * 选中商品
     */
    fun selectProduct(model: LovinProductModel?) {
        // Matching uses ==, so it depends on LovinProductModel's equals. Every matching element is
        // flagged isDefault and fires the listener. Passing null or a model not in the list clears
        // all flags without calling the listener.
        for (m in this.data) {
            if (m == model) {
                //找到了
                m.isDefault = true
                // 通知选中的商品
                selectionListener?.invoke(model)
            } else {
                m.isDefault = false
            }
        }
        // The whole list is redrawn because any row's background may have changed.
        notifyDataSetChanged()

    }

    /**
     * 查找永久vip方案
     */
    fun findForeverVipProduct(): LovinProductModel? {
        var target: LovinProductModel? = null
        // Scans in list order and returns the first item with goodsType 99. It returns null when
        // no item matches or the list is empty.
        for (i in 0 until itemCount) {
            if (getData(i).goodsType == 99) {
                target = getData(i)
                break
            }
        }
        return target
    }

    /**
     * 查找需要预选的商品：开过永久会员时取永久方案，否则取默认方案，都没有则取第一个
     */
    fun getPreselectedProduct(): LovinProductModel? {
        // Example: a user with isForeverVip set and plans [A, B(goodsType 99)] gets B. Any other
        // user gets the first isDefault plan. If neither search matches, data[0] is returned, and
        // this empty check keeps that index valid.
        if (itemCount == 0) return null;
        var target: LovinProductModel? = null
        //当前显示的目标商品
        val model = AccountManager.user
        if (model != null && model.isForeverVip) {
            //开过永久会员
            for (model in this.data) {
                if (model.goodsType == 99) {
                    target = model
                    break
                }
            }
        } else {
            //取默认方案，默认第一个
            for (model in this.data) {
                if (model.isDefault) {
                    target = model
                    break
                }
            }
        }
        if (target == null) {
            target = this.data[0]
        }
        return target

    }


    /**
     * Replaces only the first goodsType 99 item. It returns without change when the model is null,
     * the model is not goodsType 99, or the list has no such item, so it never adds an entry.
     */
    fun updateForeverVipProduct(model: LovinProductModel?) {
        if (model == null) return
        if (model.goodsType != 99) return
        var i = -1
        for (idx in 0 until itemCount) {
            if (getData(idx).goodsType == 99) {
                i = idx
                break
            }
        }
        if (i == -1) return
        replaceItem(i, model)
    }
}
