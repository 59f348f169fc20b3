/*
 * Shows two scrollable lists of dated rooms and switches between them with a tab view placed in
 * the top function bar. The "all" list is driven by HousePreviewAdapter, and the "mine" list shows
 * the dates returned by SceneDataManager.getSyncedDates. When the "select_mark" intent extra is
 * true, tapping a date saves the cached scenes under that date, asking for confirmation if a scene
 * already exists there. Otherwise the tap opens SceneMainMarkActivity. Both lists share one click
 * handler and one scroll-state listener that slides the two floating buttons away while scrolling.
 * Resume and scene-data events mark layout items for recycle so the lists redraw, and a one-time
 * beginner guide runs after the initial loading delay.
 */
package com.solnevik.lovinlife.page.imprint

import android.content.Intent
import com.zackratos.ultimatebarx.ultimatebarx.statusBarHeight
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.MarginLayoutParamsCompat
import androidx.lifecycle.lifecycleScope
import app.highlight.Gravity
import highlight.Guide
import highlight.Margin
import com.quarotra.highlightpro.HighlightPro
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.hide
import com.solnevik.core.utils.ext.invisible
import com.solnevik.core.utils.ext.show
import com.solnevik.core.utils.ext.showToast
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityImprintPageBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import com.solnevik.lovinlife.page.imprint.adapter.DateListAdapter
import com.solnevik.lovinlife.page.imprint.adapter.HousePreviewAdapter
import com.solnevik.lovinlife.page.imprint.dialog.CommonTipsDialog
import com.solnevik.lovinlife.page.imprint.widget.ImprintTabSwitchView
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.lovinlife.scene.SceneMainMarkActivity
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.db.SceneDataManager
import com.solnevik.lovinlife.share.dialog.ShareDialog
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.lovinlife.utils.PageAnimations
import com.solnevik.lovinlife.widget.hive.HiveLayoutManager
import com.solnevik.thinkingdata.TDAnalyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scroll.addScrollStateListener
import java.util.Calendar

class ImprintPageActivity : BaseActivity<ActivityImprintPageBinding>() {

    override fun createBinding(): ActivityImprintPageBinding {
        return ActivityImprintPageBinding.inflate(layoutInflater)
    }

    /**
     * TAB_ALL and tabMine are the indexes the tab switch reports and that listModel stores, and
     * switchTab's when handles only these two values.
     */
    private val TAB_ALL = 0
    private val tabMine = 1
    /**
     * Read from the intent in initView and cleared after a successful save, so later taps open the
     * scene page instead of saving again.
     */
    private var selectMode = false

    /**
     * Each adapter is built with the same layout manager instance that its init method installs on
     * the matching RecyclerView.
     */
    private val allAdapter by lazy {
        HousePreviewAdapter(allLayoutManager)
    }

    private val allLayoutManager by lazy {
        HiveLayoutManager(binding.rvAll)
    }

    private val mineAdapter by lazy {
        DateListAdapter(mineLayoutManager)
    }
    private val mineLayoutManager by lazy {
        HiveLayoutManager(binding.rvMine)
    }

    /**
     * The account refresh runs in a coroutine and does not block the redraw logic below.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            AccountManager.refresh()
        }
        // On the first resume the lists were just built in initView, so only later resumes force
        // the all-list items to be rebuilt.
        if (!firstLaunch) {
            if (allAdapter.itemCount > 0) {
                allLayoutManager.markAllForRecycle()
            }
        }
        // Runs on every resume, including the first, which is how the mine tab gets its initial
        // data.
        refreshMineTabData()
        firstLaunch = false

    }


    /**
     * Both observers are bound to this activity's lifecycle, so callbacks stop when it is
     * destroyed.
     */
    override fun observeLoginState() {
        super.observeLoginState()
        AccountManager.userLiveData.observe(
            this
        ) {
            onUserInfoChanged(it)
        }
        SceneDataHelper.instance.refreshTrigger.observe(
            this
        ) {
            onSceneDataChanged(it)
        }
    }

    /**
     * The emitted model is not passed on; the top bar re-reads the user info itself.
     */
    private fun onUserInfoChanged(data: UserInfoModel?) {
        binding.topFunctionBar.refreshUserInfo()
    }

    /**
     * Any change in scene data redraws the whole all list regardless of which date changed; the
     * mine list is not touched here.
     */
    private fun onSceneDataChanged(date: String) {
        allLayoutManager.markAllForRecycle()
    }

