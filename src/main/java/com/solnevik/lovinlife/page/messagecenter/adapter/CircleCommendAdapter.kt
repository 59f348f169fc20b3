/*
 * Shows a list of CircleCommendModel rows: it loads the avatar with Glide, fills in name, region,
 * time and a gender icon, and hides the divider on the last row. A tap on the avatar or on the
 * name goes to clickListener with the row's current adapter position and its model.
 */
package com.solnevik.lovinlife.page.messagecenter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ItemCircleCommBinding
import com.solnevik.lovinlife.page.messagecenter.model.CircleCommendModel

import com.bumptech.glide.Glide

class CircleCommendAdapter: BaseRecyclerAdapter<CircleCommendModel>() {

    /**
     * The host screen sets this listener. While it is null, taps do nothing.
     */
    var clickListener : ((pos: Int, CircleCommendModel)->Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if(holder is ItemHolder){
            holder.bindItem(getData(position))
        }
    }

    inner class ItemHolder(parent: ViewGroup):
        BindingViewHolder<CircleCommendModel, ItemCircleCommBinding>(ItemCircleCommBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {

        override fun bindItem(data: CircleCommendModel) {
            binding.apply {
                Glide.with(ivAvatar).load(data.icon).placeholder(R.mipmap.ic_default_avatar)
                    .error(R.mipmap.ic_default_avatar).into(ivAvatar)
                // Both branches set the divider state because holders are recycled. For example,
                // with 5 items, position 4 hides the line and positions 0 to 3 show it.
                if (bindingAdapterPosition == itemCount-1) {
                    line.gone()
                } else {
                    line.visible()
                }
                tvName.text = data.nickName
                tvIp.text = data.region
                tvTime.text = data.showTime
                // Only sex == 1 gives the male icon. Any other value, including the default -1,
                // shows the female icon.
                ivGender.setImageResource(if (data.sex == 1) R.mipmap.ic_gender_male else R.mipmap.ic_gender_female )

                // The listener is set again on every bind, so it captures this bind's data. It
                // reads bindingAdapterPosition at click time rather than at bind time.
                ivAvatar.clickWithTrigger {
                    clickListener?.invoke(bindingAdapterPosition, data)
                }

                // A tap on the name is passed on to the avatar, so both views use one handler.
                tvName.clickWithTrigger{
                    ivAvatar.performClick()
                }
            }
        }
    }

}
