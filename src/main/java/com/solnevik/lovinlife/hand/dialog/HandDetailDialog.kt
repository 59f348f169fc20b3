/*
 * Shows a full-screen popup that lists the user's Hand entries three to a row and switches to a
 * detail view of one entry when a cell is tapped. onCreate wires the buttons and fills the list
 * through loadAddData, which reads HandDataManager into HandListAdapter. A cell tap goes through
 * showDetail, which sets showData and calls loadData to fetch any needed files and render it.
 * Delete and style changes post to apiService.postUserNotes and update HandDataManager only on
 * success. Launching another screen sets needReload, and onWindowFocusChanged then refreshes the
 * list and, in detail mode, the shown entry; the visibility of detailGroup versus allGroup decides
 * which mode is active.
 */
package com.solnevik.lovinlife.hand.dialog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogHandDetailAllItemLayoutBinding
import com.solnevik.lovinlife.databinding.DialogHandDetailLayoutBinding
import com.solnevik.lovinlife.hand.HandEditActivity
import com.solnevik.lovinlife.hand.data.Hand
import com.solnevik.lovinlife.hand.data.HandHelper
import com.solnevik.lovinlife.hand.data.HandStyle
import com.solnevik.lovinlife.hand.db.HandDataManager
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.lovinlife.scene.SceneMainActivity
import com.solnevik.lovinlife.utils.formatDate
import com.solnevik.lovinlife.utils.parseCalendar
import com.solnevik.lovinlife.utils.parseCalendar
import com.solnevik.lovinlife.widget.TipsDialog
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import app.net.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Delete, commit, loadAddData, loadData and the focus reload all return early unless ctx is a
 * BaseActivity, so the dialog only does useful work when opened from one.
 */
class HandDetailDialog(val ctx: Context) : FullScreenPopupView(ctx) {
    /**
     * Bound lazily to popupImplView, so it must first be read after the popup has inflated its
     * layout, which onCreate does.
     */
    val binding: DialogHandDetailLayoutBinding by lazy { DialogHandDetailLayoutBinding.bind(popupImplView) }
    val adapter by lazy { HandListAdapter() }
    /**
     * Entry in the detail view; it stays null until showDetail runs and is read by the edit,
     * delete and style-change paths.
     */
    var showData: Hand? = null
    /**
     * Set true in onCreate and not cleared anywhere in this class; it is one of the gates on the
     * focus-regain reload.
     */
    var showing: Boolean = false
    /**
     * Set whenever another screen or dialog is opened, and consumed on the next window focus gain.
     */
    var needReload: Boolean = false

    override fun onCreate() {
        super.onCreate()
        showing = true
        binding.edit.click {
            // Flagged before leaving, so that returning from the edit screen triggers
            // onWindowFocusChanged to reload.
            needReload = true
            val intent = Intent(ctx, HandEditActivity::class.java)
            intent.putExtra("date", showData?.date)
            // When logged out, the edit intent is not started; it is passed to the login screen as
            // the whenLaunchIntent extra.
            if (!AccountManager.isLoggedIn) {
                val loginIntent = Intent(ctx, LoginActivity::class.java)
                loginIntent.putExtra("whenLaunchIntent", intent)
                ctx.startActivity(loginIntent)
            } else {
                ctx.startActivity(intent)
            }
            Report.reportEvent("Journal_View_CK", "type" to "编辑")

            TDAnalyticsManager.trackUIClick("手帐查看界面 — 【编辑】按钮")
        }
        binding.change.click {
            Report.reportEvent("Journal_View_CK", "type" to "更换样式")
            TDAnalyticsManager.trackUIClick("手帐查看界面 — 【更换样式】按钮")
            // The chosen style comes back through commit, which applies it to showData and saves
            // it.
            HandStyleDialog(ctx, this@HandDetailDialog::commit)
                .showForDate(null)
        }
        // Only the visibility changes here; the list keeps whatever data it last loaded.
        binding.all.click {
            binding.detailGroup.visibility = View.GONE
            binding.allGroup.visibility = View.VISIBLE
            Report.reportEvent("Journal_View_CK", "type" to "全部手账")
            TDAnalyticsManager.trackUIClick("手帐查看界面 — 【返回列表】按钮")
            Report.reportEvent("Journal_List_IM")
        }
        binding.delete.click {
            // With nothing shown there is no date to delete, and the loading dialog and
            // lifecycleScope need a BaseActivity.
            if (showData == null || ctx !is BaseActivity<*>) {
                return@click
            }
            TipsDialog(ctx)
                .content("是否删除手账？")
                .okay("删除") {
                    ctx.showLoading()
                    ctx.lifecycleScope.launch(Dispatchers.IO) {
                        val json = JSONObject()
                        // A deletion is sent as an upload of empty Contents for the entry's date.
                        json.put("d", showData!!.date)
                        json.put("Contents", "")
                        // runCatching turns any thrown network error into a null result, which
                        // falls through to the failure toast.
                        val result = runCatching { apiService.postUserNotes(json) }.getOrNull()
                        withContext(Dispatchers.Main) {
                            ctx.hideLoading(false)
                            if (result != null && result.isSuccess) {
                                // 删除成功
                                if (showData != null) {
                                    HandDataManager.instance.delete(showData!!)
                                }
                                // On success the local copy is removed, then the list is reloaded
                                // and shown in place of the deleted entry.
                                loadAddData()
                                binding.detailGroup.visibility = GONE
                                binding.allGroup.visibility = VISIBLE
                            } else {
                                ToastUtils.show(
                                    ctx, "删除失败，请稍后重试"
                                )
                            }
                        }
                    }
                }
                .cancel("再想想")
                .show()
        }
        binding.back.click {
            dismiss()
        }
        binding.handView.editMode = false
        binding.handView.handDrag = binding.handDrag
        binding.handDrag.handView = binding.handView
        binding.allList.layoutManager = LinearLayoutManager(ctx)
        binding.allList.adapter = adapter
        // Any tap that reaches the root view closes the popup.
        binding.root.click { dismiss() }
        // Bottom padding keeps the tool buttons above the navigation bar with 40dp to spare.
        binding.toolGroup.setPadding(
            0,
            0,
            0,
            navigationBarHeight + 40.dpToPxInt()
        )
        // The popup always opens in list mode.
        binding.detailGroup.visibility = GONE
        binding.allGroup.visibility = VISIBLE
        loadAddData()
        TDAnalyticsManager.trackUILaunchOnce("手帐列表界面")
    }

