/*
 * Adds a JSON content type, the system WebView user agent and a Cache-Control header chosen by
 * current connectivity to every request.
 */
package app.net.interceptor

import android.webkit.WebSettings
import com.solnevik.core.BaseApp
import com.solnevik.core.utils.NetworkMonitor
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class DefaultHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // addHeader appends, so a request that already carries Content-Type or User-Agent will
        // send both values.
        builder.addHeader("Content-Type", "application/json;versions=1")
        val userAgent = WebSettings.getDefaultUserAgent(BaseApp.instance)
        builder.addHeader("User-Agent", userAgent)
        if (NetworkMonitor.isConnected) {
            builder.addHeader(
                "Cache-Control",
                "public, max-age=" + 60
            )
        } else {
            // Offline requests accept cached responses up to 60*60*24*28 = 2419200 seconds (28
            // days) stale, while online ones accept at most 60 seconds of age.
            builder.addHeader(
                "Cache-Control",
                "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28
            )
        }
        return chain.proceed(builder.build())
    }
}
