/*
 * Shows a room scene for one day, either as the user's own main room when no date extra arrives or
 * as a view-only room for a given day. initView reads the date, loads scene data off the main
 * thread and hands it to sceneView. One SceneCallback is shared by sceneView, sceneSelectView and
 * its template helper, so edit-mode changes reported by the scene views come back here as
 * enterEditMode or endEditMode. Edit requests call sceneView.backupScenes(), and leaving edit mode
 * goes through endEditMode plus cancelEditMode. The zoom seek bar and scaleView update each other,
 * and handler1 runs the delayed scale resets and guides.
 */
package com.solnevik.lovinlife.scene

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickNormal
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.circle.OtherRoomHelper
import com.solnevik.lovinlife.databinding.ActivityMainSceneViewBinding
import com.solnevik.lovinlife.hand.data.HandHelper
import com.solnevik.lovinlife.hand.dialog.HandStyleDialog
import com.solnevik.lovinlife.location.LocationManager
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.manager.RateDialogManager
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.checkin.CheckInHelper
import com.solnevik.lovinlife.page.imprint.ImprintPageActivity
import com.solnevik.lovinlife.page.imprint.manager.DailyRandomGiftManager
import com.solnevik.lovinlife.page.lock.AppLockHelper
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.lovinlife.page.vip_center.vm.OpenVipWithForceManager
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.data.SceneViewModel
import com.solnevik.lovinlife.scene.db.SceneDataManager
import com.solnevik.lovinlife.scene.helper.SceneHelper
import com.solnevik.lovinlife.scene.model.SceneModel
import com.solnevik.lovinlife.scene.ui.GuideStep
import com.solnevik.lovinlife.share.dialog.ShareDialog
import com.solnevik.lovinlife.task.TaskHelper
import com.solnevik.lovinlife.utils.AscribeReport
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.lovinlife.utils.version_check.AppVersionChecker
import com.solnevik.lovinlife.widget.TipsDialog
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * isViewMode is set once in initView from the data_time extra. It decides which controls show, the
 * page name, and whether check-in data and tasks load.
 */
open class SceneMainActivity: BaseActivity<ActivityMainSceneViewBinding>() {

    companion object {
        /** 查看某一天的房间 */
        fun startFromList(context: Context, calendar: Calendar, focusIndex: Int = -1) {
            // Any non-empty data_time puts the opened page in view mode. The value is formatted
            // yyyy-MM-dd and is also used as sceneViewModel.handCode.
            context.startActivity(Intent(context, SceneMainActivity::class.java)
                .putExtra("data_time", DateUtils.formatDate(calendar, "yyyy-MM-dd")))
        }

        /** 从导航栏的小屋进入某一天的房间，openEdit 为 true 时直接进入装扮 */
        fun startFromNavigation(context: Context, calendar: Calendar, openEdit: Boolean, needLocation: Boolean, focusIndex: Int) {
            // open_edit is read only after the scene data has loaded. need_location makes initView
            // ask for location permission.
            context.startActivity(Intent(context, SceneMainActivity::class.java)
                .putExtra("data_time", DateUtils.formatDate(calendar, "yyyy-MM-dd"))
                .putExtra("open_edit", openEdit)
                .putExtra("need_location", needLocation))
        }
    }

    val sceneViewModel: SceneViewModel by viewModels()
    /**
     * Holds the last refreshTrigger value that was handled, so that an emission equal to it,
     * ignoring case, does not reload the scenes.
     */
    var currentScene: String? = null
    /**
     * Main-looper handler used for every delayed task on this page: scale reset, decorate guide
     * and hand guide.
     */
    val handler1: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun createBinding(): ActivityMainSceneViewBinding {
        return ActivityMainSceneViewBinding.inflate(layoutInflater)
    }


