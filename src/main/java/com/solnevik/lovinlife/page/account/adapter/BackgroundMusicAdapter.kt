/*
 * Lists background-music tracks and keeps the track being previewed (isListening) apart from the
 * track saved as chosen (isCheck). Tapping a row plays the track through BackgroundMusicManager.
 * selectMusic saves the track to Configure only when it is free or the user is a VIP. Locked VIP
 * tracks show an upgrade button that leads to the VIP center.
 */
package com.solnevik.lovinlife.page.account.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solnevik.base.Report
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.hide
import com.solnevik.core.utils.ext.show
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ItemBgMusicBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.manager.BackgroundMusicManager
import com.solnevik.lovinlife.page.account.model.BackGroundMusicModel
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.thinkingdata.TDAnalyticsManager

class BackgroundMusicAdapter : BaseRecyclerAdapter<BackGroundMusicModel>() {



    /**
     * Set to true once any track has been checked through selectMusic, and never reset in this
     * adapter.
     */
    var selected = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The type check guards the cast, and onCreateViewHolder here only creates ItemHolder.
        if (holder is ItemHolder) holder.bindItem(getData(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBgMusicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    /**
     * Marks [model] as listening; it only becomes the checked music if it is free or the user is a VIP.
     */
    fun selectMusic(model: BackGroundMusicModel?){
         // Every row's isListening is rewritten, so at most one track is listening, and passing
         // null clears them all.
         data.forEach {
             it.isListening = model == it
             // For a non-VIP, a VIP track only becomes the listening track, and the earlier
             // checked track keeps its check. For example, with A checked, tapping VIP track B
             // leaves A checked and B listening.
             if(model == it && (it.vip() && AccountManager.isVip || !it.vip())){
                 data.forEach { item ->
                     item.isCheck = false
                 }
                 it.isCheck = true
                 selected = true
                 // The whole list, including the new check, is saved each time a track is
                 // accepted.
                 Configure.setBackgroundMusicList(data)
             }
         }
         // A full refresh is needed because the previously listening and checked rows change as
         // well.
         notifyDataSetChanged()

    }

    /**
     * Returns the first listening track, or null when none is listening or the list is empty.
     */
    fun findListening(): BackGroundMusicModel?{
        for (item in data) {
            if (item.isListening) return item
        }
        return null
    }

    inner class ItemHolder(binding: ItemBgMusicBinding) :
        BaseRecyclerAdapter.BindingViewHolder<BackGroundMusicModel, ItemBgMusicBinding>(binding) {

        override fun bindItem(data: BackGroundMusicModel) {
            binding.tvName.text = data.title

            Glide.with(binding.ivIcon).load(data.icon).into(binding.ivIcon)

            binding.ivTagVip.isVisible = data.vip()


            binding.ivCheck.isVisible = data.isCheck
            if (data.isListening) {
                binding.tvName.setTextColor(Color.parseColor("#904343"))
                binding.tvName.setBackgroundResource(R.mipmap.bg_bg_music_focus)
            } else {
                binding.tvName.setTextColor(Color.parseColor("#544D91"))
                binding.tvName.background = null
            }


            // The upgrade button shows only for VIP tracks when the account is not VIP.
            if (data.vip() && !AccountManager.isVip) {
                binding.btnVip.show()
            } else {
                binding.btnVip.hide()
            }

            // The audition tag marks a track that is being previewed but not saved, such as a
            // locked VIP track a non-VIP is trying.
            binding.tvTagAudition.isVisible = data.isListening && !data.isCheck

            binding.btnVip.clickWithTrigger{
                // Both click handlers ignore taps while background music is disabled in Configure.
                if(!Configure.isEnableBackgroundMusic()) return@clickWithTrigger
                Report.reportEvent("Personal_BGM_CK", "type" to data.title.orEmpty())
                TDAnalyticsManager.trackUIClick("个人中心 — 背景音乐 — 【去开通】按钮")
                VipCenterActivity.startVipCenter(binding.root.context, true, "BgmMember")
            }

            binding.root.clickWithTrigger{
                if(!Configure.isEnableBackgroundMusic()) return@clickWithTrigger
                // The saved-track event fires only when an unchecked track passes the same VIP
                // rule selectMusic uses, so tapping the already checked track sends nothing.
                if(!data.isCheck){
                    if(data.vip() && AccountManager.isVip || !data.vip()){
                        TDAnalyticsManager.trackBackgroundMusicSaved(data.title)
                    }
                }

                selectMusic(data)
                // Every tapped track is played, including a locked VIP track that selectMusic did
                // not check, which is how previews are heard.
                BackgroundMusicManager.getInstance().play(data)
            }
        }
    }

}
