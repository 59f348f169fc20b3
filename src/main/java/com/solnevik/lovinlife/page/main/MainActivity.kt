/*
 * Runs the home screen: a RecyclerView laid out by a HiveLayoutManager and filled by a
 * HousePreviewAdapter, plus a top function bar, a navigation bar, a back-to-today button and an
 * optional promotion ("spread") view for users who are not logged in. initView wires these pieces
 * once. A delayed coroutine then hides the loading indicator, shows alarms, focuses today's item
 * and may start the beginner guide. The layout manager and adapter are shared by every handler:
 * focus moves go through layoutManager.setFocusPosition with offsets from adapter.getDayOffset,
 * and the focused item's date feeds the top bar. Account updates, scene refreshes and later
 * resumes repeat parts of this setup.
 */
package com.solnevik.lovinlife.page.main

import android.Manifest
import com.zackratos.ultimatebarx.ultimatebarx.statusBarHeight
import android.graphics.Color
import androidx.core.view.isVisible
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.quarotra.highlightpro.HighlightPro
import com.quarotra.highlightpro.shape.RoundRectShape2
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.MarketUtils
import com.solnevik.core.utils.ext.dp
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.requestPermissionsWithFlag
import com.solnevik.core.utils.ext.clickWithTrigger
import androidx.core.view.drawToBitmap
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityMainBinding
import com.solnevik.lovinlife.init.InitHelper
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.main.adapter.HousePreviewAdapter
import com.solnevik.lovinlife.page.main.dialog.CommonTipsDialog
import com.solnevik.lovinlife.page.web.WebActivity
import com.solnevik.lovinlife.utils.PageAnimations
import com.solnevik.lovinlife.scene.SceneMainActivity
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.share.dialog.RoomShareDialog
import com.solnevik.lovinlife.widget.hive.HiveLayoutManager
import com.solnevik.util.DeviceUtils
import glide.GlideApp
import guide.GuideParameter
import guide.TipsConstraint
import guide.TipsOffset
import scroll.addScrollStateListener
import util.addInterval
import util.toCalendar
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Built from layoutManager, so the first access to the adapter also creates the layout
     * manager.
     */
    private val adapter by lazy {
        HousePreviewAdapter(layoutManager)
    }

    /**
     * Lazy because it needs binding.rvContent, which exists only after createBinding has inflated
     * the layout.
     */
    private val layoutManager by lazy {
        HiveLayoutManager(binding.rvContent)
    }

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        Report.reportEvent("Homepage_IM")
        initList()
        initTopFunctionBar()
        initNavigationBar()
        // Only schedules the version check; any dialog appears about three seconds later.
        appVersionChecker()
        initBackToNow()
        initSpreadView()
        InitHelper.initDelayed()
    }

    override fun observeData() {
        super.observeData()
        // On each user change the top bar is refreshed and the spread view is checked again, which
        // hides it once the user is logged in.
        AccountManager.userLiveData.observe(this) {
            binding.topFunctionBar.refreshUserInfo()
            initSpreadView()
        }
        SceneDataHelper.instance.refreshTrigger.observe(this) {
            // The Default dispatcher does no work here; the recycle request goes straight back to
            // the main thread, where RecyclerView state has to be changed.
            lifecycleScope.launch(Dispatchers.Default) {
                withContext(Dispatchers.Main) {
                    layoutManager.markAllForRecycle()
                }
            }
        }
    }

    /**
     * Lets onResume skip the alarm and recycle work on the first resume, because the delayed
     * coroutine in initList does that work once loading ends.
     */
    private var firstResume = true
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            AccountManager.refreshAsync()
        }
        binding.topFunctionBar.refreshBadge()
        // On later resumes, alarms are shown again and all items are marked for recycle, but only
        // when the adapter has items.
        if (!firstResume) {
            if (adapter.itemCount > 0) {
                adapter.showAlarm(lifecycleScope)
                layoutManager.markAllForRecycle()
            }
        }
        firstResume = false
    }

    private fun initBackToNow() {
        // Slide the button out while scrolling and back in when idle
        binding.rvContent.addScrollStateListener { state ->
            if (state == 0) {
                // State 0 is the idle scroll state, so the button slides back once scrolling
                // stops.
                binding.btnBackNow.animate().translationX(0f).setDuration(500).start()
            } else {
                // Shifting by width plus end margin pushes the button fully past the right edge,
                // e.g. a 48dp button with a 16dp margin moves 64dp.
                binding.btnBackNow.animate()
                    .translationX(binding.btnBackNow.width.toFloat() + binding.btnBackNow.marginEnd)
                    .setDuration(500).start()
            }
        }
        binding.btnBackNow.clickWithTrigger {
            Report.reportEvent("Bty_CK")
            // Focus and top bar each get the current time, so both point at today.
            layoutManager.setFocusPosition(adapter.getDayOffset(Calendar.getInstance()))
            binding.topFunctionBar.setCalendar(Calendar.getInstance())
        }
    }

    /**
     * Shows the promotion only when the user is logged out, config 109 enables it, the interval
     * since the last show has passed and a url exists. The early return when it is already visible
     * stops repeated calls from the account observer from adding more scroll listeners or
     * reloading the icon.
     */
    private fun initSpreadView() {
        if (AccountManager.isLoggedIn) {
            binding.spread.root.gone()
            return
        }
        if (binding.spread.root.isVisible) {
            return
        }
        val config = Configure.getJsonObjectConfig109() ?: return
        if (!config.getBooleanValue("enable")) {
            return
        }
        // 具体检测逻辑
        val interval = config.getIntValue("interval")
        val lastShowTime = Configure.getHomeBottomOperateLastShowTime()
        if (lastShowTime > 0) {
            // A stored time of zero or less means the promotion was never shown, so the check is
            // skipped. Otherwise, if the last show time plus the interval is still in the future,
            // it is too soon and the method returns.
            if (lastShowTime.toCalendar().addInterval(interval).after(Calendar.getInstance())) {
                return
            }
        }
        val type = config.getIntValue("type")
        if (type == 1 && AccountManager.isLoggedIn) {
            return
        }

        val url = config.getString("url")
        val icon = config.getString("icon")

        // A null icon does not stop the view from showing; only a missing url does.
        if (url.isNullOrEmpty()) {
            return
        }

        binding.spread.apply {
            Report.reportEvent("Dispop_IM")
            btnClose.clickWithTrigger {
                // Closing only hides the view. The show time recorded by SpreadLoadListener when
                // the icon loaded still sets when it may appear again.
                root.gone()
                Report.reportEvent("Dispop_CK", "type" to "关闭")
            }
            // Made visible before the icon loads. SpreadLoadListener records the show time only
            // once the image arrives.
            root.visible()
            GlideApp.with(getContext())
                .load(icon)
                .override(100.dp)
                .listener(SpreadLoadListener(this))
                .into(ivIcon)
            ivIcon.clickWithTrigger {
                Report.reportEvent("Dispop_CK", "type" to "进入")
                WebActivity.launch(getContext(), "", url, true)
            }
        }

        // Slide the spread view out while scrolling and back in when idle
        binding.rvContent.addScrollStateListener { state ->
            if (state == 0) {
                binding.spread.root.animate().translationX(0f).setDuration(500).start()
            } else {
                // A negative shift moves the view off the left edge by its width plus its start
                // margin.
                binding.spread.root.animate()
                    .translationX(-(binding.spread.root.width.toFloat() + binding.spread.root.marginStart))
                    .setDuration(500).start()
            }
        }
    }

    private fun initList() {
        binding.rvContent.layoutManager = layoutManager
        layoutManager.setContentPadding(
            20.dp, statusBarHeight,
            20.dp, 200.dp
        )
        binding.rvContent.adapter = adapter
        // The loading indicator is hidden after a fixed one-second delay, not when data is ready.
        // Alarms, focus on today and the guide then follow in that order, and the guide needs the
        // focused view to exist.
        showLoading("场景搭建中...")
        lifecycleScope.launch {
            delay(1000)
            // lifecycleScope already runs on the main dispatcher, so this switch keeps the work on
            // the same thread.
            withContext(Dispatchers.Main) {
                hideLoading()
                adapter.showAlarm(lifecycleScope)
                layoutManager.setFocusPosition(adapter.getDayOffset(Calendar.getInstance()))
                buildBeginnerGuide()
            }
        }
        // The current focus index is passed along with the tapped item's data when the scene
        // screen is opened.
        adapter.selectListener = { _, data ->
            Report.reportEvent("Homepage_Room_CK")
            SceneMainActivity.startFromList(
                this,
                data,
                focusIndex = layoutManager.focusPosition
            )
        }
        // Keeps the top bar's date in step with whichever item gains focus.
        adapter.focusListener = { _, data ->
            binding.topFunctionBar.setCalendar(data)
        }
        // Reports one slide event each time scrolling comes to rest.
        binding.rvContent.addScrollStateListener {
            if (it == RecyclerView.SCROLL_STATE_IDLE) {
                Report.reportEvent("Homepage_Slide")
            }
        }
    }

    private fun initNavigationBar() {
        binding.navigationBar.attachRecyclerView(binding.rvContent)
        // Only the item with code "house" is handled; it opens the scene for the date at the
        // current focus.
        binding.navigationBar.setOnItemClickCallback { _, item ->
            // 跳转至房间
            if (item.code == "house") {
                SceneMainActivity.startFromNavigation(
                    this,
                    adapter.getDateAt(layoutManager.focusPosition),
                    true,
                    true,
                    layoutManager.focusPosition
                )
            }
        }
    }

    private fun initTopFunctionBar() {
        binding.topFunctionBar.bindRecyclerView(binding.rvContent)
        binding.topFunctionBar.datePickerCallback = {
            layoutManager.setFocusPosition(adapter.getDayOffset(it))
        }
        // Shares a bitmap of the list exactly as it is drawn at the moment of the tap.
        binding.topFunctionBar.shareCallback = {
            RoomShareDialog(getContext())
                .setShareBitmap(binding.rvContent.drawToBitmap())
                .showDialog()
        }
        binding.topFunctionBar.applyMode(1)
    }

    private fun obtainPermissions() {
        requestPermissionsWithFlag(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
            ),
            false
        ) { _, _, _ -> }
    }

    private fun appVersionChecker() {
        // launchWhenCreated suspends the block while the lifecycle is below CREATED. After three
        // seconds it compares the configured av value with the installed version code.
        lifecycleScope.launchWhenCreated {
            delay(3000)
            withContext(Dispatchers.Main) {
                val config = Configure.getAvConfigObject()
                if (config != null) {
                    // The tip is shown at most tipsCount times in total, e.g. with tipsCount 3 the
                    // stored count goes 0, 1, 2, 3 and then the dialog stops appearing.
                    if (config.getIntValue("av") > DeviceUtils.getVersionCode(getContext())
                        && Configure.getAvTipCount() < config.getIntValue("tipsCount")
                    ) {
                        CommonTipsDialog.Builder(getContext())
                            .setTitle("更新提示")
                            .setContent("监测到您的应用版本过低，为保证最佳体验，请及时至应用市场更新。")
                            .setPositiveButton("知道啦")
                            .setNegativeButton("立即前往") {
                                MarketUtils.openMarket(
                                    getContext(),
                                    "com.solnevik.lovinlife"
                                )
                            }
                            .getDialog().show()
                        // The count rises when the dialog is shown, whichever button the user
                        // presses.
                        Configure.setAvTipCount(Configure.getAvTipCount() + 1)
                    }
                }
            }
        }
    }

    /**
     * Waits one more second for the layout to settle. If no view has focus by then, it gives up
     * without clearing the flag, so the guide can try again on a later launch.
     */
    private fun buildBeginnerGuide() {
        if (!Configure.getCanShowHomeGuide()) {
            return
        }
        lifecycleScope.launch(Dispatchers.Default) {
            delay(1000)
            withContext(Dispatchers.Main) {
                val targetView =
                    layoutManager.getFocusedView() ?: return@withContext
                // The first step highlights the focused item with a 30dp rounded rectangle and
                // places its tips 16dp below it. The second step anchors its tips 180dp above the
                // bottom of the root. The back press is intercepted while the guide is shown.
                HighlightPro.with(this@MainActivity)
                    .setHighlightParameter {
                        GuideParameter.Builder()
                            .setTargetView(targetView)
                            .setTipsLayout(R.layout.tips_gudie_home_1)
                            .setShape(RoundRectShape2(30.dp.toFloat(), 30.dp.toFloat()))
                            .setConstraints(listOf(TipsConstraint.TopToBottom))
                            .setMarginOffset(
                                TipsOffset(
                                    top = 16.dp
                                )
                            )
                            .setTipsAnimation(PageAnimations.createDropInAnimation())
                            .build()
                    }
                    .setHighlightParameter {
                        GuideParameter.Builder()
                            .setTargetView(binding.root)
                            .setTipsLayout(R.layout.tips_gudie_home_2)
                            .setConstraints(listOf(TipsConstraint.BottomToBottom))
                            .setMarginOffset(
                                TipsOffset(
                                    bottom = 180.dp
                                )
                            )
                            .setTipsAnimation(PageAnimations.createDropInAnimation())
                            .build()
                    }
                    .setBackgroundColor(Color.parseColor("#80000000"))
                    .setOnShowCallback {
                    }
                    .setOnDismissCallback {
                        // Clearing the flag only on dismiss makes the guide appear until the user
                        // closes it once.
                        Configure.setCanShowHomeGuide(false)
                    }
                    .interceptBackPressed(true)
                    .show()
            }
        }
    }
}
