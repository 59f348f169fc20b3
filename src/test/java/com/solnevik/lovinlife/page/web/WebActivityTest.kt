package com.solnevik.lovinlife.page.web

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.solnevik.lovinlife.UserTap
import com.solnevik.lovinlife.page.checkin.CheckInAuthDialog
import com.solnevik.lovinlife.social.SocialTestUser
import com.solnevik.lovinlife.R
import com.solnevik.webview.CommonWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView

/** WebActivity loads its URL with the macros expanded to the current user and the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = UserTap.QUALIFIERS)
class WebActivityTest {

    @Test
    fun loadsPageWithMacrosExpanded() {
        val user = SocialTestUser.login()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WebActivity::class.java)
            .putExtra("extra_url", "http://127.0.0.1/page?uid=[USERID]&pk=[PKNAME]&x=[NONE]")
            .putExtra("extra_title", "T")
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val web = SocialTestUser.views<WebView>(activity.window.decorView).first()
        assertEquals("http://127.0.0.1/page?uid=${user.userId}&pk=${app.packageName}&x=[NONE]", shadowOf(web).lastLoadedUrl)
    }

    /** Opens [url] for a signed-in user: the screen and its web view. */
    private fun openPage(url: String): Pair<WebActivity, ShadowWebView> {
        SocialTestUser.login()
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("extra_url", url)
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        return activity to shadowOf(SocialTestUser.views<WebView>(activity.window.decorView).first())
    }

    /** The page's calls: the JS bridge answers with the user and hides the bar; a pay command reaches the pay handler, which reports unpaid. */
    @Test
    fun pageCallsReachTheJsBridgeAndThePayCommand() {
        val (activity, web) = openPage("http://127.0.0.1/pay")
        val bridge = web.getJavascriptInterface(WebViewJsBridge.NAMESPACE) as WebViewJsBridge

        bridge.getUserInfo("onUser")
        SocialTestUser.await("user info") { web.lastEvaluatedJavascript?.startsWith("onUser('") == true }
        assertTrue(web.lastEvaluatedJavascript.length > "onUser('')".length)
        bridge.controlStateBar("1")
        SocialTestUser.await("bar hidden") { !activity.findViewById<android.view.View>(R.id.title_group)!!.isShown }

        (web.getJavascriptInterface("command") as CommonWebView).send("""{"command":"PayAli","params":{"argString":"order%3D1"}}""")
        SocialTestUser.await("pay result") { web.lastEvaluatedJavascript == "payResult(2)" }
        activity.finish()
    }

    /** A page's openCheckBind arrives on the JavaBridge thread; the bind dialog shows over the page. */
    private fun openBindDialog(): Pair<WebActivity, View> {
        val (activity, web) = openPage("http://127.0.0.1/bind")
        val bridge = web.getJavascriptInterface(WebViewJsBridge.NAMESPACE) as WebViewJsBridge
        var failure: Throwable? = null
        Thread { runCatching { bridge.openCheckBind() }.onFailure { failure = it } }.apply { start(); join() }
        assertNull(failure)
        val root = activity.window.decorView
        SocialTestUser.await("bind dialog") { root.findViewById<View>(R.id.steep1_bind)?.isShown == true }
        return activity to root
    }

    /** Fills in the name and phone and hands them in; step 2 then shows both. */
    private fun handIn(root: View) {
        root.findViewById<EditText>(R.id.user_name)!!.setText("林小满")
        root.findViewById<EditText>(R.id.user_phone)!!.setText("13800138000")
        UserTap.tap(UserTap.control(root, "提交"))
        SocialTestUser.await("step 2") { root.findViewById<View>(R.id.steep2_button)!!.isShown }
        assertEquals("林小满", root.findViewById<TextView>(R.id.user_name_text)!!.text.toString())
        assertEquals("13800138000", root.findViewById<TextView>(R.id.user_phone_text)!!.text.toString())
    }

    @Test
    fun openCheckBindBindsWechatAndHandsInNameAndPhone() {
        val (activity, root) = openBindDialog()
        UserTap.tap(UserTap.control(root, "绑定收款账号"))
        handIn(root)
        activity.finish()
    }

    /** With Alipay chosen, an empty name or phone, or no bound account, keeps its message; bound, the form is handed in. */
    @Test
    fun theBindDialogWantsNameAndPhoneAndBindsAlipay() {
        val (activity, root) = openBindDialog()
        UserTap.tap(UserTap.control(root, "支付宝"))
        UserTap.tap(UserTap.control(root, "提交"))
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast())
        root.findViewById<EditText>(R.id.user_name)!!.setText("林小满")
        Thread.sleep(310) // the app takes a second tap on one button only after 300 ms
        UserTap.tap(UserTap.control(root, "提交"))
        assertEquals("请输入电话", ShadowToast.getTextOfLatestToast())
        root.findViewById<EditText>(R.id.user_phone)!!.setText("13800138000")
        Thread.sleep(310)
        UserTap.tap(UserTap.control(root, "提交"))
        assertEquals("请先绑定账号", ShadowToast.getTextOfLatestToast())

        val dialog = SocialTestUser.views<CheckInAuthDialog>(root).single()
        UserTap.tap(UserTap.control(root, "绑定收款账号"))
        SocialTestUser.await("alipay bound") { dialog.alipayAccount != null }
        Thread.sleep(310)
        handIn(root)
        activity.finish()
    }
}
