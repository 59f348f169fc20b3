/*
 * Hosts the main room screen. It links the scene, scale, drag, animation and background views to
 * each other, then reloads scene data whenever the user account, the scene refresh trigger or the
 * configuration changes. Scene loading runs on the IO dispatcher inside lifecycleScope, and the
 * result is handed to the scene view on the main thread. Check-in data loads the same way; only
 * the startup call may also show a check-in dialog before the menus refresh.
 */
package com.solnevik.lovinlife.main.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.BaseBindingFragment
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.databinding.ActivityMainPageMainFragmentBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.checkin.CheckInHelper
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.db.SceneDataManager
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainFragment : BaseBindingFragment<ActivityMainPageMainFragmentBinding>() {
    /**
     * Last refresh-trigger value acted on. It is seeded in initView, so the value LiveData
     * delivers when the observer is first registered does not reload scenes a second time.
     */
    var sceneKey: String? = null
    override fun initView() {
        super.initView()
        binding.apply {
            // Cross-links the views so the scale view and the scene view can reach each other and
            // the drag layout.
            scaleView.sceneView = sceneView
            scaleView.sceneDragLayout = dragLayout
            sceneView.scaleView = scaleView
            sceneView.clickScene = true
            sceneView.animationView = animationView
            sceneView.roomBgView = roomBg
            // LiveData also delivers an already-set user to a new observer, so this can run at
            // start in addition to the explicit calls below.
            AccountManager.userLiveData.observe(viewLifecycleOwner, Observer {
                refreshForDataChange()
                loadCheckInData()
            })
            sceneKey = SceneDataHelper.instance.refreshTrigger.value
            SceneDataHelper.instance.refreshTrigger
                .observe(
                    viewLifecycleOwner,
                    Observer { todayScenes ->
                        if (!sceneKey.isNullOrEmpty() && sceneKey.equals(todayScenes, true)) {
                            return@Observer
                        }

                        sceneKey = todayScenes

                        refreshForDataChange()
                    }
                )
            Configure.observeConfigUpdated(viewLifecycleOwner) {
                // The account book reloads before the scenes do.
                AccountBookManager.getInstance().loadData()
                refreshForDataChange()
            }
        }
        refreshForDataChange()
        binding.lovinSpread.setSpreadEnabled(true)
        binding.lovinSpread.setPadding(0, 0, 0, navigationBarHeight)
        // Only this startup call passes true, so a later user change reloads check-in data without
        // showing a dialog.
        loadCheckInData(true)
        TDAnalyticsManager.trackUILaunch("房间展示 — 主房间")
        Report.reportEvent("Room_IM")
    }

    override fun createBinding(): ActivityMainPageMainFragmentBinding =
        ActivityMainPageMainFragmentBinding.inflate(layoutInflater)

    /**
     * Loads the check-in data and, if requested, shows the pending check-in dialog.
     */
    private fun loadCheckInData(needDialog: Boolean = false) {
        lifecycleScope.launch {
            CheckInHelper.instance.loadData()
            // A pending check-in takes priority over the cash check, so at most one dialog is
            // shown.
            if (needDialog) {
                if (CheckInHelper.instance.needsCheckIn()) {
                    CheckInHelper.instance.checkAndShowGuide(activity as BaseActivity<*>)
                } else if (CheckInHelper.instance.isCashReady()) {
                    CheckInHelper.instance.showAuthDialog(activity as BaseActivity<*>)
                }
            }
            // Runs whether or not a dialog was shown.
            binding.mainToolView.refreshMenus()
        }
    }

    private fun refreshForDataChange() {
        lifecycleScope.launch(Dispatchers.Main) {
            val todayScenes = withContext(Dispatchers.IO) {
                // Any exception while loading becomes null, and that null is still passed to
                // setData.
                kotlin.runCatching {
                    SceneDataManager.instance.loadScenes(
                        "1900-01-01"
                    )
                }.getOrNull()
            }
            // After withContext the coroutine is back on Main, so the view is updated on the UI
            // thread.
            binding.sceneView.setData("1900-01-01", todayScenes)
        }
    }

}