    /**
     * One instance serves sceneView, sceneSelectView and sceneTempHelper, so both views see the
     * same scene list and edit state.
     */
    private val sceneCallback = object : SceneCallback {
        override fun onPageSelected(selectId: Int?): Boolean {
            return binding.sceneView.containsSceneId(selectId)
        }

        // Leaves edit mode in two places: endEditMode restores the page chrome, and cancelEditMode
        // restores the scene view.
        override fun showLoading() {
            endEditMode(true)
            binding.sceneView.cancelEditMode()
        }

        override fun hideLoading() {
            binding.sceneSelectView.refreshCurrentPage()
        }

        // The chrome is restored first, then the save is reported to analytics, and only then does
        // sceneView finish its edit.
        override fun complete() {
            //编辑完成
            endEditMode(true)
            TDAnalyticsManager.setOnceUserProperties()
            TDAnalyticsManager.roomSaveSuccessAmt(this@SceneMainActivity.getPageName())
            binding.sceneView.finishEdit()
        }

        override fun showArticle(article: Article) {
            binding.sceneView.addArticle(article)
        }

        // Reached when a scene view asks for a refresh. It switches the page chrome into edit
        // mode.
        override fun refresh() {
            enterEditMode()
        }

        // Returns true only while sceneView reports no unsaved change.
        override fun hasMore(): Boolean {
            return !binding.sceneView.isChange
        }

        override fun appendScenes(data: ArrayList<SceneModel>) {
            binding.sceneView.loadScenes(data)
        }

        override fun showError(jsonStr: String?) {
            binding.sceneView.loadScenesFromJson(jsonStr)
        }

        // A getter, so each read fetches the current list from sceneView instead of keeping a copy
        // here.
        override val scenes: ArrayList<SceneModel> get() {
            return binding.sceneView.getScenesAll()
        }

    }