    /**
     * selectMode is read before initBackHome because that method picks the back button label from
     * it.
     */
    override fun initView() {
        super.initView()
        selectMode = intent.getBooleanExtra("select_mark", false)
        Report.reportEvent("Homepage_IM")
        TDAnalyticsManager.trackUILaunch("印记列表")
        initAllList()
        initMineList()
        initTopFunctionBar()
        initBackToNow()
        initBackHome()
    }

    private fun initAllList() {
        binding.rvAll.layoutManager = allLayoutManager
        // Horizontal padding is 20dp on each side, the top padding equals the status bar height,
        // and the bottom padding is 200dp.
        allLayoutManager.setContentPadding(
            20.dpToPxInt(),
            statusBarHeight,
            20.dpToPxInt(),
            200.dpToPxInt()
        )
        binding.rvAll.adapter = allAdapter
        // The loading dialog stays up for a fixed 1000 ms, then the list focuses today's index and
        // the guide check runs.
        showLoading("场景搭建中...")
        lifecycleScope.launch {
            delay(1000)
            withContext(Dispatchers.Main) {
                hideLoading()
                allLayoutManager.setFocusPosition(
                    allAdapter.getDayIndex(Calendar.getInstance())
                )
                buildBeginnerGuide()
            }
        }
        // Only the all list reports this click event before the shared handling.
        allAdapter.itemClickListener = { _, date ->
            Report.reportEvent("Homepage_Room_CK")
            handleAdapterItemClick(date)
        }
        // Selecting a room keeps the top bar's calendar in step with the list.
        allAdapter.itemSelectListener = { _, data ->
            binding.topFunctionBar.setCalendar(data)
        }

        // Reports one slide event each time the scroll state returns to 0.
        binding.rvAll.addScrollStateListener {
            if (it == 0) {
                Report.reportEvent("Homepage_Slide")
            }
        }

        // The same listener instance is attached to both lists, so either one moves the floating
        // buttons.
        binding.rvAll.addScrollStateListener(dragScrollStateListener)

    }

    /**
     * The date is formatted as yyyy-MM-dd and used as the scene key. The future check compares
     * against the current instant, including the time of day.
     */
    private fun handleAdapterItemClick(date: Calendar) {
        val dateStr = DateUtils.formatDate(date, "yyyy-MM-dd")
        if (selectMode) {
            if (date.after(Calendar.getInstance())) {
                "仅可保存今天及之前的日期".showToast()
                return
            }
            // When a scene already exists for the date, saving waits for the dialog's positive
            // button. Otherwise it saves at once, and both branches run the same follow-up steps.
            SceneDataManager.instance.let {
                if (it.hasScene(dateStr)) {
                    CommonTipsDialog.CommonTipsDialogBuilder(getContext())
                        .setContent("是否覆盖印记于 ${dateStr} 房间？")
                        .configureNegative("取消")
                        .configurePositive("覆盖印记") {
                            // After saving, both lists are redrawn, select mode ends, and the back
                            // button is relabeled. The mine data is reloaded here only while the
                            // all tab is shown.
                            SceneDataManager.instance.saveCachedScenes(dateStr)
                            allLayoutManager.markAllForRecycle()
                            mineLayoutManager.markAllForRecycle()
                            selectMode = false
                            initBackHome()
                            if (listModel == TAB_ALL) {
                                refreshMineTabData()
                            }

                            TDAnalyticsManager.track("stamp_success_amt")
                        }.dialog.show()
                } else {
                    it.saveCachedScenes(dateStr)
                    allLayoutManager.markAllForRecycle()
                    mineLayoutManager.markAllForRecycle()
                    selectMode = false
                    initBackHome()
                    if (listModel == TAB_ALL) {
                        refreshMineTabData()
                    }

                    TDAnalyticsManager.track("stamp_success_amt")
                }
            }
        } else {
            // In view mode, a tap opens the scene page for that date, and its return triggers
            // onResume's redraw.
            SceneMainMarkActivity.start(this, date)
        }
    }

    /**
     * Unlike the all list, a click here sends no report event.
     */
    private fun initMineList() {
        binding.rvMine.layoutManager = mineLayoutManager

        // The top padding is 100dp larger than the all list's, on top of the status bar height.
        mineLayoutManager.setContentPadding(
            20.dpToPxInt(),
            statusBarHeight + 100.dpToPxInt(),
            20.dpToPxInt(),
            200.dpToPxInt()
        )

        binding.rvMine.adapter = mineAdapter

        mineAdapter.itemClickListener = { _, date ->
            handleAdapterItemClick(date)
        }
        mineAdapter.itemSelectListener = { _, date ->
            binding.topFunctionBar.setCalendar(date)
        }
        binding.rvMine.addScrollStateListener(dragScrollStateListener)
    }

