/*
 * Exposes native actions to the hosted page as a JavaScript interface named by NAMESPACE.
 * Annotated methods are called from page script on a WebView worker thread. Most of them therefore
 * post their work with runOnUiThread on the activity found from context, and do nothing when no
 * activity is found. Results go back by evaluating callbackName('value') in the same
 * CommonWebView, with the callback name supplied by the page.
 */
package com.solnevik.lovinlife.page.web

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface
import com.alibaba.fastjson.JSON
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.getActivity
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.checkin.CheckInAuthDialog
import com.solnevik.lovinlife.utils.TodayCache
import com.solnevik.webview.CommonWebView
import com.zackratos.ultimatebarx.ultimatebarx.statusBarHeight

class WebViewJsBridge(
    private val context: Context,
    private val webView: CommonWebView
) {

    companion object {
        const val NAMESPACE = "lovin"
    }

    @JavascriptInterface
    fun back() {
        // 返回上一页。
        // 实现原理：关闭当前页面回到上一页。
        val activity = context.getActivity()
        if (activity != null) {
            activity.finish()
        }
    }


    /**
     * Refreshes account data asynchronously and closes the page. checkPaySuccess1 does the same
     * refresh but keeps the page open.
     */
    @JavascriptInterface
    fun checkPaySuccess() {
        val activity = context.getActivity()
        if (activity != null) {
            AccountManager.refreshAsync()
            activity.finish()
        }
    }

    @JavascriptInterface
    fun checkPaySuccess1() {
        val activity = context.getActivity()
        if (activity != null) {
            AccountManager.refreshAsync()
        }
    }

    /**
     * @param isHide 1表示隐藏标题栏，其他值显示
     */
    @JavascriptInterface
    fun controlStateBar(isHide: String) {
        val activity = context.getActivity()
        // Only a WebActivity host has the title bar. "1" hides it, and any other string shows it.
        if (activity != null && activity is WebActivity) {
            activity.runOnUiThread {
                activity.setNavBarHidden("1" == isHide)
            }
        }
    }

    @JavascriptInterface
    fun getSystemStateBarHeight(method: String?) {
        if (method.isNullOrEmpty()) {
            return
        }
        val activity = context.getActivity()
        if (activity != null) {
            activity.runOnUiThread {
                val barHeight = statusBarHeight
                // The value is quoted into a call. For example, a page calling
                // getSystemStateBarHeight("onBar") with a bar height of 72 gets onBar('72')
                // evaluated.
                val height = "%s('%s')".format(
                    method, barHeight
                )
                webView.evaluateJs(height)
            }
        }
    }

    @JavascriptInterface
    fun getUserInfo(callback: String?) {
        if (callback.isNullOrEmpty()) {
            return
        }
        val activity = context.getActivity()
        if (activity != null) {
            activity.runOnUiThread {
                val isLogin = AccountManager.isLoggedIn
                if (isLogin) {
                    // The user object is serialized with fastjson, and its bytes then pass through
                    // EncodeUtil.encode before being quoted into the callback.
                    val user = JSON.toJSONString(AccountManager.user)
                    val result = "%s('%s')".format(
                        callback,
                        com.solnevik.util.EncodeUtil.encode(user.toByteArray())
                    )
                    webView.evaluateJs(result)
                }else{
                    // Signed-out users still get a callback, with an empty string as the argument.
                    val result = "%s('%s')".format(
                        callback,
                        ""
                    )
                    webView.evaluateJs(result)
                }
            }
        }
    }

    fun reload() {
        val activity = context.getActivity()
        if (activity != null) {
            activity.runOnUiThread {
                webView.reload()
            }
        }
    }

    @JavascriptInterface
    fun openCheckBind() {
        val activity = context.getActivity()
        activity?.runOnUiThread {
            // The host activity must be a BaseActivity for the dialog to be created.
            val authDialog = CheckInAuthDialog(activity as BaseActivity<*>)
            authDialog.completeCallback = {
                // 绑定完成后通知页面
                webView.evaluateJs("bindSuccessCb()")
            }
            authDialog.showAuthDialog()
        }
    }

    /**
     * 获取今日已记录的账本
     */
    @JavascriptInterface
    fun toadyRecordBill(callback: String?) {
        if (callback.isNullOrEmpty()) {
            return
        }
        val activity = context.getActivity()
        if (activity != null) {
            activity.runOnUiThread {
                // Reads the count stored under "today_bill_record", which is 0 when absent, so a
                // fresh day yields callback('0').
                val result = TodayCache.instance.getInt("today_bill_record", 0)
                val height = "%s('%s')".format(
                    callback, result
                )
                webView.evaluateJs(height)
            }
        }
    }

    @JavascriptInterface
    fun webRefresh() {
        val activity = context.getActivity()
        if (activity != null) {
            activity.runOnUiThread {
                // Only refreshes account data; the page itself is neither reloaded nor closed.
                AccountManager.refreshAsync()
            }
        }

    }


}
