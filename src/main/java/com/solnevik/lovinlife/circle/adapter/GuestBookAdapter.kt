/*
 * Shows guest-book entries in a RecyclerView, filling each row with avatar, name, address, time,
 * gender icon and message text, and collapsing long messages to five lines behind a toggle. The
 * adapter creates one holder type, and each bind reads its item from getData, fills the views,
 * then posts a line-count check that runs after layout. Tapping the toggle flips the model's
 * expand flag and rebinds only that row. Remove and avatar taps go to the optional listeners with
 * the row's current adapter position.
 */
package com.solnevik.lovinlife.circle.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.circle.mode.GuestBookItemModel
import com.solnevik.lovinlife.databinding.ItemGuestBookBinding
import com.bumptech.glide.Glide

class GuestBookAdapter : BaseRecyclerAdapter<GuestBookItemModel>() {

    /**
     * Receives the adapter position and item when the avatar or the name is tapped; while null,
     * those taps do nothing.
     */
    var avatarClickListener: ((Int, GuestBookItemModel) -> Unit)? = null

    /**
     * Invoked by the remove button, which is visible only for items whose isDoDel is true.
     */
    var removeClickListener: ((Int, GuestBookItemModel) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ItemHolder) {
            holder.bindItem(getData(position))
        }
    }

    inner class ItemHolder(parent: ViewGroup) :
        BindingViewHolder<GuestBookItemModel, ItemGuestBookBinding>(
            ItemGuestBookBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ) {

        override fun bindItem(data: GuestBookItemModel) {
            binding.tvContent.text = data.content
            // The placeholder gets the same text so its lineCount can be compared with the limit,
            // because tvContent's own line count is capped by the maxLines set in
            // updateExpandView.
            binding.tvContentPlaceholder.text = data.content

            Glide.with(binding.ivAvatar)
                .load(data.userIcon)
                .placeholder(R.mipmap.ic_default_avatar)
                .error(R.mipmap.ic_default_avatar)
                .into(binding.ivAvatar)

            binding.tvName.text = data.nickName
            binding.tvIp.text = data.address
            binding.tvTime.text = data.showTime
            binding.ivGender.setImageResource(
                if (data.sex == 1) R.mipmap.ic_gender_male
                else R.mipmap.ic_gender_female
            )

            // 延迟访问 lineCount（必须在 layout 完成后）
            binding.tvContentPlaceholder.post {
                updateExpandView(binding, data)
            }

            binding.tvExpand.clickWithTrigger {
                // Expand state is kept on the model rather than the holder, so it survives
                // recycling; the rebind that notifyItemChanged causes applies it again through
                // updateExpandView.
                data.expand = !data.expand
                notifyItemChanged(bindingAdapterPosition) // 只更新当前项
            }

            binding.btnRemove.clickWithTrigger {
                // bindingAdapterPosition is read when the tap happens, not at bind time, so it
                // follows moves since binding; RecyclerView reports NO_POSITION (-1) while the row
                // is being removed.
                removeClickListener?.invoke(bindingAdapterPosition, data)
            }

            binding.ivAvatar.clickWithTrigger {
                avatarClickListener?.invoke(bindingAdapterPosition, data)
            }

            binding.tvName.clickWithTrigger {
                // Name taps reuse the avatar's handler, so both paths reach avatarClickListener
                // the same way.
                binding.ivAvatar.performClick()
            }

            binding.btnRemove.visibility = if (data.isDoDel) View.VISIBLE else View.GONE
        }

        private fun updateExpandView(
            binding: ItemGuestBookBinding,
            data: GuestBookItemModel
        ) {
            val maxLines = 5
            binding.tvContent.maxLines = if (data.expand) Int.MAX_VALUE else maxLines
            // Example: a collapsed 7-line message is capped at 5 lines and shows the toggle (7 >
            // 5); once expanded it is unlimited and the toggle hides. A 3-line message never shows
            // the toggle.
            val hasMoreLines = binding.tvContentPlaceholder.lineCount > maxLines
            binding.tvExpand.visibility = if (!hasMoreLines || data.expand) View.GONE else View.VISIBLE
        }

    }

    class TopSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Views without an adapter position yield NO_POSITION and fall into the zero-offset
            // branch.
            val position = parent.getChildAdapterPosition(view)
            try {
                if (position == 0) {
                    // Only the first adapter item gets the 30dp top offset.
                    outRect.top = 30.dpToPxInt()
                } else {
                    outRect.top = 0 // 其他 item 无顶部间距
                }
            } catch (e: Exception) {

            }

        }
    }
}
