/*
 * Shows ticket skins in a two-column grid inside a full-screen popup, loading them from the server
 * when the popup is created. showPopup stores the change callback and displays the popup. onCreate
 * wires the back button and grid, then initData fills TicketAdapter and toggles the empty view.
 * Each TicketHolder marks the skin whose id matches the in-use id, and tapping a skin opens a
 * detail popup whose callback runs changeCallback and closes this list.
 */
package com.solnevik.lovinlife.page.account.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.TicketSkinListPageItemLayoutBinding
import com.solnevik.lovinlife.databinding.TicketSkinListPageLayoutBinding
import com.solnevik.lovinlife.net.apiService
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lxj.xpopup.interfaces.XPopupCallback

class TicketSkinListPop(val ctx: Context) : FullScreenPopupView(ctx) {

    val binding by lazy {
        TicketSkinListPageLayoutBinding.bind(popupImplView)
    }

    val adapter by lazy {
        TicketAdapter()
    }

    /**
     * Set by showPopup and invoked from the detail popup's callback in onItemClick; when null,
     * nothing outside this popup is notified.
     */
    var changeCallback : (() -> Unit)? = null

    /**
     * 返回点击事件
     */
    private fun onBackClick(v: View) {
        dismiss()
    }

    fun showPopup(callback : (() -> Unit)? = null,listener: XPopupCallback?=null) {
        changeCallback = callback
        // The listener is handed to XPopup as given, so passing null simply registers no lifecycle
        // callback.
        XPopup.Builder(context).hasShadowBg(false).setPopupCallback(listener).popupAnimation(PopupAnimation.TranslateAlphaFromBottom).asCustom(this).show()
    }

    override fun onCreate() {
        binding.apply {
            ivBack.setOnClickListener(this@TicketSkinListPop::onBackClick)
            recyclerView.layoutManager = GridLayoutManager(ctx, 2)
            recyclerView.adapter = adapter
        }
        initData()

        binding.empty.apply {
            // Color 0 is fully transparent, so the empty view shows the popup's own background
            // behind its text.
            root.setBackgroundColor(0)
            tvText.text = "暂无数据"
        }
        TDAnalyticsManager.trackUILaunch("小票皮肤页")
    }

    fun initData(){
        lifecycleScope.launch {
            val apiResult = withContext(Dispatchers.IO){
                // runCatching turns any thrown error into null, so a network exception and an
                // unsuccessful result both end in the else branch.
                kotlin.runCatching {
                    apiService().fetchSkins()
                }.getOrNull()
            }

            if (apiResult != null && apiResult.isSuccess){
                adapter.replaceData(apiResult.data)

                // 无数据时显示空视图
                binding.empty.root.isVisible = adapter.itemCount <= 0
            }else{
                binding.empty.root.isVisible = true
                // Uses the server message only when it is non-null and non-empty; otherwise a
                // fixed network-error text is shown.
                val message = apiResult?.message.takeIf {
                    !it.isNullOrEmpty()
                } ?: "网络异常请稍后重试"
                ctx.showToast(message)
            }
        }
    }

    override fun getImplLayoutId(): Int  = R.layout.ticket_skin_list_page_layout

    inner class TicketAdapter : RecyclerView.Adapter<TicketHolder>() {

        private val  dataList = JSONArray()

        /**
         * Read once, when the lazy adapter is first built during onCreate, so a style change made
         * later is not reflected by this adapter instance.
         */
        private val useId = TicketStyle.id

        fun getDataList(): JSONArray = dataList

        fun getUseId(): Int = useId

        override fun onBindViewHolder(holder: TicketHolder, position: Int) {
            val item = dataList.getJSONObject(position)
            holder.bind(item,useId)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketHolder {
            return TicketHolder(parent)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun replaceData(list: JSONArray?) {
            dataList.clear()
            // A null or empty list leaves dataList cleared, so itemCount becomes 0 and initData
            // shows the empty view.
            if (list != null && !list.isEmpty()) {
                dataList.addAll(list)

            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = dataList.size
    }

    inner class TicketHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ticket_skin_list_page_item_layout, parent, false)
        ) {

        /**
         * Kept because the click listener is attached once in init, and a recycled holder must act
         * on the item it was last bound to.
         */
        var item : JSONObject? = null

        val binding2 = TicketSkinListPageItemLayoutBinding.bind(itemView)

        init {
            binding2.apply {
                root.setOnClickListener(this@TicketHolder::onItemClick)
            }
        }

        private fun onItemClick(view : View) {
            item?.let {
                // The lambda notifies the caller through changeCallback and then dismisses this
                // list popup, not the detail popup.
                TicketDetailPop(ctx).showDetail(it){
                    changeCallback?.invoke()
                    dismiss()
                }
            }
        }

        @SuppressLint("CheckResult")
        fun bind(item: JSONObject,useId : Int) {
            this.item = item
            Glide.with(binding2.root).load(item.getString("showImg"))
                .into(binding2.itemImage)

            val type = item.getIntValue("type")

            // Example: with useId 5, an item with id 5 shows only the in-use tag and returns
            // before the type is checked; an item with id 6 and type 1 shows itemTag with the
            // second image.
            if (useId == item.getIntValue("id")){
                binding2.itemTag.isVisible = false
                binding2.itemUseTag.isVisible = true
                return
            }
            binding2.itemUseTag.isVisible = false
            binding2.itemTag.isVisible = true

            // Type 0 and type 1 each select a different tag image; any other type hides the tag
            // entirely.
            when(type){
                0 ->{
                    binding2.itemTag.setImageResource(R.mipmap.ic_ticket_tag_free)
                }1->{
                binding2.itemTag.setImageResource(R.mipmap.ic_ticket_tag_vip)
            }else ->{
                    binding2.itemTag.isVisible = false
            }
            }
        }

    }
}
