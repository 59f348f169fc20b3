/*
 * Hosts a page in a WebView and runs its native commands. setup turns on JavaScript and DOM
 * storage, exposes this view to the page as "command", and installs clients that forward titles,
 * progress, links and file-chooser requests. send parses the page's JSON, picks the first
 * registered handler that claims the name, and runs it on the UI thread with the params. The host
 * calls setup before loading, registers handlers, and passes activity results to
 * handleActivityResult. release detaches and destroys the view, which can't be used after that.
 */
package com.solnevik.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.solnevik.webview.protocol.handler.AbstractCommandHandler

/**
 * A WebView whose host page (the interceptor) receives the results of native commands. The host
 * attaches it to a container, calls setup, and hears of titles, progress and links through the
 * callbacks; with setShouldOverrideUrlLoading the host loads each link itself.
 */
open class CommonWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs) {
    var webViewInterceptor: WebViewInterceptor? = null

    private var onReceivedTitle: ((String?) -> Unit)? = null
    private var onProgressChanged: ((Int) -> Unit)? = null
    private var shouldOverrideUrlLoading: ((String?) -> Unit)? = null
    /**
     * Holds the page's pending chooser request until handleActivityResult answers it.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Kept in registration order, which decides the winner when two handlers claim the same name.
     */
    private val commandHandlers = mutableListOf<AbstractCommandHandler>()

    fun registerCommandHandler(handler: AbstractCommandHandler) {
        commandHandlers += handler
    }

    /**
     * The page's native commands, as `command.send('{"command":"payali","params":{...}}')`: the
     * first handler that registered the name (in any case) runs it on the UI thread.
     */
    @JavascriptInterface
    fun send(json: String?) {
        // Null or malformed JSON ends the call quietly, and the page gets no error back.
        val request = runCatching { JSON.parseObject(json) }.getOrNull() ?: return
        val name = request.getString("command") ?: return
        val handler = commandHandlers.firstOrNull { it.handles(name) } ?: return
        // @JavascriptInterface methods run on a WebView background thread, so post moves the
        // handler to the UI thread. A missing params object becomes an empty one.
        post { handler.handleCommand(this, name, request, request.getJSONObject("params") ?: JSONObject()) }
    }

    interface WebViewInterceptor {
        fun getActivity(): Activity

        fun onPayFinish(code: Int, memo: String?, success: Boolean, extra: String?)
    }

    fun attachTo(container: ViewGroup) {
        (parent as? ViewGroup)?.removeView(this)
        // -1 is MATCH_PARENT for both width and height.
        container.addView(this, ViewGroup.LayoutParams(-1, -1))
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setup() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // The name "command" is how the page reaches send.
        addJavascriptInterface(this, "command")
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // With a callback set, the host loads each link itself.
                val callback = shouldOverrideUrlLoading ?: return false
                callback(request.url?.toString())
                // Returning true cancels the WebView's own load of the link.
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Resets the host's progress to 0 at the start of each page.
                onProgressChanged?.invoke(0)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                onReceivedTitle?.invoke(title)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                onProgressChanged?.invoke(newProgress)
            }

            override fun onShowFileChooser(
                webView: WebView?, callback: ValueCallback<Array<Uri>>?, params: FileChooserParams?
            ): Boolean {
                // Without an Activity context, returning false tells WebView that no chooser
                // opened.
                val activity = context as? Activity ?: return false
                val intent = params?.createIntent() ?: return false
                // An earlier request still waiting is answered with null first, since a request
                // left unanswered would hold up later choosers.
                fileChooserCallback?.onReceiveValue(null)
                fileChooserCallback = callback
                activity.startActivityForResult(intent, REQUEST_FILE_CHOOSER)
                return true
            }
        }
    }

    fun setOnReceivedTitle(callback: (String?) -> Unit) {
        onReceivedTitle = callback
    }

    fun setOnProgressChanged(callback: (Int) -> Unit) {
        onProgressChanged = callback
    }

    fun setShouldOverrideUrlLoading(callback: (String?) -> Unit) {
        shouldOverrideUrlLoading = callback
    }

    /** Hands a file chooser's result back to the page; other requests are ignored. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_FILE_CHOOSER) return
        // parseResult gives null on cancel, which still ends the page's request.
        fileChooserCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
        fileChooserCallback = null
    }

    fun evaluateJs(script: String) {
        evaluateJavascript(script, null)
    }

    fun release() {
        (parent as? ViewGroup)?.removeView(this)
        stopLoading()
        destroy()
    }

    companion object {
        /**
         * The request code handleActivityResult matches. The host activity must route its results
         * here.
         */
        const val REQUEST_FILE_CHOOSER = 0x7e1
    }
}
