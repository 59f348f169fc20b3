/*
 * Startup screen that decides where the user lands when the app opens. If the main scene activity
 * is already running, it only forwards any incoming link data and closes. Otherwise it resets the
 * analytics and daily-gift state, then either asks for privacy consent or goes straight on. Going
 * on means counting the launch, initializing scene and account-book data, refreshing the account
 * in the background, and posting the navigation to the main looper. A link with a non-empty path
 * is handed to the bill import screen.
 */
package com.solnevik.lovinlife.page.launch

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ActivityManager
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.show
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.databinding.ActivityLauncherBinding
import com.solnevik.lovinlife.init.InitHelper
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.billconduct.ImportBillRecordActivity
import com.solnevik.lovinlife.page.imprint.manager.DailyRandomGiftManager
import com.solnevik.lovinlife.page.launch.dialog.PrivacyAgreementDialog
import com.solnevik.lovinlife.scene.SceneMainActivity
import com.solnevik.lovinlife.scene.SceneMainPreviewActivity
import com.solnevik.lovinlife.scene.startSceneMain
import com.solnevik.thinkingdata.TDAnalyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LaunchActivity : BaseActivity<ActivityLauncherBinding>() {

    /**
     * The dismiss delay and the navigation in enterMain both go through this main-looper handler,
     * so onDestroy can cancel the pending dismiss through it.
     */
    val handler = Handler(Looper.getMainLooper())

    private val dismissRunnable = Runnable {
        Report.reportEvent("App_Launcher_Pop_EN")  //欢迎页在显示2秒后进入场景首页时上报
        Configure.setFirstLaunchApp(false)
        enterMain()
    }

    override fun createBinding(): ActivityLauncherBinding {
        return ActivityLauncherBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate so the splash theme is replaced
        // before any content is set.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // 判断主页是否已经启动
        if (ActivityManager.instance
                .hasActivity(SceneMainActivity::class.java)
        ) {
            // The running main scene is left as it is; only the link is sent on to the import
            // screen, which opens on top of it.
            routeIncomingIntent(intent)
            finish()
        } else {
            // Per-launch state is reset only on a fresh start, not when the main scene is already
            // alive.
            TDAnalyticsManager.clearTrackedEvents()
            DailyRandomGiftManager.instance.reset()
            // 未同意隐私协议时先弹出协议弹窗
            if (!Configure.isAgreeProtocol()) {
                showProtocolDialog()
            } else {
                startLaunchFlow()
            }

        }
    }

    override fun onDestroy() {
        // A pending dismissRunnable is removed so enterMain cannot start activities after this
        // screen is gone.
        handler.removeCallbacks(dismissRunnable)
        super.onDestroy()
    }

    /**
     * A new launch intent that reaches this live instance is forwarded the same way, and the
     * screen then closes.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        routeIncomingIntent(intent)
        finish()
    }

    private fun enterMain() {
        Configure.setFirstLaunchApp(false)
        // Each call of enterMain adds one to the stored count, for example 3 becomes 4.
        Configure.setLovinAppLaunchCount(Configure.getLovinAppLaunchCount() + 1)
        // 初始化场景数据
        InitHelper.initScene()
        InitHelper.initAccountBook()
        // The refresh is tied to this activity's lifecycle, so it is cancelled once the activity
        // is destroyed, which follows the finish posted below.
        lifecycleScope.launch {
            AccountManager.refresh()
        }
        // 跳入到场景首页
        handler.post {
            startSceneMain(this)
            routeIncomingIntent(intent)
            finish()
        }
    }

    private fun startLaunchFlow() {
        Report.reportEvent("App_Launcher")  //引导页展示
        TDAnalyticsManager.trackUILaunch("启动界面") //用户进入启动界面
        Configure.isFirstLaunchApp()
        enterMain()
    }

    private fun showGuide() {
        Report.reportEvent("App_Launcher_New_IM")
        val pagArr = arrayOf(
            "assets://pag/guide_1.pag",
            "assets://pag/guide_2.pag",
        )
        var index = 0
        var animStartTime = 0L

        val pagView = with(binding) {
            pagBg.show()
            pagView
        }.also {
            it.show()
            it.setListener {
                onStart {
                    animStartTime = System.currentTimeMillis()
                }
                onEnd { _ ->
                    val animDuration = System.currentTimeMillis() - animStartTime

                    if (animDuration < 500) {
                        // 动画开始后500毫秒内的结束回调不处理
                        return@onEnd
                    }

                    if (index == pagArr.size - 1) {
                        it.playPag(pagArr[index], 0)
                        binding.pagButton.show()
                        binding.pagButton.showPag("assets://pag/guide_button.pag")
                        handler.postDelayed(dismissRunnable, 2000)
                    } else {
                        it.playPag(pagArr[index], 1)
                        index++
                    }
                }
            }
        }
        lifecycleScope.launch {
            delay(50)
            withContext(Dispatchers.Main) {
                pagView.playPag(pagArr[index], 1)
                index++
            }
        }

        binding.pagButton.clickWithTrigger {
            Configure.setFirstLaunchApp(false)
            Report.reportEvent("App_Launcher_Pop_EN")
            enterMain()
        }

        binding.pagView.click {
            Report.reportEvent("App_Launcher_Pop_EN")
            Configure.setFirstLaunchApp(false)
            enterMain()
        }
    }

    private fun showProtocolDialog() {
        // Declining opens the preview scene without storing consent, so the dialog appears again
        // on the next launch. Accepting stores consent, runs the deferred init and then continues
        // the normal launch flow.
        PrivacyAgreementDialog(getContext()).setCallbacks(negativeCallback = {
            // 取消回调
            startActivity(Intent(this, SceneMainPreviewActivity::class.java))
            finish()
        }, positiveCallback = {
            Configure.setAgreeProtocol(true)
            InitHelper.initLater()
            startLaunchFlow()
        })
    }

    private fun routeIncomingIntent(intent: Intent?) {
        // Only a data URI with a non-empty path forwards anything; for example, path "/bill" opens
        // the import screen with the whole URI unchanged. A null intent, missing data or an empty
        // path does nothing.
        val targetRoute = intent?.data?.path
        if (targetRoute?.isNotEmpty() == true) {
            val it = Intent(getContext(), ImportBillRecordActivity::class.java)
            it.data = intent?.data
            startActivity(it)
        }
    }
}