    /**
     * The check-in reset and the guide-step setup run before super.onCreate, so they are done
     * before anything super.onCreate triggers. onDestroy repeats the check-in reset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        CheckInHelper.instance.reset()
        GuideStep.initGuideStep()
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        DailyRandomGiftManager.instance.updateLoginState()

        binding.sceneView.roomBgView = binding.roomBg

        val intent = intent
        // A missing extra leaves date null, which the check below treats the same as an empty
        // string.
        date = intent?.getStringExtra("data_time")

        TDAnalyticsManager.track("visit_limit_amt") {}
        TDAnalyticsManager.track("circledisplay_limit_amt") {}

        // The main-room path uses the placeholder date "1900-01-01". Only this path runs the
        // version check, the rate dialog and the forced VIP prompt, and the VIP prompt is skipped
        // while the app lock says it should lock.
        if (date.isNullOrEmpty()) {
            date = "1900-01-01"
            isViewMode = false
            AppVersionChecker.checkVersion(this)
            if(!AppLockHelper.instance.shouldLock()){
                OpenVipWithForceManager.showIfNeeded(this)
            }
            RateDialogManager.showRateDialog(this)
        } else {
            isViewMode = true
        }

        TDAnalyticsManager.trackUILaunch("房间展示 — " + getPageName())

        sceneViewModel.handCode = date
        binding.sceneView.animationView = binding.animtionView
        binding.sceneView.setDrag(binding.dragLayout)

        // The load runs on IO and setData runs back on Main. The open_edit and from_type handling
        // waits for setData, so editing starts on loaded scenes.
        lifecycleScope.launch(Dispatchers.Main) {
            val scenes = withContext(Dispatchers.IO) {
                val data = loadSceneData(date ?: "")
                data
            }

            binding.sceneView.setData(date, scenes)

            val param = this@SceneMainActivity.intent?.getBooleanExtra("open_edit", false)
            // When logged out, open_edit only opens the login screen. Unlike the navigation tab,
            // it does not set openEditPending, so edit mode is not resumed after login.
            if(param == true){
                if (!AccountManager.isLoggedIn) {
                    startActivity(Intent(this@SceneMainActivity, LoginActivity::class.java))
                } else {
                    binding.sceneView.backupScenes()
                }
            }

            handleFromType(this@SceneMainActivity.intent)
        }
        // This is assigned before setData runs, because the coroutine above completes only after
        // its IO switch.
        binding.sceneView.sceneCallBack = sceneCallback
        // A room opened with need_location locates for the weather; the room rebinds when it arrives.
        if (intent?.getBooleanExtra("need_location", false) == true) LocationManager.getInstance().requestPermissions(this)
        LocationManager.getInstance().weatherLiveData.observe(this) { binding.sceneView.refreshIfNotEditing() }

        binding.sceneSelectView.sceneCallBack = sceneCallback
        binding.sceneSelectView.sceneTempHelper.sceneHost = sceneCallback

        // Tapping the "house" item starts editing. When logged out it sets openEditPending and
        // opens login, and onResume starts the edit once the user returns logged in.
        binding.navigationBar.setOnItemClickCallback { index, item ->
            if ("house" == item.code) {
                if (!AccountManager.isLoggedIn) {
                    openEditPending = true
                    startActivity(Intent(this@SceneMainActivity, LoginActivity::class.java))
                } else {
                    binding.sceneView.backupScenes()
                }
            }
        }

        binding.backView.clickWithTrigger {

            // With unsaved changes (isChange), the user must confirm before the edits are dropped.
            // Without changes, the page leaves edit mode at once. Outside edit mode, the page
            // closes.
            if (binding.sceneView.editMode) {

                if (binding.sceneView.isChange) {
                    TipsDialog(getContext())
                        .content("退出后，本次修改的装扮不会生效，并恢复编辑前装扮，是否退出？")
                        .okay("继续退出") {
                            endEditMode(true)
                            binding.sceneView.cancelEditMode()
                        }
                        .cancel("再想想")
                        .show()
                } else {
                    endEditMode(true)
                    binding.sceneView.cancelEditMode()
                }
            } else {
                finish()
            }

        }

        // Mode 2 is the non-edit bar, the same mode endEditMode restores. enterEditMode switches
        // it to 3.
        binding.topFunctionBar.applyMode(2)

        binding.backGroup.addStatusBarTopPadding()
        //分享回调
        binding.topFunctionBar.shareCallback = shareCallback@{
            // Sharing needs a login. The share image is taken from sceneView, with roomBg as the
            // watermark view.
            if (!AccountManager.isLoggedIn) {
                startActivity(Intent(this, LoginActivity::class.java))
                return@shareCallback
            }

            ShareDialog(getContext())
                .setShareView(binding.sceneView)
                .setWatermarkView(binding.roomBg)
                .show()
        }

        val manager = SceneDataHelper.instance
        // Seeding with the current value makes the observer's first delivery a no-op. Example:
        // seeded "a", then "A" arrives and is skipped; "b" arrives, currentScene becomes "b", and
        // the scenes reload. A null or empty seed never matches, so the first delivery reloads.
        currentScene = manager.refreshTrigger.value;

        manager.refreshTrigger
            .observe(this) {
                if (!currentScene.isNullOrEmpty() && currentScene.equals(
                        it,
                        ignoreCase = true
                    )
                ) {

                } else {
                    currentScene = it
                    refreshForDataChange()

                    binding.sceneSelectView.onRefresh();
                }
            }


        // Each list update can show the daily gift dialog, but only while isGiftCheckEnabled is
        // true.
        SceneDataHelper.instance.listUpdates.observe(this) {
            if (isGiftCheckEnabled) {
                DailyRandomGiftManager.instance.showGiftDialog(this@SceneMainActivity)
            }
        }

        Report.reportEvent("Room_IM")

        HandHelper.instanceLazy.loaded.observe(this) {
            sceneViewModel.loadHand(this@SceneMainActivity)
        }

        // Progress p maps to scale 1 + p / 100, so 0 gives 1.0, 50 gives 1.5 and 100 gives 2.0.
        binding.seekBar.max = 100
        binding.scaleView.sceneView = binding.sceneView
        binding.scaleView.sceneDragLayout = binding.dragLayout
        binding.sceneView.scaleView = binding.scaleView
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.scaleView.applyScale(1 + progress / 100f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // Releasing the thumb settles the scaled child at once. Button presses instead wait
            // for postScaleReset.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                binding.scaleView.settleChild()
            }
        })

        // The seek bar group's top margin is 10dp plus scaleView.maxTopTran plus screen width ×
        // SceneHelper.getWidth() / SceneHelper.getHeight(), in pixels.
        var dp = 10.dpToPxInt();
        val screenSize = resources.displayMetrics.widthPixels;
        var newMa =
            dp + binding.scaleView.maxTopTran + (screenSize * SceneHelper.getWidth()) / SceneHelper.getHeight()

        var params = binding.seekBarGroup.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = newMa.toInt()
        binding.seekBarGroup.layoutParams = params

        // scaleView reports its scale back as progress. The listener above ignores fromUser, so
        // this setter also calls applyScale with the scale derived from that progress.
        binding.scaleView.scaleChange = {
            binding.seekBar.progress = it
        }
        // Each press adds 20, capped at 100, so 90 becomes 100. postScaleReset delays the settle
        // until presses stop.
        binding.scaleBig.clickNormal {
            var toScale = binding.seekBar.progress + 20
            if (toScale > 100) {
                toScale = 100
            }
            binding.seekBar.progress = toScale
            postScaleReset()
        }

        // Each press subtracts 20. SeekBar clamps progress to its range, so 10 becomes 0.
        binding.scaleSmall.clickNormal {
            var toScale = binding.seekBar.progress - 20
            if (toScale > 100) {
                toScale = 100
            }
            binding.seekBar.progress = toScale
            postScaleReset()
        }
        AscribeReport.report()

        binding.createDay.clickNormal {

            TDAnalyticsManager.trackUIClick("生成印记")

            // The current scenes are handed to SceneDataManager for ImprintPageActivity to use.
            // onResume clears them with setScenes(null) when this page is visible again.
            if (!AccountManager.isLoggedIn) {
                startActivity(Intent(this, LoginActivity::class.java))
                return@clickNormal

            }
            SceneDataManager.instance.setScenes(
                binding.sceneView.scenes,
            )
            val intent = Intent(this, ImprintPageActivity::class.java);
            intent.putExtra("select_mark", true)
            startActivity(intent)

        }

        //点击查看所有印记
        binding.lookAll.clickNormal {
            // Viewing imprints also requires a login, then opens ImprintPageActivity without the
            // select_mark flag.
            TDAnalyticsManager.trackUIClick("查看印记")

            if (!AccountManager.isLoggedIn) {
                startActivity(Intent(this, LoginActivity::class.java))
                return@clickNormal

            }
            startActivity(Intent(this, ImprintPageActivity::class.java))
        }

        binding.startEdit.clickNormal {
            // Starts editing by backing up the current scenes, with no login check at this point.
            binding.sceneView.backupScenes()
        }

        // View mode shows back and edit controls and hides the imprint actions and the navigation
        // bar. The main room does the reverse, and its navigation bar keeps the visibility it
        // already has.
        if (isViewMode) {
            binding.lookAll.visibility = View.GONE
            binding.createDay.visibility = View.GONE
            binding.backView.visibility = View.VISIBLE
            binding.startEdit.visibility = View.VISIBLE
            binding.navigationBar.visibility = View.GONE
        } else {
            binding.lookAll.visibility = View.VISIBLE
            binding.createDay.visibility = View.VISIBLE
            binding.backView.visibility = View.GONE
            binding.startEdit.visibility = View.GONE
        }

        if(isGiftCheckEnabled){
            // On logout, any edit in progress is dropped and the owner template is reloaded. The
            // main room then reloads check-in data, and only the first load shows loading.
            AccountManager.userLiveData.observe(this) {
                if (AccountManager.isLoggedIn == false) {
                    if(binding.sceneView.editMode){
                        endEditMode(true)
                        binding.sceneView.cancelEditMode()
                    }
                    lifecycleScope.launch(Dispatchers.Main) {
                        SceneDataHelper.instance.loadOwnerTemplate()

                    }
                }
                if(!isViewMode){
                    loadCheckInData(isFirstLoad)
                    isFirstLoad = false
                }
            }

            // While logged out, check-in data loads right away instead of waiting for a login
            // change.
            if(!AccountManager.isLoggedIn){
                loadCheckInData(isFirstLoad)
                isFirstLoad = false
            }
        }
    }

    /**
     * Launches in lifecycleScope, so the load stops when the activity is destroyed.
     */
    private fun loadCheckInData(showLoading: Boolean = false){
        lifecycleScope.launch {
            loadCheckInDataInternal(showLoading)
        }
    }

