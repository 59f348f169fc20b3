package com.solnevik.lovinlife.page.vip_center.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.databinding.ItemVipPrivilegeBinding

import glide.GlideApp

/**
 * 权益列表
 */
class PrivilegeAdapter : BaseRecyclerAdapter<String>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is PrivilegeHolder) {
            holder.bindItem(getData(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemVipPrivilegeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrivilegeHolder(binding)
    }

    inner class PrivilegeHolder(binding: ItemVipPrivilegeBinding) :
        BindingViewHolder<String, ItemVipPrivilegeBinding>(binding) {
        /**
         * Each item string is passed as the icon source as is.
         */
        override fun bindItem(data: String) {
            GlideApp.with(binding.ivIcon).load(data).into(binding.ivIcon)
        }

    }

    /**
     * Only the first item gets a 16dp left inset; every other item gets 0, and the top, right and
     * bottom offsets are never set.
     */
    class PrivilegeItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // getChildAdapterPosition gives NO_POSITION (-1) for a view being removed, so such a
            // view gets no inset.
            val position = parent.getChildAdapterPosition(view)

            val lastPos = parent.adapter?.run { itemCount } ?: 0
            try {
                if (position == 0) {
                    outRect.left = 16.dpToPxInt()
                } else {
                    outRect.left = 0
                }
            } catch (e: Exception) {

            }
        }
    }
}
