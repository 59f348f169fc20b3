/*
 * Adds an "nsign" header computed by UrlSigner from the request URL to requests whose host needs
 * signing, then continues the chain.
 */
package app.net.interceptor

import app.sign.UrlSigner
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.buffer
import okio.sink
import logging.AppLogger
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Locale

class SignInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Lowercasing makes the host test case-insensitive: "API.service.example.com" and
        // "api.foo.net" are signed, "api.foo.com" is not.
        val host = request.url.host.lowercase(Locale.getDefault())
        var needSign = false
        if (host.contains("service.example") || !host.endsWith(".com")) {
            needSign = true;
        }
        if (needSign) {
            try {
                val signValue = UrlSigner.computeSignature(request.url)
                request = request.newBuilder()
                    .addHeader("nsign", signValue)
                    .build()
            } catch (e: Throwable) {
                // A signing failure is logged and the request still proceeds, only without the
                // header.
                AppLogger.logError("需要进行检查", e)
            }
        }
        return chain.proceed(request)

    }

    /**
     * Writes the body through an okio sink into memory and decodes it as UTF-8, returning an empty
     * string for a null body or when writing fails.
     */
    private fun readBody(body: RequestBody?): String {
        if (body == null) return ""
        var result = ""
        val out = ByteArrayOutputStream()
        try {
            val buffer = (out.sink()).buffer()
            body.writeTo(buffer)
            buffer.flush()
            buffer.close()
            result = out.toString("UTF-8")
        } catch (_: Exception) {
        } finally {
            try {
                out.close()
            } catch (_: IOException) {
                /* ignored */
            }
        }
        return result
    }
}
