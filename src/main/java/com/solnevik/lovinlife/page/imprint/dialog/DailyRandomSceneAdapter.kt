/*
 * Shows a list of Article items, each as a row with its title and an image loaded by Glide. Every
 * row uses the same item layout, so onCreateViewHolder always makes a SceneViewHolder, and
 * onBindViewHolder hands it the item that getData returns for that position.
 */
package com.solnevik.lovinlife.page.imprint.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.lovinlife.databinding.ItemDailyRandomSceneBinding
import com.solnevik.lovinlife.scene.data.Article
import com.bumptech.glide.Glide

class DailyRandomSceneAdapter : BaseRecyclerAdapter<Article>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base adapter's binding runs first, then the holder is filled from the item at this
        // position.
        super.onBindViewHolder(holder, position)
        when (holder) {
            is SceneViewHolder -> {
                holder.bindItem(getData(position))
            }
        }
    }

    /**
     * viewType is ignored because there is only one row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemDailyRandomSceneBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SceneViewHolder(binding)
    }

    inner class SceneViewHolder(binding: ItemDailyRandomSceneBinding) :
        BaseRecyclerAdapter.BindingViewHolder<Article, ItemDailyRandomSceneBinding>(binding) {
        override fun bindItem(data: Article) {
            binding.apply {
                tvName.text = data.title
                // Glide ties the load to the image view, so a recycled row's earlier request is
                // replaced by this one.
                Glide.with(ivIcon).load(data.listShowFileReal).into(ivIcon)
            }
        }
    }
}
