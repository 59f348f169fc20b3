/*
 * Adds a Cookie header to each request from the string SetCookieInterceptor stores under "cookie"
 * in an MMKV instance named after the app's process.
 */
package app.net.interceptor

import android.content.Context
import com.tencent.mmkv.MMKV
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class CookieHeaderInterceptor(private val context: Context?) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val mmkv = MMKV.mmkvWithID(context?.applicationInfo?.processName)
        // The header is added even when nothing is stored, giving an empty Cookie value.
        builder.addHeader("Cookie", mmkv.getString("cookie", "").toString())
        return chain.proceed(builder.build())
    }
}
