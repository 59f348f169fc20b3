/*
 * Application entry point that runs app-wide setup only in the main process and skips the push
 * processes. There it initialises shared helpers, preloads the location database and starts
 * background music lifecycle observation. It also exempts the ad SDK's stub activities from
 * screen-size adaptation and registers the app-lock lifecycle callbacks.
 */
package com.solnevik.lovinlife

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.init.InitHelper
import com.solnevik.lovinlife.page.account.manager.BackgroundMusicManager
import com.solnevik.lovinlife.page.lock.AppLockHelper
import com.solnevik.lovinlife.utils.DatabaseLoader
import me.jessyan.autosize.AutoSizeConfig
import app.process.MainProcessChecker

class App : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        // Setup runs only when neither push-process check matches and the check with a null name
        // passes. Other processes get only the BaseApp setup from super.onCreate.
        if (!MainProcessChecker.isCurrentProcess(this, ":pushcore")
            && !MainProcessChecker.isCurrentProcess(this, ":pushservice")
            && MainProcessChecker.isCurrentProcess(this, null)) {
            // 主进程中的初始化
            InitHelper.init(this)
            DatabaseLoader.preloadLocationDb(this)

            /* 背景音乐设置初始化 */
            BackgroundMusicManager.getInstance().registerLifecycleObserver()
            cancelAdaptForStubActivities()
            AppLockHelper.instance.registerLifecycleCallbacks(this)
        }
    }

    /**
     * The two ad SDK stub activities are added to AutoSize's cancel list, so they are not adapted.
     */
    private fun cancelAdaptForStubActivities() {
        AutoSizeConfig.getInstance().getExternalAdaptManager()
            .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity::class.java)
    }
}
