/*
 * Base activity that builds its view from a ViewBinding, styles the system bars and then runs a
 * fixed set of setup hooks. onCreate calls initView, initData, observeLoginState, observeData and
 * onLoginStateChanged in that order, so later hooks can rely on the binding and state set by
 * earlier ones. It offers a lazily created loading dialog and passes activity results on to
 * UMShareAPI. Page-scoped once-only reporting keeps its keys in reportedKeys, which is emptied in
 * onDestroy.
 */
package com.solnevik.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.umeng.socialize.UMShareAPI
import com.solnevik.base.Report
import com.solnevik.base.ReportInterface
import com.solnevik.core.event.LoginStateEvent
import com.solnevik.core.utils.ActivityManager
import com.solnevik.core.widget.ProcessingDialog
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBar
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.Pair

/**
 * 所有Activity的基类，使用泛型 VB : ViewBinding
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), ReportInterface {

    /**
     * getContext returns the activity itself.
     */
    private val contextLazy: Lazy<BaseActivity<VB>> = lazy {
        this
    }

    /**
     * Built the first time processingDialog is read.
     */
    private val processingDialogLazy: Lazy<ProcessingDialog> = lazy {
        ProcessingDialog(getContext())
    }

    /**
     * 标签列表
     */
    val tagList = mutableListOf<String>()

    /**
     * 使用 [ViewBinding]
     */
    lateinit var binding: VB
    /**
     * Shared by canReportEventOnceInPage (raw key) and reportEventOnce (name plus key). Null is
     * stored as a key like any other.
     */
    val reportedKeys = mutableListOf<String?>()
    private val processingDialog get() = processingDialogLazy.value

    fun getContext(): Context {
        return contextLazy.value
    }

    /**
     * 当前页面名称
     */
    open fun getPageName(): String? {
        return ""
    }

    /**
     * 当前页面的上一个页面名称
     */
    fun getTopPageName(): String? {
        // ActivityManager's stack is kept in order by BaseApp's lifecycle callbacks. The result is
        // null if there is no previous activity or it is not a BaseActivity.
        val previousActivity = ActivityManager.instance.previousActivity
        if (previousActivity is BaseActivity<*>) {
            return previousActivity.getPageName()
        }
        return null
    }

    /**
     * Both bars are made transparent, and their lightness follows isImmersive.
     */
    open fun setupStatusBar() {
        statusBar {
            transparent()
            light(
                isImmersive()
            )
        }
        navigationBar {
            transparent()
            light(
                isImmersive()
            )

        }
    }

    /**
     * 创建 [ViewBinding]
     */
    abstract fun createBinding(): VB

    /**
     * 初始化控件
     */
    open fun initView() {

    }

    /**
     * 初始化数据，在 initView 之后调用
     */
    open fun initData() {

    }

    /**
     * 观察登录状态
     */
    open fun observeLoginState() {
        // Observing with this activity as owner ties the subscription to its lifecycle.
        LiveEventBus.get(LoginStateEvent::class.java)
            .observe(this) {
                onLoginStateChanged()
            }
    }

    /**
     * Registers the page's observers; runs after observeLoginState.
     */
    open fun observeData() {

    }

    /**
     * 登录状态改变回调
     */
    open fun onLoginStateChanged() {

    }

    override fun isImmersive() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so before any content view exists.
        setupStatusBar()
        super.onCreate(savedInstanceState)
        // binding is lateinit; reading it before this line throws
        // UninitializedPropertyAccessException.
        binding = createBinding()
        setContentView(binding.root)
        initView()
        initData()
        observeLoginState()
        observeData()
        // This also runs once directly, so the page handles the login state at creation without
        // waiting for an event.
        onLoginStateChanged()
    }

    open fun hideLoading(visible: Boolean = true) {
        if (visible) {
            processingDialog.dismiss()
        } else {
            processingDialog.dismiss()
        }
    }

    open fun showLoading(
        tip: String = "拼命加载中...",
        dismissOnTouchOutside: Boolean = false,
        dismissOnBack: Boolean = true
    ) {
        // While the dialog is showing, later calls return early and keep the earlier tip and
        // dismiss flags.
        if (processingDialog.isShow) {
            return
        }
        processingDialog.setTip(tip)
        processingDialog.setDismissOnTouchOutside(dismissOnTouchOutside)
        processingDialog.setDismissOnBack(dismissOnBack)
        processingDialog.showDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on to UMShareAPI after the default handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    override fun onDestroy() {
        //清空上报
        reportedKeys.clear()
        super.onDestroy()
        if (processingDialog.isShow) {
            processingDialog?.dismiss()
        }
    }

    /**
     * The first call for a key records it and returns true; later calls return false until
     * onDestroy. For example, "banner" gives true, then false.
     */
    override fun canReportEventOnceInPage(key: String?): Boolean {
        return if (reportedKeys.contains(key)) {
            false
        } else {
            reportedKeys.add(key)
            true
        }
    }

    override fun reportEventOnce(name: String, privateKey: String, vararg value: Pair<String, String>) {
        // The key joins the two strings, so "click" and "home" give "clickhome". Report's
        // process-wide list is not consulted, so another page can report the same event again.
        if (reportedKeys.contains(name + privateKey)) {
            return
        }
        reportedKeys.add(name + privateKey)
        Report.reportEvent(name, *value)
    }
}
