/*
 * Runs CookieHeaderInterceptor and SetCookieInterceptor together against a local HttpServer under
 * Robolectric, with the cookies kept in MMKV. The server logs each request's Cookie header and
 * answers with the next batch of Set-Cookie headers from a queue. Each request therefore carries
 * what the earlier responses stored. setUp empties the MMKV store named after the process, so no
 * cookies carry over between tests.
 */
package app.net.interceptor

import android.app.Application
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CookieInterceptorsTest {
    private lateinit var server: HttpServer
    private val receivedCookies = mutableListOf<String?>()
    /**
     * One batch per response: two cookies, then a new sid, then nothing.
     */
    private val setCookies = ArrayDeque(listOf(listOf("sid=abc", "theme=dark"), listOf("sid=xyz"), emptyList()))

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        MMKV.mmkvWithID(app.applicationInfo.processName).clearAll()
        // Port 0 lets the system pick a free port, which is read back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            receivedCookies.add(exchange.requestHeaders.getFirst("Cookie"))
            setCookies.removeFirstOrNull()?.forEach { exchange.responseHeaders.add("Set-Cookie", it) }
            // A length of -1 sends the response with no body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /** Sends [times] requests through the app's two cookie interceptors to the test server. */
    private fun exchange(times: Int) {
        val app = RuntimeEnvironment.getApplication()
        val client = OkHttpClient.Builder()
            .addInterceptor(CookieHeaderInterceptor(app))
            .addInterceptor(SetCookieInterceptor(app))
            .build()
        val url = "http://127.0.0.1:${server.address.port}/"
        repeat(times) { client.newCall(Request.Builder().url(url).build()).execute().close() }
    }

    @Test
    fun cookiesSetByTheServerGoBackOnLaterRequests() {
        exchange(3)

        // With nothing stored yet, the first request carries an empty Cookie header rather than
        // none.
        assertEquals("", receivedCookies[0])
        // The header is split on ';' and compared as a set, so order and empty pieces don't
        // matter.
        assertEquals(setOf("sid=abc", "theme=dark"), receivedCookies[1]!!.split(";").filter { it.isNotEmpty() }.toSet())
        // a cookie sent again under the same name replaces the stored one
        assertEquals(setOf("sid=xyz", "theme=dark"), receivedCookies[2]!!.split(";").filter { it.isNotEmpty() }.toSet())
    }

    @Test
    fun aSessionCookieWithAttributesKeepsItsValue() {
        // Replaces the queue with one batch whose cookies carry attributes.
        setCookies.clear()
        setCookies.add(listOf("sid=abc; Path=/; HttpOnly", "tok=a=b; Max-Age=60"))
        exchange(2)

        // Path, HttpOnly and Max-Age are stripped, and a value that itself contains '=' is kept
        // whole.
        assertEquals(setOf("sid=abc", "tok=a=b"), receivedCookies[1]!!.split(";").filter { it.isNotEmpty() }.toSet())
    }
}
