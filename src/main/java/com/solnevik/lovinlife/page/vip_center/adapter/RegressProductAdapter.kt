/*
 * Binds JSONObject entries to item_regress_product views. Each item's Title goes into the name
 * text, and its FrontName, prefixed with SceneHelper.imagePath, is loaded into the icon with
 * Glide. The holder reads both keys by their exact names, so the JSON objects must use the same
 * spelling and case.
 */
package com.solnevik.lovinlife.page.vip_center.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.lovinlife.databinding.ItemRegressProductBinding
import com.solnevik.lovinlife.scene.helper.SceneHelper

import com.bumptech.glide.Glide

/**
 * 回归商品列表
 */
class RegressProductAdapter : BaseRecyclerAdapter<JSONObject>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is RegressProductHolder) {
            holder.bindItem(getData(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRegressProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RegressProductHolder(binding)
    }

    inner class RegressProductHolder(binding: ItemRegressProductBinding) :
        BindingViewHolder<JSONObject, ItemRegressProductBinding>(binding) {
        override fun bindItem(data: JSONObject) {
            // fastjson's getString returns null when the Title key is missing, which leaves the
            // name view empty instead of throwing.
            binding.tvName.text = data.getString("Title")
            // FrontName is a relative path, appended directly to SceneHelper.imagePath.
            Glide.with(binding.ivIcon).load(SceneHelper.imagePath + data.getString("FrontName")).into(binding.ivIcon)

        }

    }
}