    /**
     * Stays true until the end of the first onResume.
     */
    private var firstLaunch = true
    //当前选中的是“全部”tab  还是 “我的”tab
    private var listModel = TAB_ALL

    /**
     * The date picker always refocuses the all list, whichever tab is visible. Sharing sends users
     * who are not logged in to LoginActivity, and otherwise shares the list of the current tab.
     */
    private fun initTopFunctionBar() {
        binding.topFunctionBar.bindRecyclerView(binding.rvAll)
        binding.topFunctionBar.datePickerCallback = { date ->
            allLayoutManager.setFocusPosition(
                allAdapter.getDayIndex(date)
            )
        }
        binding.topFunctionBar.shareCallback = {
            if (!AccountManager.isLoggedIn) {
                startActivity(Intent(this@ImprintPageActivity, LoginActivity::class.java))
            } else {
                val targetView = if (TAB_ALL == listModel) binding.rvAll else binding.rvMine
                ShareDialog(getContext()).apply {
                    setShareView(targetView)

                }.show()
            }
        }
        binding.topFunctionBar.applyMode(1)
        // Inflated without a parent, then handed to the top bar as its replacement top UI.
        val view = layoutInflater.inflate(R.layout.layout_imprint_top_bar_layout, null)
        val tabSwitch = view.findViewById<ImprintTabSwitchView>(R.id.tabSwitch)!!
        // Switching to the mine tab while it has no items shows a toast, resets the switch to
        // index 0 and does not change the list.
        tabSwitch.setOnTabChangeListener { selectedIndex ->
            if (selectedIndex == tabMine) {
                if (mineAdapter.itemCount <= 0) {
                    "您还没有生成任何印记哦~".showToast()
                    tabSwitch.setFocusPosition(0)
                    return@setOnTabChangeListener
                }
            }
            switchTab(selectedIndex)
        }
        binding.topFunctionBar.replaceTopBarUI(view)
    }

    /**
     * listModel is set before initBackToNow so the back-to-now button reflects the new tab.
     */
    private fun switchTab(index: Int) {
        listModel = index
        initBackToNow()
        when (index) {
            TAB_ALL -> {
                binding.rvAll.show()
                binding.rvMine.hide()
                binding.topFunctionBar.bindRecyclerView(binding.rvAll)
            }

            tabMine -> {
                binding.rvAll.hide()
                binding.rvMine.show()
                binding.topFunctionBar.bindRecyclerView(binding.rvMine)
            }
        }
    }

    /**
     * Any non-zero state slides btnBackNow right by its width plus its end margin, and btnBack
     * down by its height plus its bottom margin, over 500 ms. For example, a 48px button with a
     * 16px end margin moves 64px. State 0 animates both back to zero.
     */
    private val dragScrollStateListener: ((state: Int) -> Unit)? = {
        if (it == 0) {
            binding.btnBackNow.animate().translationX(0f)
                .setDuration(500L)
                .start()
            binding.btnBack.animate().translationY(0f)
                .setDuration(500L)
                .start()
        } else {
            binding.btnBackNow.animate()
                .translationX((binding.btnBackNow.width + (binding.btnBackNow.run {
                    val params = this.layoutParams
                    if (params is ViewGroup.MarginLayoutParams) {
                        MarginLayoutParamsCompat.getMarginEnd(params)
                    } else {
                        0
                    }
                })).toFloat()).setDuration(500).start()
            binding.btnBack.animate()
                .translationY(
                    (binding.btnBack.height + (binding.btnBack.run {
                        (this.layoutParams as? ViewGroup.MarginLayoutParams)
                    }?.bottomMargin ?: 0)).toFloat()
                )
                .setDuration(500L)
                .start()
        }
    }

    /**
     * Re-registers the click handler each time it is called. Jumping to today always targets the
     * all list.
     */
    private fun initBackToNow() {
        binding.btnBackNow.clickWithTrigger {
            Report.reportEvent("Bty_CK")
            TDAnalyticsManager.trackUIClick("印记列表 — 回到今天按钮")
            allLayoutManager.setFocusPosition(
                allAdapter.getDayIndex(Calendar.getInstance())
            )
            binding.topFunctionBar.setCalendar(Calendar.getInstance())
        }
        // On the mine tab, the button is dimmed, disabled and made invisible; it becomes visible
        // and enabled again only when the all tab is selected.
        if (listModel == TAB_ALL) {
            binding.btnBackNow.alpha = 1f
            binding.btnBackNow.isEnabled = true
            binding.btnBackNow.show()
        } else {
            binding.btnBackNow.alpha = 0.6f
            binding.btnBackNow.isEnabled = false
            binding.btnBackNow.invisible()
        }
    }

