package com.solnevik.lovinlife.hand.dialog

import android.content.Context
import android.content.Intent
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
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogHandStyleItemLayoutBinding
import com.solnevik.lovinlife.databinding.DialogHandStyleLayoutBinding
import com.solnevik.lovinlife.hand.HandEditActivity
import com.solnevik.lovinlife.hand.data.HandHelper
import com.solnevik.lovinlife.hand.data.HandStyle
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.util.ToastUtils

/**
 * callback, when given, takes the picked style in place of opening HandEditActivity.
 */
class HandStyleDialog(context: Context,val callback: ((HandStyle) -> Unit)? = null) : BottomPopupView(context) {
    val binding by lazy { DialogHandStyleLayoutBinding.bind(popupImplView) }
    var handStyleList: ArrayList<HandStyle>? = null
    var date: String? = null
    val adapter = StyleAdapter()

    override fun onCreate() {
        super.onCreate()
        // The list is read once here, before the adapter is attached; later changes to it are
        // never announced to the adapter.
        handStyleList = HandHelper.getInstanceLazy().getStyles()
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = adapter
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_hand_style_layout
    }

    fun showForDate(date: String?) {
        this.date = date
        XPopup.Builder(context)
            .hasShadowBg(false)
            .asCustom(this)
            .show()
    }
    val runnable = Runnable { openVipCenter(context) }
    // Opens the VIP center a moment after the member-only hint was shown
    private fun postRunnableDelayed() {
        // Removing before posting means repeated taps restart the 2 s wait and leave at most one
        // VIP center launch queued.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable,2000L)
    }
    private fun openVipCenter(context:Context) {
        VipCenterActivity.startVipCenter(context, true, "NoteStyleMember")
    }
    override fun onDismiss() {
        // Clears any queued VIP center launch first, so it cannot fire once dismiss() has run.
        handler.removeCallbacks(runnable)
        super.onDismiss()
    }
    inner class StyleAdapter:RecyclerView.Adapter<StyleHolder>(){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleHolder {
            return StyleHolder(parent)
        }

        override fun onBindViewHolder(holder: StyleHolder, position: Int) {
            holder.bindStyle(handStyleList?.get(position))
        }

        override fun getItemCount(): Int {
            // A null list shows an empty grid.
            return handStyleList?.size ?: 0
        }
    }
    inner class StyleHolder(parent:ViewGroup):RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dialog_hand_style_item_layout, parent, false)) {
        val binding = DialogHandStyleItemLayoutBinding.bind(itemView)
        /**
         * Set on each bind so the click listener from init acts on the style of the row as
         * currently bound.
         */
        var style: HandStyle? = null
        init {
            binding.root.click {
                style?.run {
                    // Member-only styles (isMember() == 1) stop here for non-VIP users: only the
                    // hint and the delayed VIP center run, with no report and no dismiss().
                    if (isMember == 1 && !AccountManager.isVip) {
                        ToastUtils.show(binding.root.context,"如需会员手帐本样式，请开通会员")
                        postRunnableDelayed()
                        return@click
                    }
                    Report.reportEvent("Journal_Used_AMT", "type" to getTitle())
                    // With a callback, the style goes to it and login state is never checked on
                    // this path.
                    if (this@HandStyleDialog.callback != null) {
                        this@HandStyleDialog.callback.invoke(this)
                        this@HandStyleDialog.dismiss()
                        return@click
                    }
                    val context = this@HandStyleDialog.binding.root.context
                    // Logged-out users go to login first, carrying the same editor intent under
                    // "whenLaunchIntent" with the same "date" and "hand_style" extras as the
                    // logged-in branch.
                    if(!AccountManager.isLoggedIn){
                        val handStyleEditIntent = Intent(context, HandEditActivity::class.java)
                        handStyleEditIntent.putExtra("date", this@HandStyleDialog.date)
                        handStyleEditIntent.putExtra("hand_style", this)

                        val loginIntent = Intent(context, LoginActivity::class.java)
                        loginIntent.putExtra("whenLaunchIntent", handStyleEditIntent)
                        context.startActivity(loginIntent)
                    } else {
                        val intent = Intent(context, HandEditActivity::class.java)
                        intent.putExtra("date", this@HandStyleDialog.date)
                        intent.putExtra("hand_style", this)
                        context.startActivity(intent)
                    }
                    this@HandStyleDialog.dismiss()
                }
            }
        }
        fun bindStyle(style: HandStyle?) {
            this.style = style
            // A null style leaves a recycled row showing its old image, tag and title, and taps on
            // it do nothing.
            style?:return
            Glide.with(itemView).load(style.getIcon()).into(binding.itemImage)
            binding.memberTag.isVisible = style.isMember == 1
            binding.itemTitle.text = style.getTitle()
        }
    }

}
