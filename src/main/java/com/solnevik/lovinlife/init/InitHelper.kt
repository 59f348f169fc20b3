package com.solnevik.lovinlife.init

import android.app.Application
import com.solnevik.ad.topon.AdManager
import com.solnevik.base.Report
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.login.manager.GeTuiAuthenticateManager
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.task.TaskHelper
import com.solnevik.util.AppContext
import com.tencent.mmkv.MMKV
import push.PushHelper

/**
 * The app's start-up steps. The SDKs that send data start only once the privacy agreement is
 * accepted: from init on later starts, or from initLater when the user agrees.
 */
object InitHelper {
    private var sdkStarted = false

    /**
     * In App.onCreate of the main process: the local stores every page reads.
     */
    fun init(app: Application) {
        MMKV.initialize(app)
        AppContext.setContext(app)
        if (Configure.isAgreeProtocol()) {
            initLater()
        }
    }

    /**
     * After the privacy agreement: reports, push, one-key login, ads and the remote config.
     */
    fun initLater() {
        if (sdkStarted) return
        sdkStarted = true
        val app = BaseApp.instance
        Report.init(app)
        PushHelper.initialize(app, AppPushCallback)
        GeTuiAuthenticateManager.init(app)
        AdManager.init(app)
        Configure.updateConfig()
    }

    /**
     * The scene home's data (articles, templates, favourites, uploads, lottery).
     */
    fun initScene() {
        SceneDataHelper.instance.loadData()
    }

    /**
     * The account book's categories and, when logged in, its books and budget.
     */
    fun initAccountBook() {
        AccountBookManager.instance.loadData()
    }

    /**
     * Once the house list shows: today's tasks, which completeTask looks codes up in.
     */
    fun initDelayed() {
        TaskHelper.getInstance().loadTask()
    }
}