    override fun isImmersive(): Boolean {
        return false;
    }

    /**
     * Set when the house tab is tapped while logged out. onResume consumes it once.
     */
    var openEditPending = false

    /**
     * Steps on each return to this page, in order: refresh the pay dialog summary and the scene,
     * reload the hand, clear any scenes handed off for imprints, start a pending edit if now
     * logged in, leave edit mode if the user logged out, refresh the badge and scene list, and
     * show guides only when not editing.
     */
    override fun onResume() {
        super.onResume()
        binding.sceneSelectView.scenePayDialog?.updateSummary()
        binding.sceneView.refreshIfNotEditing()
        sceneViewModel.loadHand(this)
        binding.lovinSpread.refresh()
        SceneDataManager.instance.setScenes(null)
        if (openEditPending) {
            openEditPending = false
            if (AccountManager.isLoggedIn) {
                binding.sceneView.backupScenes()
            }
        }

        if (binding.sceneView.editMode && !AccountManager.isLoggedIn) {
            endEditMode(false)
            binding.sceneView.cancelEditMode()
        }
        binding.topFunctionBar.refreshBadge()
        binding.sceneSelectView.refreshData()

        if (!binding.sceneView.editMode) {
            //手帐引导
            showHandGuideView()
            postHandGuide()
        }
    }

