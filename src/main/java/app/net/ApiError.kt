/*
 * Wraps a network failure as an error code, a message and an optional cause. fromThrowable sorts a
 * caught exception into one of four negative codes. toResult or toJsonObject then turn the error
 * into an ApiResponse or a fastjson object for callers.
 */
package app.net

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonParseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException

/**
 * 自定义网络错误封装。
 */
class ApiError(val code: Int, val message: String?, val throwable: Throwable? = null) {

    fun toJsonObject(): JSONObject {
        // The error code is passed positionally into the ApiResponse status field, not its code
        // field. The response is serialized and then parsed back into a JSONObject.
        return JSON.parseObject(JSON.toJSONString(ApiResponse<Any>(code, message, throwable = throwable)))
    }

    fun <T> toResult(): ApiResponse<T> {
        // Here too the error code fills status while the response code is 0, so with the negative
        // constants isSuccess is false.
        return ApiResponse(code, message, 0, throwable, null)
    }

    companion object {
        const val NETWORK_ERROR = -4000
        const val TIMEOUT_ERROR = -4080
        const val PARSE_ERROR = -4010
        const val UNKNOWN_ERROR = -5000

        var defaultMessage: String = "当前网络质量差，请检查网络"

        fun fromThrowable(e: Throwable?): ApiError {
            // Order matters here. SocketTimeoutException and UnknownHostException are also
            // IOExceptions, so they must be tested before the general IOException branch, or they
            // would map to NETWORK_ERROR.
            return if (e is HttpException) {
                ApiError(NETWORK_ERROR, defaultMessage, e)
            } else if (e is UnknownHostException) {
                ApiError(NETWORK_ERROR, defaultMessage, e)
            } else if (e is ConnectTimeoutException || e is SocketTimeoutException) {
                ApiError(TIMEOUT_ERROR, defaultMessage, e)
            } else if (e is IOException) {
                ApiError(NETWORK_ERROR, defaultMessage, e)
            } else if (e is JsonParseException ||
                e is JSONException ||
                e is com.alibaba.fastjson.JSONException
            ) {
                ApiError(PARSE_ERROR, defaultMessage, e)
            } else {
                // A null or unmatched throwable lands here and gets an empty message instead of
                // defaultMessage.
                ApiError(UNKNOWN_ERROR, "", e)
            }
        }
    }
}
