/*
 * Binds navigation entries to RecyclerView rows, using the big layout only for position 2 and the
 * standard one elsewhere; getItemViewType and onCreateViewHolder share view-type code 1 for that
 * row. Both holder kinds bind through NavigationItemViewHolder, which tags the row root by code,
 * loads the icon with Glide and requests a guide bubble for the add-bill and house entries.
 */
package com.solnevik.lovinlife.widget.navigation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ItemLovinNavigationBinding
import com.solnevik.lovinlife.scene.data.SceneViewModel
import com.solnevik.lovinlife.scene.ui.GuideStep
import com.bumptech.glide.Glide

class LovinNavigationAdapter(val viewModel: SceneViewModel) : BaseRecyclerAdapter<LovinNavigationItem>() {
    open inner class SmallItemViewHolder(parent: ViewGroup) :
        NavigationItemViewHolder(parent, R.layout.item_lovin_navigation)

    inner class BigItemViewHolder(parent: ViewGroup) :
        NavigationItemViewHolder(parent, R.layout.item_lovin_navigation_big)

    /**
     * The base adapter binds first; only NavigationItemViewHolder instances then receive the item
     * at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is NavigationItemViewHolder) {
            holder.bind(getData(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            BigItemViewHolder(parent)
        } else {
            SmallItemViewHolder(parent)
        }
    }

    // 第 3 项使用大图标布局
    override fun getItemViewType(position: Int): Int {
        return if (position == 2) 1 else 0
    }

    open inner class NavigationItemViewHolder(parent: ViewGroup, layoutId: Int) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
        /**
         * Both layouts go through the same ItemLovinNavigationBinding, so each must contain the
         * itemRoot and ivIcon views used below.
         */
        val binding = ItemLovinNavigationBinding.bind(itemView)


        open fun bind(data: LovinNavigationItem) {
            when(data.code){
                // The else branch resets the tag because holders are recycled; without it a reused
                // row could keep a previous entry's tag.
                LovinNavigationItem.TYPE_HOUSE ->binding.itemRoot.tag="house_item_view"
                LovinNavigationItem.TYPE_ADD_BILL_RECORD ->binding.itemRoot.tag="hand_item_view"
                else ->  binding.itemRoot.tag=""
            }
            if (data.code == LovinNavigationItem.TYPE_ADD_BILL_RECORD) {
                Glide.with(binding.root.context).load(data.icon)
                    .placeholder(R.mipmap.ic_home_tool_hand_new)
                    .error(R.mipmap.ic_home_tool_hand_new)
                    .into(binding.ivIcon)
                // Requested every time this row is bound, not only the first time.
                GuideStep.showGuide(GuideStep.STEP_THREE,
                    binding.root,
                    "点击这里可使用手帐功能",
                    true,
                    true
                )
            } else {
                // Other entries use getDefaultIcon as both placeholder and error image, so an
                // unknown code falls back to the launcher icon.
                Glide.with(binding.root.context).load(data.icon).placeholder(data.getDefaultIcon()).error(data.getDefaultIcon())
                    .into(binding.ivIcon)
                if(data.code == LovinNavigationItem.TYPE_HOUSE){
                    GuideStep.showGuide(GuideStep.HOUSE_ITEM,
                        binding.root,
                        "点击【装修】，开始记录之旅~",
                        true,
                        true
                    )
                }
            }
        }
    }
}
