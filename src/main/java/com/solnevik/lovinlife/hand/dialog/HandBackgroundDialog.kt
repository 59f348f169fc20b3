/*
 * A bottom popup that lists hand-journal backgrounds in a four-column grid and reports each pick
 * through a callback. show stores the callback and displays the popup via XPopup, and onCreate
 * then loads the list, seeds the selection from cur and attaches the adapter. Tapping an owned
 * item selects it at once, while an unowned one opens a reward video dialog and is selected only
 * from that dialog's callback. itemSelect is shared by every holder, so each change rebinds the
 * whole grid.
 */
package com.solnevik.lovinlife.hand.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.solnevik.base.Report
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogHandBackgroundItemLayoutBinding
import com.solnevik.lovinlife.databinding.DialogHandBackgroundLayoutBinding
import com.solnevik.lovinlife.hand.data.HandBackground
import com.solnevik.lovinlife.hand.data.HandHelper
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.scene.dialog.VideoPayDialog
import com.solnevik.lovinlife.utils.RewardManager

class HandBackgroundDialog(
    context: Context,
    val cur: HandBackground? = null
) : BottomPopupView(context) {

    val binding by lazy { DialogHandBackgroundLayoutBinding.bind(popupImplView) }
    val adapter = BackgroundAdapter()

    var handBackground: ArrayList<HandBackground>? = null
    var itemSelect: HandBackground? = null
    var callback: ((HandBackground) -> Unit)? = null
    /**
     * Snapshot of the VIP flag, compared in onWindowFocusChanged to decide whether the grid needs
     * rebinding.
     */
    var memberState = AccountManager.isVip

    override fun onCreate() {
        super.onCreate()
        Report.reportEvent("Journal_Background_IM")
        // Until this runs the list is null and the adapter reports zero items.
        handBackground = HandHelper.instanceLazy.getBackgrounds()
        itemSelect = cur
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.adapter = adapter
        // Save only closes the popup, because each pick has already been sent through the callback
        // when it was tapped.
        binding.save.click {
            dismiss()
        }
    }

    fun show(callBack: (HandBackground) -> Unit) {
        // Without a callback, taps still update the selection but nothing outside the popup is
        // notified.
        this.callback = callBack
        XPopup.Builder(context)
            .hasShadowBg(false)
            .asCustom(this).show()
    }

    /**
     * When focus returns and the VIP flag differs from the snapshot, every item is rebound so the
     * video tag and selection marker are re-evaluated.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val state = AccountManager.isVip
        if (memberState == state) {
            return
        }
        memberState = state
        adapter.notifyDataSetChanged()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_hand_background_layout

    inner class BackgroundAdapter : RecyclerView.Adapter<BackgroundHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundHolder {
            return BackgroundHolder(parent)
        }

        override fun getItemCount(): Int {
            return handBackground?.size ?: 0
        }

        override fun onBindViewHolder(holder: BackgroundHolder, position: Int) {
            holder.bind(handBackground?.get(position))
        }

    }

    inner class BackgroundHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.dialog_hand_background_item_layout,
            parent,
            false
        )
    ) {

        var background: HandBackground? = null
        val binding = DialogHandBackgroundItemLayoutBinding.bind(itemView)

        fun bind(background: HandBackground?) {
            // Kept on the holder for the click handler, and a null item leaves the previous image
            // in place.
            this.background = background
            if (background == null) return
            Glide.with(itemView).load(background.icon).into(binding.itemImage)
            binding.itemSelectTag.isVisible = isItemSelected()
            binding.videoTag.isVisible = background.haved().not()
        }

        // Matches the selected item by code, ignoring case
        fun isItemSelected(): Boolean {
            itemSelect ?: return false
            // A null or empty code never counts as selected, so items without codes cannot all
            // show the marker.
            background?.code.isNullOrEmpty() && return false
            return background?.code.equals(itemSelect?.code, true)
        }

        init {
            binding.root.clickWithTrigger {
                // A tap on a holder that has not been bound yet is ignored.
                background ?: return@clickWithTrigger
                if (!background!!.haved()) {
                    // The item is not owned yet, so it is offered through a reward video and
                    // handled only in the success callback.
                    VideoPayDialog(context).showDialog(
                        RewardManager.typeFive,
                        "",
                        background!!.code,
                        background!!.title,
                        "Notebg_ad_member"
                    ) {
                        // Marks the item as owned so the reward is not asked for again while this
                        // list is in use.
                        background!!.hasOwn = true
                        Report.reportEvent("Journal_Background_AMT", "type" to background?.title.orEmpty())
                        callback?.invoke(background!!)
                        itemSelect = background
                        // The whole list is refreshed because the previously selected holder must
                        // also clear its marker.
                        adapter.notifyDataSetChanged()
                    }
                    // Returning here stops the locked item from being selected before the video
                    // completes.
                    return@clickWithTrigger
                }
                Report.reportEvent("Journal_Background_AMT", "type" to background?.title.orEmpty())
                callback?.invoke(background!!)
                itemSelect = background
                adapter.notifyDataSetChanged()
            }
        }
    }
}
