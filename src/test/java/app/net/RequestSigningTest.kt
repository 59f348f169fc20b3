/*
 * Pins how SignInterceptor signs requests. For app API hosts it joins the av, cid, bd and
 * signtimestamp query values, then extra, then a key. It sends the uppercase-hex MD5 of that text
 * as the nsign header. The last interceptor records the request that would go out and returns an
 * empty 200, so no network is needed.
 */
package app.net

import app.net.interceptor.SignInterceptor
import java.security.MessageDigest
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RequestSigningTest {

    /**
     * Uppercase hex, unlike FileNameUtil's lowercase digests.
     */
    private fun md5Upper(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray())
        .joinToString("") { "%02X".format(it.toInt() and 0xff) }

    /** Sends the request through SignInterceptor and returns what would reach the network. */
    private fun send(url: String): Request {
        var seen: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(SignInterceptor())
            .addInterceptor(Interceptor { chain ->
                seen = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body("{}".toResponseBody()).build()
            })
            .build()
        client.newCall(Request.Builder().url(url).build()).execute().close()
        return seen!!
    }

    @Test
    fun appHostsAreSignedOverTheCommonParameters() {
        val query = "av=2.1.0&cid=Example_Android&bd=com.solnevik.lovinlife&signtimestamp=1700000000"
        // The expected text is the values in the order av, cid, bd, signtimestamp, extra, then the
        // key.
        val signed = send("https://api.service.example/user/info?$query&extra=x")
        assertEquals(
            md5Upper("2.1.0Example_Androidcom.solnevik.lovinlife1700000000xSIGN_KEY_PLACEHOLDER"),
            signed.header("nsign")
        )
        // A missing parameter is signed as the text "null"; a missing extra adds nothing.
        val partial = send("http://127.0.0.1:8080/api?cid=c&bd=b&signtimestamp=5")
        assertEquals(md5Upper("nullcb5SIGN_KEY_PLACEHOLDER"), partial.header("nsign"))
    }

    @Test
    fun otherDotComHostsGoUnsigned() {
        // A .com host outside the app API gets no nsign header.
        assertNull(send("https://cdn.other.com/a?av=1&cid=2&bd=3&signtimestamp=4").header("nsign"))
        // An upper-case API host, with no query at all, still gets exactly one nsign header.
        assertEquals(1, send("https://API.SERVICE.EXAMPLE.COM/a").headers("nsign").size)
    }
}