    override fun onDestroy() {
        binding.sceneSelectView.hideTags()
        // Drops pending scale reset and guide tasks so they cannot run against the views after destroy.
        handler1.removeCallbacksAndMessages(null)
        CheckInHelper.instance.reset()
        super.onDestroy()
        Report.reportEvent("Room_Quit_IM")
    }

    /** The category-list guide was tapped: the panels open in full and the save tip follows it. */
    fun showSceneSelectAll() {
        // Opens the bottom panels in full (true) and shows the save tip.
        binding.sceneSelectView.showBottomPanels(true)
        binding.sceneSelectView.showSaveTip()
    }

    /** The save tip was tapped: it closes once its touch is handled, and the panels stay for the user to save. */
    fun hideSceneSelectAll() {
        // Posting puts the dismissal after the current touch has been handled.
        binding.root.post { GuideStep.dismissGuideIfShowing(this) }
    }

    override fun observeLoginState() {
        super.observeLoginState()

        AccountManager.userLiveData.observe(this) {
            binding.topFunctionBar.refreshUserInfo()
        }

        // On a config update, the account book reloads. The main room also reloads check-in data
        // without a loading indicator.
        Configure.observeConfigUpdated(this) {
            AccountBookManager.instance.loadData()
            if(!isViewMode){
                lifecycleScope.launch(Dispatchers.Main) {
                    loadCheckInDataInternal(false)

                }
            }
        }
    }

