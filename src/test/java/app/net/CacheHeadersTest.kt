package app.net

import android.content.Context
import android.net.ConnectivityManager
import app.net.interceptor.DefaultHeaderInterceptor
import app.net.interceptor.OfflineCacheInterceptor
import com.solnevik.core.BaseApp
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class CacheHeadersTest {

    private fun goOffline() {
        val cm = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing the shadow's active network is how the tests take the device offline.
        shadowOf(cm).setActiveNetworkInfo(null)
    }

    /** Runs one request through the interceptor; returns the request sent and the response seen. */
    private fun exchange(interceptor: Interceptor): Pair<Request, Response> {
        var sent: Request? = null
        val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(Interceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                .message("OK").header("Pragma", "no-cache").body("{}".toResponseBody()).build()
        }).build()
        val response = client.newCall(Request.Builder().url("http://127.0.0.1/a").build()).execute()
        response.close()
        // Closing frees the body, and the headers stay readable.
        return sent!! to response
    }

    @Test
    fun defaultHeadersAskForFreshDataOnlineAndCacheOffline() {
        val online = exchange(DefaultHeaderInterceptor()).first
        // Online, DefaultHeaderInterceptor allows a 60-second cache and sets the JSON content type
        // with versions=1.
        assertEquals("public, max-age=60", online.header("Cache-Control"))
        assertEquals("application/json;versions=1", online.header("Content-Type"))
        goOffline()
        assertEquals(
            "public, only-if-cached, max-stale=2419200",
            exchange(DefaultHeaderInterceptor()).first.header("Cache-Control")
        )
    }

    @Test
    fun offlineCacheRewritesTheRequestOnlyWithoutNetwork() {
        val (sentOnline, online) = exchange(OfflineCacheInterceptor(RuntimeEnvironment.getApplication()))
        assertEquals(null, sentOnline.header("Cache-Control"))
        // Online, OfflineCacheInterceptor sends the request unchanged but rewrites the response to
        // be served from cache while stale.
        assertEquals("public, only-if-cached, max-stale=2419200", online.header("Cache-Control"))
        goOffline()
        val (sentOffline, offline) = exchange(OfflineCacheInterceptor(RuntimeEnvironment.getApplication()))
        assertEquals("max-age=0, max-stale=31536000", sentOffline.header("Cache-Control"))
        assertEquals("public ,max-age=0", offline.header("Cache-Control"))
        assertEquals(null, offline.header("Pragma"))
    }
}
