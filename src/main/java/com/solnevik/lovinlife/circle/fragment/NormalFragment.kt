/*
 * Shows circle rooms as a two-column grid whose cards bind a CircleMode to nickname, description,
 * like count and state, avatar and a template-built image. The holder keeps the last bound model
 * so its click handlers and refresh act on it. A card tap stores that model, hands the list's
 * state to SceneLookDataHelper and then opens the scene look at the model's position.
 */
package com.solnevik.lovinlife.circle.fragment

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solnevik.core.utils.ext.click
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.circle.openSceneLook
import com.solnevik.lovinlife.circle.helper.SceneLookDataHelper
import com.solnevik.lovinlife.circle.mode.CircleMode
import com.solnevik.lovinlife.databinding.ActivityCircleMainFragmentNormalItemLayoutBinding
import com.solnevik.thinkingdata.TDAnalyticsManager
import format.CountFormatter

class NormalFragment : CircleBaseFragment() {
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(activity, 2)
    }
    override fun createItemHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // viewType is ignored, so every row gets the same holder.
        return NormalItemHolder(parent)
    }

    inner class NormalItemHolder(parent: ViewGroup) :
        ItemHolder(
            parent,
            R.layout.activity_circle_main_fragment_normal_item_layout
        ) {

        val binding: ActivityCircleMainFragmentNormalItemLayoutBinding =
            ActivityCircleMainFragmentNormalItemLayoutBinding.bind(itemView)

        /**
         * Stays null until the first bind, so a card tap before then returns without doing
         * anything.
         */
        var mode: CircleMode? = null

        init {
            binding.root.click {
                val model = mode ?: return@click
                pendingMode = model
                // The list's type, page, search key and items are handed over before the scene
                // look opens.
                SceneLookDataHelper.setSceneData(type, loadHelper.page, loadHelper.searchKey, loadHelper.dataList)
                // indexOf gives -1 when the model is no longer in dataList.
                binding.root.context.openSceneLook(model.user?.userId, dataList.indexOf(model), model)
                TDAnalyticsManager.trackUILaunchOnce("圈子界面 — 各条内容")
            }

            // Icon taps are forwarded to itemZan so both views share one like handler.
            binding.zanIcon.click {
                binding.itemZan.performClick()
            }

            binding.itemZan.click {
                like(mode)
            }
        }

        override fun bind(model: CircleMode, index: Int, date: String) {
            mode = model //进入设置本地model
            //用户昵称
            binding.itemUser.text = model.user?.nickName
            //用户简介
            binding.itemDesc.text = randomDescription(model.user)
            //点赞人数
            binding.itemZan.text = CountFormatter.format(model.user?.zanCount ?: 0)
            binding.zanIcon.isSelected = model.user?.isZan ?: false //是否点赞
            val icon = model.user?.icon ?: ""
            Glide.with(itemView).load(icon)
                .placeholder(R.mipmap.ic_default_avatar)
                .error(R.mipmap.ic_default_avatar)
                .into(binding.itemHead)

            //图片
            Glide.with(itemView)
                .load("template://date://$date${model.room?.contents}").into(binding.itemImage)
        }

        override fun refresh() {
            // Uses the same fallbacks as bind, so a null mode shows 0 and an unselected icon.
            binding.itemZan.text = CountFormatter.format(mode?.user?.zanCount ?: 0)
            binding.zanIcon.isSelected = mode?.user?.isZan ?: false
        }
    }
}
