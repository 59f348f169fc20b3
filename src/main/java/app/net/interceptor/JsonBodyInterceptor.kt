/*
 * Rewrites POST requests whose Content-Type header starts with application/json, re-serialising
 * the body through JSONObject and re-tagging it with a versioned JSON media type; other methods
 * and content types pass through as rebuilt copies.
 */
package app.net.interceptor

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.io.IOException

class JsonBodyInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val method = original.method.lowercase()
        var request: Request
        if (method == "post") {
            val originalRequestBody = original.body
            val buffer = Buffer()
            // A POST without a body throws here through the !! operator; the whole body is copied
            // into memory as UTF-8 text before any check.
            originalRequestBody!!.writeTo(buffer)
            val originalRequestBodyValue = buffer.readUtf8()

            // The type is taken from the request headers, not from the body's own media type, and
            // the match ignores case.
            val contentTypeValue = original.headers["Content-Type"]
            val contentType =
                contentTypeValue != null && contentTypeValue.lowercase().startsWith("application/json")

            if (contentType) {
                // Text that is not a JSON object, such as "[1,2]" or "abc", is replaced by an
                // empty object, so the server receives "{}".
                var json: JSONObject = try {
                    JSONObject(originalRequestBodyValue)
                } catch (e: Exception) {
                    JSONObject()
                }

                val requestBody =
                    RequestBody.create("application/json;versions=1".toMediaTypeOrNull(), json.toString())

                request = original.newBuilder().post(requestBody).build()
            } else {
                request = original.newBuilder().build()
            }
        } else if (method == "get") {
            val newUrl: HttpUrl = original.url.newBuilder().build()

            request = original.newBuilder().url(newUrl).build()
        } else {
            request = original.newBuilder().build()
        }

        return chain.proceed(request)
    }
}