    /**
     * Makes sure styles are available before the style picker opens; if none are cached it loads
     * them on IO and retries once, showing a network toast if the list is still empty.
     */
    private fun addHand() {
        Report.reportEvent("Tab_Journal_CK", "type" to "添加手帐")
        if (HandHelper.instance.getStyles().isNullOrEmpty()) {
            (context as BaseActivity<*>).lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    HandHelper.instance.loadHandStyle()
                }
                val styles = HandHelper.instance.getStyles()
                if (styles.isNullOrEmpty()) {
                    ToastUtils.show(context, "当前网络质量差，请检查网络")
                    return@launch
                }
                showStyleDialog()
            }
            return
        }
        showStyleDialog()
    }

    /**
     * Applies the style optimistically: showData gets the new style, the whole entry is uploaded,
     * and on success it is upserted locally and re-rendered; on failure the old style is put back.
     */
    private fun commit(it: HandStyle) {
        if (showData == null || ctx !is BaseActivity<*>) return
        val old = showData!!.styleModel
        showData!!.styleModel = it
        ctx.showLoading()
        ctx.lifecycleScope.launch(Dispatchers.Main) {
            val result: ApiResponse<String>? = withContext(Dispatchers.IO) {
                val json = JSONObject()
                json.put("d", showData!!.date)
                // Contents is the full JSON of showData, already carrying the new styleModel.
                json.put("Contents", JSON.toJSONString(showData))
                runCatching {
                    apiService.postUserNotes(json)
                }.getOrNull()
            }
            ctx.hideLoading(false)
            if (result != null && result.isSuccess) {
                // 提交成功
                HandDataManager.instance.upsert(showData!!.date, showData!!)
                // Passing false skips the download check, since only the style changed.
                loadData(false)
            } else {
                ToastUtils.show(ctx, "提交失败，请稍后重试")
                showData!!.styleModel = old
            }
        }
    }

    /**
     * Reads every stored entry off the main thread; updateData then puts the add placeholder in
     * front.
     */
    private fun loadAddData() {
        if (ctx is BaseActivity<*>) {
            ctx.lifecycleScope.launch(Dispatchers.Main) {
                val result = withContext(Dispatchers.IO) {
                    HandDataManager.instance.getAll()
                }
                adapter.updateData(result)
            }
        }
    }

    /**
     * Before rendering, each item of type 100 with a non-empty textStyle.path must have a local
     * file, found via getLocalPath or fetched with downloadFile. For example, with two such items
     * where the first is cached and the second download fails, the result is false, a toast shows
     * and nothing is redrawn.
     */
    private fun loadData(needCheckResource: Boolean = true) {
        if (showData == null || ctx !is BaseActivity<*>) return
        ctx.showLoading()
        ctx.lifecycleScope.launch(Dispatchers.Main) {
            val success = withContext(Dispatchers.IO) {
                // 资源下载
                if (needCheckResource) {
                    HandHelper.instance.run {
                        showData?.let {
                            if (!it.items.isNullOrEmpty()) {
                                for (item in it.items!!) {
                                    // Other item types need no file and are skipped.
                                    if (item.type == 100) {
                                        val url = item.textStyle?.path ?: continue
                                        if (url.isEmpty()) continue
                                        var localPath = getLocalPath(url)
                                        if (localPath.isNullOrEmpty()) {
                                            localPath = runCatching { downloadFile(url) }.getOrNull()
                                            if (localPath.isNullOrEmpty()) {
                                                // The first failed download ends the whole check at
                                                // once.
                                                return@withContext false
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return@withContext true
            }
            ctx.hideLoading(false)
            if (!success) {
                ToastUtils.show(ctx, "下载资源失败，请稍后重试")
                return@launch
            }
            val date = showData?.date
            // The stored date is parsed as yyyy-MM-dd and shown as yyyy.M.d, so leading zeros in
            // month and day are dropped.
            val calendar = if (showData != null && date != null) {
                date.parseCalendar("yyyy-MM-dd")
            } else {
                null
            }
            binding.date.text = calendar?.formatDate("yyyy.M.d")
            binding.title.text = showData?.title ?: ""
            binding.handView.loadHand(showData!!)
            val styleModel = showData!!.styleModel
            // The frame image is loaded only when a style is set; otherwise contentBg keeps its
            // previous image.
            if (styleModel != null) {
                Glide.with(ctx as FragmentActivity).load(showData!!.styleModel?.frame)
                    .into(binding.contentBg)
            }
        }
    }

    /**
     * Marks a reload so the list refreshes when focus returns after the picker; no commit callback
     * is passed here.
     */
    private fun showStyleDialog() {
        needReload = true
        HandStyleDialog(context).showForDate(null)
    }

    /**
     * Always switches to detail mode, but skips reporting and reloading when hand equals the
     * current showData by ==.
     */
    private fun showDetail(hand: Hand?) {
        binding.detailGroup.visibility = VISIBLE
        binding.allGroup.visibility = GONE
        if (showData == hand) return
        Report.reportEvent("Journal_View_IM")
        TDAnalyticsManager.trackUILaunchOnce("手帐查看界面")
        showData = hand
        loadData()
    }

    /**
     * One list row of three cells; the entry at index 0 of the adapter is the placeholder, so the
     * add cell is only ever cell 0 of the first row.
     */
    inner class AllItemHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout
                    .dialog_hand_detail_all_item_layout, parent, false
            )
        ) {
        val binding: DialogHandDetailAllItemLayoutBinding =
            DialogHandDetailAllItemLayoutBinding.bind(itemView)
        var hand0: Hand? = null
        var hand1: Hand? = null
        var hand2: Hand? = null

        init {
            binding.itemGroup0.click {
                Report.reportEvent("Journal_List_CK", "type" to "点击手账")
                val date = hand0?.date
                // An empty date marks the placeholder, which opens the add flow rather than a
                // detail view.
                if (date.isNullOrEmpty()) {
                    TDAnalyticsManager.trackUIClick("手帐列表界面 — 【添加手帐】按钮")
                    addHand()
                } else {
                    TDAnalyticsManager.trackUIClick("手帐列表界面 — 【点击手帐】按钮")
                    showDetail(hand0)
                }
            }
            binding.itemGroup1.click {
                Report.reportEvent("Journal_List_CK", "type" to "点击手账")
                TDAnalyticsManager.trackUIClick("手帐列表界面 — 【点击手帐】按钮")
                showDetail(hand1)
            }
            binding.itemGroup2.click {
                Report.reportEvent("Journal_List_CK", "type" to "点击手账")
                TDAnalyticsManager.trackUIClick("手帐列表界面 — 【点击手帐】按钮")
                showDetail(hand2)
            }
        }

        /**
         * Stores the three entries for the click handlers and fills each cell; a null entry makes
         * its cell INVISIBLE, so the row keeps its three-column spacing.
         */
        fun bindHands(item0: Hand?, item1: Hand?, item2: Hand?) {
            this.hand0 = item0
            this.hand1 = item1
            this.hand2 = item2
            if (item0 != null) {
                binding.itemGroup0.visibility = VISIBLE
                if (item0.date.isNullOrEmpty()) {
                    binding.itemDate0.text = ""
                    binding.itemContent0.text = "添加"
                    // Loading an empty model makes Glide show the add icon and replaces any image
                    // left from a recycled row.
                    Glide.with(itemView)
                        .load("")
                        .placeholder(R.mipmap.ic_hand_add_list_icon)
                        .error(R.mipmap.ic_hand_add_list_icon)
                        .into(binding.itemImage0)
                } else {
                    // Unlike loadData, this calls parseCalendar without an explicit pattern.
                    val date = item0.date?.parseCalendar()
                    binding.itemDate0.text = date?.formatDate("yyyy.M.d")
                    binding.itemContent0.text = item0.title
                    // An entry without a style loads an empty model, which clears the cell's
                    // image.
                    val icon = item0.styleModel?.icon ?: ""
                    Glide.with(itemView)
                        .load(icon)
                        .into(binding.itemImage0)
                }
            } else {
                binding.itemGroup0.visibility = INVISIBLE
            }
            if (item1 != null) {
                binding.itemGroup1.visibility = VISIBLE
                val date = item1.date?.parseCalendar()
                binding.itemDate1.text = date?.formatDate("yyyy.M.d")
                binding.itemContent1.text = item1.title
                val icon = item1.styleModel?.icon ?: ""
                Glide.with(itemView)
                    .load(icon)
                    .into(binding.itemImage1)
            } else {
                binding.itemGroup1.visibility = INVISIBLE
            }
            if (item2 != null) {
                binding.itemGroup2.visibility = VISIBLE
                val date = item2.date?.parseCalendar()
                binding.itemDate2.text = date?.formatDate("yyyy.M.d")
                binding.itemContent2.text = item2.title
                val icon = item2.styleModel?.icon ?: ""
                Glide.with(itemView)
                    .load(icon)
                    .into(binding.itemImage2)
            } else {
                binding.itemGroup2.visibility = INVISIBLE
            }
        }
    }

    inner class HandListAdapter : RecyclerView.Adapter<AllItemHolder>() {
        /**
         * Flat list of entries; row p shows indices 3p, 3p+1 and 3p+2.
         */
        val hands = ArrayList<Hand>()

        // First cell of the list, shown as the "add" entry
        val placeholder = Hand()

        /**
         * Out-of-range indices give null, which bindHands turns into an invisible cell.
         */
        fun getHandAt(index: Int): Hand? {
            return if (index in 0 until hands.size) {
                hands[index]
            } else {
                null
            }
        }

        override fun onBindViewHolder(holder: AllItemHolder, position: Int) {
            // Row 1, for example, binds indices 3, 4 and 5.
            val index = position * 3
            holder.bindHands(
                getHandAt(index),
                getHandAt(index + 1),
                getHandAt(index + 2)
            )
        }

        override fun getItemCount(): Int {
            // Rows are the list size divided by three, rounded up: the placeholder plus 4 entries
            // makes 5, so 5/3 = 1 with remainder 2 gives 2 rows, and the second row hides its
            // third cell.
            val count = hands.size / 3
            return (if (hands.size % 3 > 0) {
                count + 1
            } else {
                count
            })
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllItemHolder {
            return AllItemHolder(parent)
        }

        /**
         * The placeholder is re-added first every time, so a null or empty result still yields one
         * row holding only the add cell.
         */
        fun updateData(items: List<Hand>?) {
            hands.clear()
            hands.add(placeholder)
            if (items != null) {
                hands.addAll(items)
            }
            // The whole list is redrawn because rows regroup when the count changes.
            notifyDataSetChanged()
        }

    }

    /**
     * Shows this popup without a shadow background.
     */
    fun showPopup() {
        XPopup.Builder(context).hasShadowBg(false)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_hand_detail_layout
    }

    /**
     * Runs the deferred reload when the window regains focus after a screen opened from here;
     * needReload is cleared first so one return triggers one reload.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (ctx !is BaseActivity<*>) return
        if (hasFocus && showing && needReload) {
            needReload = false
            // In detail mode the entry is re-read by date so edits made elsewhere appear;
            // showDetail still skips rendering if the result equals showData.
            if (showData != null && binding.detailGroup.visibility == VISIBLE) {
                ctx.lifecycleScope.launch(Dispatchers.Main) {
                    val data = withContext(Dispatchers.IO) {
                        HandDataManager.instance.getByDate(showData!!.date)
                    }
                    showDetail(data)
                }
            }
            // The list is refreshed in either mode so it matches storage.
            loadAddData()
        }
    }

    /**
     * Reports the close against whichever mode is visible, and lets SceneMainActivity run
     * postHandGuide before the popup closes.
     */
    override fun dismiss() {
        if (binding.detailGroup.visibility == VISIBLE) {
            Report.reportEvent("Journal_View_CK", "type" to "关闭")
            TDAnalyticsManager.trackUIClick("手帐查看界面 — 【关闭】按钮")
        } else {
            Report.reportEvent("Journal_List_CK", "type" to "关闭")
            TDAnalyticsManager.trackUIClick("手帐列表界面 — 【关闭】按钮")
        }
        if (ctx is SceneMainActivity) {
            ctx.postHandGuide()
        }
        super.dismiss()
    }
}
