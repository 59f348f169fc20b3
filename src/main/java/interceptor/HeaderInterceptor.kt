package interceptor

import com.alibaba.fastjson.JSON
import com.solnevik.core.utils.ConfigManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the signed-in user's auth token (UserInfoModel.authToken, stored under "userinfo") with
 * every app API request; no header while signed out.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = runCatching {
            JSON.parseObject(ConfigManager.getString("userinfo", null))?.getString("authToken")
        }.getOrNull()
        val request = chain.request()
        if (token.isNullOrEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("token", token).build())
    }
}