    override fun onLoginStateChanged() {
        super.onLoginStateChanged()
        // Tasks reload on login change only for the main room.
        if(!isViewMode){
            TaskHelper.getInstance().loadTask()
        }
    }

    /**
     * Returns quietly when no view carries the "house_item_view" tag. Otherwise the decorate guide
     * appears 200 ms later.
     */
    fun showHouseItemGuide() {
        //获取房间区域的选项
        val guideView =
            window.decorView.findViewWithTag<View>("house_item_view") ?: return
        handler1.postDelayed({ showDecorateGuide(guideView) }, 200)
    }

    private fun showDecorateGuide(view: View) {
        GuideStep.showGuide(
            GuideStep.HOUSE_ITEM,
            view,
            "点击【装扮】，开始记录之旅~",
            true,
            true
        )
    }

    /**
     * True until the first check-in load, so only that load passes showLoading = true.
     */
    var isFirstLoad = true;

    //缩放复位任务
    private val centerScaleTask = Runnable {
        // A single instance, so that removeCallbacks in postScaleReset can cancel a reset that has
        // been queued but not yet run.
        binding.scaleView.settleChild()
    }

    //延迟触发缩放复位
    private fun postScaleReset() {
        // Debounces the settle. Two taps 50 ms apart leave one settle, 100 ms after the second
        // tap.
        handler1.removeCallbacks(centerScaleTask)
        handler1.postDelayed(centerScaleTask, 100)
    }

    /**
     * Read in initView and in the listUpdates observer. When false in initView, the logout and
     * check-in observers are not registered.
     */
    var isGiftCheckEnabled: Boolean = true

    // 开启编辑模式
    private fun enterEditMode() {
        // Reports the edit, switches the top bar to mode 3, hides the back group and spread view,
        // and opens the bottom panels. The navigation bar is touched only for the main room, since
        // view mode already hides it.
        Report.reportEvent("Room_Edit_AMT")
        TDAnalyticsManager.roomEditAMT(getPageName())
        binding.topFunctionBar.applyMode(3)
        binding.backGroup.setVisibility(View.GONE)
        if (!isViewMode) {
            binding.navigationBar.visibility = View.GONE
        }
        binding.lovinSpread.visibility = View.GONE
        binding.sceneSelectView.showBottomPanels()
    }

    // 关闭编辑模式
    private fun endEditMode(isForceShow: Boolean = true) {
        // Reverses enterEditMode: it closes all panels and restores top bar mode 2, the back
        // group, the navigation bar (main room only) and the spread view.
        binding.sceneSelectView.hideAllPanels()
        binding.topFunctionBar.applyMode(2)

        binding.backGroup.setVisibility(View.VISIBLE)
        if (!isViewMode) {
            binding.navigationBar.visibility = View.VISIBLE
        }
        binding.lovinSpread.visibility = View.VISIBLE
    }

    //手帐引导
    fun postHandGuide() {
        // Waits 200 ms before looking up the hand-guide target views.
        handler1.postDelayed({ showHandGuide() }, 200)
    }

    private fun showHandGuide() {
        // Without a first view the guide is skipped. The second view is passed on as it is and may
        // be null.
        val pair = binding.sceneView.findSpecialViews()
        if (pair.firstView == null) {
            return
        }

        GuideStep.showGuide(
            GuideStep.STEP_FIVE,
            pair.firstView!!,
            "点击这里可使用手帐功能",
            true,
            false,
            pair.secondView
        )
    }

    var date: String? = null


    var isViewMode = false

    private fun refreshForDataChange() {

        // The same load as in initView, but without the open_edit and from_type handling, so a
        // data change only rebinds the scenes.
        lifecycleScope.launch(Dispatchers.Main) {
            val scenes = withContext(Dispatchers.IO) {
                val data = loadSceneData(date ?: "")
                data
            }
            binding.sceneView.setData(date, scenes)
        }
    }