    /**
     * The label depends on selectMode, so this is called again after a save; in both modes the
     * click closes the page.
     */
    private fun initBackHome() {
        binding.btnBack.apply {
            text = if (selectMode) "放弃生成" else "回到小屋"
            clickWithTrigger {
                TDAnalyticsManager.trackUIClick("印记列表 — 【${this.text}】按钮")
                finish()
            }
        }
    }

    /**
     * Loads the synced dates on the IO dispatcher, then replaces the adapter data on the main
     * thread and scrolls to the last item.
     */
    private fun refreshMineTabData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val datas = SceneDataManager.instance.getSyncedDates()
            withContext(Dispatchers.Main) {
                mineAdapter.replaceDates(datas)
                binding.rvMine.scrollToPosition(mineAdapter.itemCount - 1)
            }
        }
    }

    override fun isImmersive(): Boolean = false

    override fun getPageName(): String? {
        return "印记列表"
    }

    /**
     * 构建新手引导
     */
    private fun buildBeginnerGuide() {
        // Select mode gives only a first text, and only on its first launch. View mode gives both
        // texts on its own first launch. With no first text, nothing is shown.
        var guideTextFirst = ""
        var guideTextSecond = ""
        if (selectMode) {
            if (Configure.isFirstLaunchImprintWithCreateModel()) {
                guideTextFirst = "点击任意房间即可保存当前装扮印记"
            }
        } else {
            if (Configure.isFirstLaunchImprintWithLookModel()) {
                guideTextFirst = "欢迎来到印记列表\n点击任意房间可进入查看"
                guideTextSecond = "滑动列表，可查看更多日期的房间~"
            }
        }
        if (guideTextFirst.isEmpty()) return
        // Waits another second after the loading delay, inflates both tip views, then switches to
        // the main thread to show them.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            val view1 = layoutInflater.inflate(R.layout.tips_gudie_home_1, null)
            view1.findViewById<TextView>(R.id.tv_text)!!.text = guideTextFirst
            val view2 = layoutInflater.inflate(R.layout.tips_gudie_home_2, null)
            view2.findViewById<TextView>(R.id.tv_text)!!.text = guideTextSecond
            withContext(Dispatchers.Main) {
                val handRoot = binding.root
                // An empty second text happens only in select mode, so this branch shows one step
                // and clears the create-mode first-launch flag when dismissed.
                if (guideTextSecond.isEmpty()) {
                    HighlightPro.with(this@ImprintPageActivity)
                        .setHighlightParameter {
                            Guide.Builder()
                                .rootView(handRoot)
                                .targetView(view1)
                                .gravities(listOf(Gravity.Start))
                                .margin(Margin(0, 0, 0, 180.dpToPxInt()))
                                .enterAnimation(PageAnimations.createDropInAnimation())
                                .build()
                        }
                        .setBackgroundColor(Color.parseColor("#80000000"))
                        .setOnShowCallback { _: Int -> }
                        .setOnDismissCallback {
                            Configure.setFirstLaunchImprintWithCreateModel(false)
                        }

                        .interceptBackPressed(true)
                        .show()

                } else {
                    // In view mode, two steps are queued in order, and dismissing them clears the
                    // look-mode first-launch flag.
                    HighlightPro.with(this@ImprintPageActivity)
                        .setHighlightParameter {
                            Guide.Builder()
                                .rootView(handRoot)
                                .targetView(view1)
                                .gravities(listOf(Gravity.Start))
                                .margin(Margin(0, 0, 0, 200.dpToPxInt()))
                                .enterAnimation(PageAnimations.createDropInAnimation())
                                .build()
                        }
                        .setHighlightParameter {
                            Guide.Builder()
                                .rootView(handRoot)
                                .targetView(view2)
                                .gravities(listOf(Gravity.Start))
                                .margin(Margin(0, 0, 0, 180.dpToPxInt()))
                                .enterAnimation(PageAnimations.createDropInAnimation())
                                .build()
                        }
                        .setBackgroundColor(Color.parseColor("#80000000"))
                        .setOnShowCallback { _: Int -> }
                        .setOnDismissCallback {
                            Configure.setFirstLaunchImprintWithLookModel(false)
                        }
                        .interceptBackPressed(true)
                        .show()
                }
            }
        }
    }
}
