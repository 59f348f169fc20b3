package com.solnevik.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** A WebView whose host page (the interceptor) receives the results of native commands. */
open class CommonWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs) {
    var webViewInterceptor: WebViewInterceptor? = null
    val jsBridge = JsBridge(this)
    private var onReceivedTitle: ((String?) -> Unit)? = null
    private var onProgressChanged: ((Int) -> Unit)? = null
    private var shouldOverrideUrlLoading: ((String?) -> Unit)? = null

    /** Puts this view into [container], filling it. */
    fun attachTo(container: ViewGroup) {
        (parent as? ViewGroup)?.removeView(this)
        container.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Turns on scripts and storage and hands titles, progress and link loads to the callbacks. */
    @SuppressLint("SetJavaScriptEnabled")
    fun setup() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                onReceivedTitle?.invoke(title)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                onProgressChanged?.invoke(newProgress)
            }
        }
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val load = shouldOverrideUrlLoading ?: return false
                load(request?.url?.toString())
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                onProgressChanged?.invoke(0)
            }
        }
    }

    fun setOnReceivedTitle(callback: ((String?) -> Unit)?) {
        onReceivedTitle = callback
    }

    fun setOnProgressChanged(callback: ((Int) -> Unit)?) {
        onProgressChanged = callback
    }

    /** Links the page opens go to [callback] instead of loading here directly. */
    fun setShouldOverrideUrlLoading(callback: ((String?) -> Unit)?) {
        shouldOverrideUrlLoading = callback
    }

    /** No command of this view waits for an activity result. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun evaluateJs(js: String?) {
        jsBridge.executeJavaScriptNow(js, null)
    }

    /** Stops the page and frees the view; it is not used afterwards. */
    fun release() {
        stopLoading()
        (parent as? ViewGroup)?.removeView(this)
        destroy()
    }

    /** Runs script in the page on the main thread. */
    class JsBridge(private val webView: WebView) {
        fun executeJavaScriptNow(js: String?, callback: ValueCallback<String>?) {
            if (js.isNullOrEmpty()) return
            webView.post { webView.evaluateJavascript(js, callback) }
        }
    }

    interface WebViewInterceptor {
        fun getActivity(): Activity

        fun onPayFinish(code: Int, memo: String?, success: Boolean, extra: String?)
    }
}