    private fun showHandStyleDialog() {
        HandStyleDialog(getContext())
            .showForDate(null)
    }

    override fun onBackPressed() {
        // The order matters: an open guide is closed first, then an open template is cancelled,
        // then unsaved edits ask for confirmation. Only outside edit mode does back close the
        // page.
        if (GuideStep.dismissGuideIfShowing(this)) {
            // 引导层存在，优先关闭引导，不关闭页面
            return
        }

        if (binding.sceneView.editMode) {

            if (binding.sceneSelectView.cancelTemplateIfShown()) {
                return
            }

            if (binding.sceneView.isChange) {
                TipsDialog(getContext())
                    .content("退出后，本次修改的装扮不会生效，并恢复编辑前装扮，是否退出？")
                    .okay("继续退出") {
                        endEditMode(true)
                        binding.sceneView.cancelEditMode()
                    }
                    .cancel("再想想")
                    .show()
                return

            } else {
                endEditMode(true)
                binding.sceneView.cancelEditMode()
                return
            }
        }
        super.onBackPressed()
    }


    fun showHandGuideView() {
        // Returns without a guide when no view carries the "hand_item_view" tag.
        val guideView = window?.decorView?.findViewWithTag<View>("hand_item_view") ?: return

        GuideStep.showGuide(GuideStep.STEP_THREE, guideView, "点击这里可使用手帐功能", true, true)
    }

    fun refreshSceneSelect() {
        binding.sceneSelectView.refreshCurrentPage()
    }

    override fun getPageName(): String? {
        // This name is what the analytics calls here report.
        return if (isViewMode) "查看房间" else "主房间"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only from_type is read from the new intent. The date and the other extras read in
        // initView stay as they were.
        handleFromType(intent);
    }


    /**
     * 外部入口标识
     * 1：加载他人房间数据并进入编辑
     * 2：进入编辑
     * 3：打开手帐弹窗
     */
    private fun handleFromType(intent: Intent?) {
        // A missing from_type gives -1, which matches no branch. Each branch is posted to
        // sceneView, so it runs after the work already queued on it. Types 1 and 2 back up the
        // scenes first only when not already editing.
        var typeInfo = intent?.getIntExtra("from_type", -1) ?: -1
        if (typeInfo == 1) {
            var roomJsonStr = OtherRoomHelper.instance.roomId;
            if (!roomJsonStr.isNullOrEmpty()) {
                // roomId is cleared before use, so handling the same entry again does not reload
                // the other room's data.
                var jsonStr = OtherRoomHelper.instance.roomId
                OtherRoomHelper.instance.roomId = null;
                binding.sceneView.post {

                    if (!binding.sceneView.editMode) {
                        binding.sceneView.backupScenes()
                    }
                    binding.sceneView.loadScenesFromJson(jsonStr)
                }
            }
        } else if (typeInfo == 2) {
            binding.sceneView.post {
                if (!binding.sceneView.editMode) {
                    binding.sceneView.backupScenes()
                }
            }
        }else if(typeInfo == 3){
            binding.sceneView.post {
                addHand()
            }
        }
    }

    /**
     * Cached styles open the style dialog at once. Otherwise styles load on IO and the result is
     * checked again, with a network toast when none arrived.
     */
    private fun addHand(){
        Report.reportEvent("Tab_Journal_CK", "type" to "添加手帐")
        val styles = HandHelper.instanceLazy.getStyles()
        if(styles != null && styles.isNotEmpty()){
            showHandStyleDialog()
            return
        }
        (getContext() as BaseActivity<*>).lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                HandHelper.instanceLazy.loadHandStyle()
            }
            val styles = HandHelper.instanceLazy.getStyles()
            if(styles == null || styles.isEmpty()){
                ToastUtils.show(getContext(), "当前网络质量差，请检查网络")
                return@launch
            }
            else{
                showHandStyleDialog()
            }
        }
    }

}
