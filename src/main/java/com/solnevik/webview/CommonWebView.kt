package com.solnevik.webview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** A WebView whose host page (the interceptor) receives the results of native commands. */
open class CommonWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs) {
    var webViewInterceptor: WebViewInterceptor? = null

    interface WebViewInterceptor {
        fun getActivity(): Activity

        fun onPayFinish(code: Int, memo: String?, success: Boolean, extra: String?)
    }
}
