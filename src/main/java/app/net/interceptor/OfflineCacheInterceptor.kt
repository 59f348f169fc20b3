/*
 * Adjusts cache directives around each call using NetworkMonitor.isConnected, letting OkHttp's
 * cache serve stored responses when the device is offline and rewriting Cache-Control on every
 * response it returns.
 */
package app.net.interceptor

import android.content.Context
import com.solnevik.core.utils.NetworkMonitor
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 无网络也读取缓存
 */
class OfflineCacheInterceptor(private val context: Context?) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // 定义缓存策略，这里可以根据需求进行调整
        val cacheControl = CacheControl.Builder()
            .maxAge(0, TimeUnit.SECONDS) // 缓存有效期为0秒，如果需要缓存更长时间可以设置更大的值
            .maxStale(365, TimeUnit.DAYS) // 最多允许过时的缓存时间
            .build()

        // 如果没有网络，从缓存中获取数据
        if (!NetworkMonitor.isConnected) {
            // With max-age 0 and max-stale 365 days, any stored response up to a year old is
            // acceptable, so the cache can answer without the network.
            request = request.newBuilder()
                .cacheControl(cacheControl)
                .build()
        }

        // 获取响应
        val response = chain.proceed(request)

        // 如果没有网络，响应头的缓存有效期设为0秒
        if (!NetworkMonitor.isConnected) {
            // Connectivity is read again after proceed, so a change during the call decides the
            // response branch independently of the request branch.
            val maxAge = 0
            val cacheControlResponse = "public ,max-age=" + maxAge
            return response.newBuilder()
                .removeHeader("Pragma") // 移除之前的缓存标识
                .header("Cache-Control", cacheControlResponse)
                .build()
        }

        // 如果有网络，设置响应头以表示只使用缓存
        val maxStale = 60 * 60 * 24 * 28 // 缓存28天
        // maxStale works out to 2419200 seconds, and header() replaces any Cache-Control the
        // server sent rather than adding a second one.
        val cacheControlResponse = "public, only-if-cached, max-stale=" + maxStale
        return response.newBuilder()
            .removeHeader("Pragma") // 移除之前的缓存标识
            .header("Cache-Control", cacheControlResponse)
            .build()
    }
}
