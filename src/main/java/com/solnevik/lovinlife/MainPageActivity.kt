/*
 * The main tabbed screen: initView runs the startup sequence, which covers the daily gift check,
 * analytics for two privacy settings, tab setup, launch routing, bottom padding, startup dialogs
 * and an attribution report. Routing reads a source code from the launch intent's URI query "from"
 * or, failing that, the "from_type" extra. It maps that code to a tab, the scene editor or the
 * journal style dialog. onNewIntent repeats the routing for intents delivered to an existing
 * instance.
 */
package com.solnevik.lovinlife

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.circle.OtherRoomHelper
import com.solnevik.lovinlife.databinding.ActivityMainPageBinding
import com.solnevik.lovinlife.hand.data.HandHelper
import com.solnevik.lovinlife.hand.dialog.HandStyleDialog
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.manager.RateDialogManager
import com.solnevik.lovinlife.page.imprint.manager.DailyRandomGiftManager
import com.solnevik.lovinlife.page.lock.AppLockHelper
import com.solnevik.lovinlife.page.login.vm.LoginHelper
import com.solnevik.lovinlife.page.vip_center.vm.OpenVipWithForceManager
import com.solnevik.lovinlife.scene.SceneMainEditActivity
import com.solnevik.lovinlife.utils.AscribeReport
import com.solnevik.lovinlife.utils.version_check.AppVersionChecker
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tab.TabHelper
import kotlin.math.abs

class MainPageActivity : BaseActivity<ActivityMainPageBinding>() {
    /**
     * Lazy, so the helper is built on first use, which is the setup call in initView.
     */
    private val tabHelper by lazy {
        TabHelper(this)
    }

    override fun createBinding(): ActivityMainPageBinding {
        return ActivityMainPageBinding.inflate(layoutInflater)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleLaunchIntent(intent)
    }


    override fun initView() {
        super.initView()
        //每日赠送礼物检查
        DailyRandomGiftManager.instance.updateLoginState()
        DailyRandomGiftManager.instance.showGiftDialog(this)
        // A null user, or any flag value other than 1, is reported as not allowed.
        TDAnalyticsManager.track("visit_limit_amt") {
             //是否允许别人查看我的空间，1：允许；0:不允许
            put("limit_type", if (AccountManager.user?.isAllowHouse == 1) {
                "允许参观"
            } else {
                "不允许参观"
            })
        }
        TDAnalyticsManager.track("circledisplay_limit_amt") {
            //是否允许我在别人的心动圈展示，1：允许；0:不允许
             put("limit_type", if (AccountManager.user?.isAllowQuanzi == 1) {
            "允许展示"
        } else {
            "不允许展示"
        })
        }
        // Must come before handleLaunchIntent, because routing selects tabs on this helper.
        tabHelper.setup()
        handleLaunchIntent(intent)
        // 底部导航栏留出系统导航栏高度
        binding.tabGroupView.setPadding(0, 0, 0, navigationBarHeight)
        checkStartupDialogs()
        AscribeReport.report()
    }

    private fun handleLaunchIntent(intent: Intent?) {
        // -100 means no source was found. A numeric URI query takes priority over the intent
        // extra.
        var fromType = -100
        // A non-numeric "from" throws NumberFormatException, which is caught and leaves -100, so
        // the extra is checked next.
        try {
            fromType = intent?.data?.getQueryParameter("from")?.toInt() ?: -100
        } catch (_: Exception) {
        }
        if (fromType == -100) {
            fromType = intent?.getIntExtra("from_type", -100) ?: -100
        }
        // The first matching branch wins. Codes -10..0 select the tab at the absolute value, so -3
        // selects tab 3. Unmatched codes, including -100, do nothing.
        when (fromType) {


            in -10..0 -> tabHelper.selectTab(abs(fromType))
            10 -> tabHelper.selectTab(0) //首页
            11 -> {         //打开编辑器
                tabHelper.selectTab(0)
                startActivity(Intent(this, SceneMainEditActivity::class.java))
            }

            1 -> {
                // The editor opens only when another room's id is set.
                if (!OtherRoomHelper.instance.roomId.isNullOrEmpty()) {
                    startActivity(Intent(this, SceneMainEditActivity::class.java))
                }
            }
            2 -> {
                startActivity(Intent(this, SceneMainEditActivity::class.java))
            }
            3 -> {
                // 直接添加手帐
                binding.contentLayout.post {
                    addHand()
                }
            }
        }
    }

    private fun addHand() {
        Report.reportEvent("Tab_Journal_CK", "type" to "添加手帐")
        // If no styles are cached, they are loaded off the main thread and checked again. If the
        // list is still empty, a poor-network toast is shown instead of the dialog.
        if (HandHelper.instance.getStyles().isNullOrEmpty()) {
            (getContext() as BaseActivity<*>).lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    HandHelper.instance.loadHandStyle()
                }
                if (HandHelper.instance.getStyles().isNullOrEmpty()) {
                    ToastUtils.show(getContext(), "当前网络质量差，请检查网络")
                } else {
                    showHandStyleDialog()
                }
            }
        } else {
            showHandStyleDialog()
        }
    }

    private fun showHandStyleDialog() {
        HandStyleDialog(getContext()).showForDate(null)
    }

    private fun checkStartupDialogs() {
        AppVersionChecker.checkVersion(this)
        RateDialogManager.showRateDialog(this)

        // While the app lock applies, neither prompt is shown. The VIP prompt runs only when the
        // login prompt was not shown.
        if (!AppLockHelper.instance.shouldLock()) {
            if (!LoginHelper.showIfNeeded(this)) {
                OpenVipWithForceManager.showIfNeeded(this)
            }
        }
    }
}
