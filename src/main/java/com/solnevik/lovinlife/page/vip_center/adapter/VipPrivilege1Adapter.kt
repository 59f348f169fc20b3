/*
 * A RecyclerView adapter for membership privilege items picks one of two card layouts per item
 * from its style field. Style 0 gets a small image card. Any other value gets a large card with
 * title, description, button text and a horizontal image strip. onBindViewHolder runs the base
 * binding and then the matching holder's bind. Both cards send an analytics event and open
 * WebActivity with the item's url when tapped.
 */
package com.solnevik.lovinlife.page.vip_center.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.getActivity
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.databinding.ItemVipPrivilegeCard1Binding
import com.solnevik.lovinlife.databinding.ItemVipPrivilegeCard2Binding
import com.solnevik.lovinlife.page.vip_center.model.VipPrivilegeItemModel
import com.solnevik.lovinlife.page.web.WebActivity
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.bumptech.glide.Glide

class VipPrivilege1Adapter : BaseRecyclerAdapter<VipPrivilegeItemModel>() {

    /**
     * Only 0 is treated as the small layout by onCreateViewHolder, so styles 1, 2 or any other
     * value all produce ItemBigHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return getData(position).style
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base binding runs first; then one holder check matches, since each holder is a
        // distinct class.
        super.onBindViewHolder(holder, position)
        if (holder is ItemSmallHolder) {
            holder.bind(getData(position))
        }
        if (holder is ItemBigHolder) {
            holder.bind(getData(position))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return ItemSmallHolder(
                ItemVipPrivilegeCard1Binding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
        return ItemBigHolder(
            ItemVipPrivilegeCard2Binding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    inner class ItemSmallHolder(binding: ItemVipPrivilegeCard1Binding) :
        BaseRecyclerAdapter.BaseHolder<VipPrivilegeItemModel, ItemVipPrivilegeCard1Binding>(binding) {

        override fun bind(data: VipPrivilegeItemModel) {
            val binding = binding()

            val context = binding.ivIcon.context
            val activity = context.getActivity()
            // Glide.with rejects a destroyed activity, so binding stops here; the click handler is
            // then not set either.
            if (activity == null || activity.isDestroyed) return

            Glide.with(binding.ivIcon)
                .load(data.imgBg)
                .into(binding.ivIcon)

            binding.root.clickWithTrigger {
                TDAnalyticsManager.track("会员中心 — 点击权益【${data.title}】")
                WebActivity.start(binding.root.context, url = data.url)
            }
        }
    }

    inner class ItemBigHolder(binding: ItemVipPrivilegeCard2Binding) :
        BaseRecyclerAdapter.BaseHolder<VipPrivilegeItemModel, ItemVipPrivilegeCard2Binding>(binding) {

        /**
         * The image adapter and divider are created once per holder and reused across binds; init
         * attaches them to rvItem once.
         */
        private val adapter by lazy {
            ImageAdapter()
        }
        private val itemDivider by lazy {
            ImageAdapter.ItemDivider()
        }

        init {
            binding.rvItem.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = this@ItemBigHolder.adapter
                // Removing before adding keeps at most one copy of this divider on the list.
                removeItemDecoration(itemDivider)
                addItemDecoration(itemDivider)
            }
        }

        override fun bind(data: VipPrivilegeItemModel) {
            val binding = binding()

            binding.tvTitle.text = data.title
            binding.tvDesc.text = data.des
            binding.tvButtonDesc.text = data.guideTxt

            // Images are replaced on each bind so a recycled holder shows the current item's
            // images.
            adapter.setImages(data.images)

            // The handler is set again on each bind so it captures the current item's title and
            // url.
            binding.btnButton.clickWithTrigger {
                TDAnalyticsManager.track("会员中心 — 点击权益${data.title}")
                WebActivity.start(binding.root.context, url = data.url)
            }

        }

    }

}
