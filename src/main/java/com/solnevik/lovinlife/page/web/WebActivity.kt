/*
 * Hosts an H5 page in a CommonWebView and lets the page drive the native screen. launch builds the
 * intent with URL and title extras. When login is required and the user is signed out, it goes
 * through LoginActivity with the web intent attached. initView wires the web view, its JS bridge
 * and its callbacks. handleScheme then either hands a non-http URL to another activity and
 * finishes, or leaves it to loadPage, which expands macros and loads it. Back presses walk the
 * page's web history before closing the screen.
 */
package com.solnevik.lovinlife.page.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.hide
import com.solnevik.core.utils.ext.show
import com.solnevik.lovinlife.databinding.ActivityWebBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.webpay.PayCommandHandler
import com.solnevik.webview.CommonWebView
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

class WebActivity : BaseActivity<ActivityWebBinding>(), CommonWebView.WebViewInterceptor {
    companion object {
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_TITLE = "extra_title"
        fun launch(
            context: Context?,
            title: String? = "",
            url: String? = "",
            needLogin: Boolean = false,
            isNewStack: Boolean = false
        ) {
            // With a null context nothing is started. All three branches put the same URL and
            // title extras.
            if (needLogin && context != null) {
                if (AccountManager.isLoggedIn) {
                    val intent = Intent(context, WebActivity::class.java)
                    if (isNewStack) {
                        // A new task is required when the caller passes a non-Activity context,
                        // such as the application context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    intent.putExtra(EXTRA_URL, url)
                    intent.putExtra(EXTRA_TITLE, title)
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, WebActivity::class.java)
                    if (isNewStack) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    intent.putExtra(EXTRA_URL, url)
                    intent.putExtra(EXTRA_TITLE, title)
                    // Signed-out users see the login screen first. The ready web intent travels
                    // with it as the "whenLaunchIntent" extra.
                    val intent2 = Intent(context, LoginActivity::class.java)
                    intent2.putExtra("whenLaunchIntent", intent)
                    context.startActivity(intent2)
                }
            } else if (context != null) {
                val intent = Intent(context, WebActivity::class.java)
                if (isNewStack) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra(EXTRA_URL, url)
                intent.putExtra(EXTRA_TITLE, title)
                context.startActivity(intent)
            }
        }
    }

    override fun createBinding(): ActivityWebBinding {
        return ActivityWebBinding.inflate(layoutInflater)
    }

    /**
     * Read lazily from the launch intent; the first read happens in initView.
     */
    private val url by lazy {
        intent.getStringExtra(EXTRA_URL)
    }

    private val mTitle by lazy {
        intent.getStringExtra(EXTRA_TITLE)
    }

    private val webView by lazy {
        CommonWebView(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webView.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Steps back through the page's own history first, and leaves the screen only when there
        // is none.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView.release()
        super.onDestroy()
    }

    override fun isImmersive(): Boolean {
        return false
    }

    override fun setupStatusBar() {
        statusBarOnly {
            transparent()
            light(isImmersive())
        }
    }

    override fun initView() {
        // The caller's title is shown first. The page's own title fills the bar only when no title
        // was passed in.
        binding.stateBarName.text = mTitle
        webView.attachTo(binding.webContainer)
        webView.setup()
        // addJavascriptInterface exposes the bridge to page script as window.lovin.
        webView.addJavascriptInterface(WebViewJsBridge(this, webView), WebViewJsBridge.NAMESPACE)
        webView.webViewInterceptor = this
        webView.registerCommandHandler(PayCommandHandler())
        webView.setOnReceivedTitle {
            if (mTitle.isNullOrEmpty() && !it.isNullOrEmpty()) {
                binding.stateBarName.text = it
            }
            if (it != null && it.contains("万年历支付") && mTitle.isNullOrEmpty()) {
                binding.stateBarName.text = it
            }
        }
        webView.setOnProgressChanged { newProgress ->
            binding.progress.progress = newProgress
            // The progress bar is hidden at 100 and shown again by every loadPage call.
            if (newProgress == 100) {
                binding.progress.hide()
            }
        }
        // Links the page follows are routed through loadPage, so they get the same macro expansion
        // and nonavbar handling as the first URL.
        webView.setShouldOverrideUrlLoading { url -> loadPage(url) }
        binding.titleGroup.onBackClick = {
            onBackPressed()
        }
        // handleScheme may call finish, and loadPage still runs afterwards.
        handleScheme(url)
        loadPage(url)
    }

    override fun getActivity(): Activity = this

    /** The page hears the result through payResult() and asks for the refresh itself (checkPaySuccess). */
    override fun onPayFinish(code: Int, memo: String?, success: Boolean, extra: String?) {}

    fun setNavBarHidden(isHide: Boolean) {
        if (isHide) {
            binding.titleGroup.hide()
        } else {
            binding.titleGroup.show()
        }
    }

    /**
     * 处理scheme
     */
    private fun handleScheme(url: String?) {
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        // The prefix check covers both http and https. Any other URL, such as a custom scheme, is
        // handed to another activity and this screen closes.
        if (!url.startsWith("http")) {
            try {
                val scheme = Intent(Intent.ACTION_VIEW)
                // The app's own scheme is pinned to this package so the intent resolves inside the
                // app. Other schemes get a new task.
                if (url.startsWith("lovinlife")) {
                    scheme.setPackage("com.solnevik.lovinlife")
                } else {
                    scheme.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                scheme.setData(Uri.parse(url))
                startActivity(scheme)
            } catch (ignore: Exception) {

            }
            // The screen closes even when no activity could take the URL, since that failure is
            // swallowed above.
            finish()
        }
    }

    private fun loadPage(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        try {
            binding.progress.show()
            webView.loadUrl(UrlMacroExpander.expandMacros(url)?:"")
            val isHide = "1" == Uri.parse(url).getQueryParameter("nonavbar")
            setNavBarHidden(isHide)
        } catch (ignore: Throwable) {
        }
    }
}
