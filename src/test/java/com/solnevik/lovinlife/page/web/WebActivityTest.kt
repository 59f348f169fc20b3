package com.solnevik.lovinlife.page.web

import android.content.Intent
import android.webkit.WebView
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
import org.robolectric.shadows.ShadowWebView

/** WebActivity loads its URL with the macros expanded to the current user and the app. */
@RunWith(RobolectricTestRunner::class)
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
    @Test
    fun openCheckBindShowsTheBindDialog() {
        val (activity, web) = openPage("http://127.0.0.1/bind")
        val bridge = web.getJavascriptInterface(WebViewJsBridge.NAMESPACE) as WebViewJsBridge
        var failure: Throwable? = null
        Thread { runCatching { bridge.openCheckBind() }.onFailure { failure = it } }.apply { start(); join() }
        assertNull(failure)
        SocialTestUser.await("bind dialog") { activity.findViewById<android.view.View>(R.id.steep1_bind)?.isShown == true }
        activity.finish()
    }
}
