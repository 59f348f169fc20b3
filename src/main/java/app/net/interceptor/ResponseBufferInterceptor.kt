/*
 * Forces each response body to be fully loaded into okio's buffer before returning the response
 * unchanged.
 */
package app.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource
import java.io.IOException
import java.nio.charset.Charset

class ResponseBufferInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val UTF8: Charset = Charset.forName("UTF-8")
        val response = chain.proceed(chain.request())
        val source: BufferedSource? = response.body?.source()
        // Requesting Long.MAX_VALUE bytes reads until the body ends; the clone is decoded so the
        // original buffer keeps every byte for whoever reads the body next.
        source?.request(Long.MAX_VALUE)
        val buffer: Buffer? = source?.buffer()
        buffer?.clone()?.readString(UTF8)
        return response
    }
}
