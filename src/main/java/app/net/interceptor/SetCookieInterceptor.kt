/*
 * Merges the Set-Cookie headers of each response into a single "name=value;" string kept under
 * "cookie" in a process-named MMKV instance, which CookieHeaderInterceptor sends back on later
 * requests. The stored string is parsed into a map, the new cookies overwrite entries of the same
 * name, and the map is written out again.
 */
package app.net.interceptor

import android.content.Context
import android.text.TextUtils
import com.tencent.mmkv.MMKV
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class SetCookieInterceptor(private val context: Context?) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        if (originalResponse.headers("Set-Cookie").isNotEmpty()) {
            val cookies = originalResponse.headers("Set-Cookie")
            if (!TextUtils.isEmpty(cookies.toString())) {
                val mmkv = MMKV.mmkvWithID(context?.applicationInfo?.processName)
                // Locking on the class object makes the read, merge and write one step across all
                // instances and threads, so two responses cannot each overwrite the other's
                // cookies.
                synchronized(SetCookieInterceptor::class.java) {
                val cookie = mmkv.decodeString("cookie", "")

                // HashMap keeps no order, so the rewritten string can list cookies in a different
                // order than before.
                val cookieMap: MutableMap<String, String?> = HashMap()
                if (!TextUtils.isEmpty(cookie)) {
                    for (item in cookie!!.split(";".toRegex())
                        .toTypedArray()) {
                        if (item.contains("=")) {
                            val vals =
                                item.split("=".toRegex(), 2)
                                    .toTypedArray()
                            // The text after the first '=' is kept as the value.
                            cookieMap[vals[0]] = vals[1]
                        } else {
                            cookieMap[item] = ""
                        }
                    }
                }
                // Attributes after the first ';', such as Path or Expires, are dropped; for stored
                // "b=2" and header "b=3; Path=/", b becomes 3.
                for (item in cookies) {
                    // The pair before the first ';' is split at its first '=' into a name and a
                    // value; a pair without '=' keeps only the name, with an empty value.
                    val vals = item.substringBefore(";").split("=".toRegex(), 2)
                        .toTypedArray()
                    if (vals.size == 2) {
                        cookieMap[vals[0]] = vals[1]
                    } else {
                        cookieMap[vals[0]] = ""
                    }
                }
                val sb = StringBuilder()
                if (cookieMap.isNotEmpty()) {
                    for (keys in cookieMap.keys) {
                        sb.append(keys)
                        // Names with an empty value are written bare, as "name;".
                        if (!TextUtils.isEmpty(cookieMap[keys])) {
                            sb.append("=")
                            sb.append(cookieMap[keys])
                        }
                        sb.append(";")
                    }
                }
                mmkv.putString("cookie", sb.toString()).apply()
                }
            }
        }
        return originalResponse
    }
}
