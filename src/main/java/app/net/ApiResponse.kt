/*
 * Holds a decoded response body whose status, msg, code and data JSON keys map to fields through
 * Gson, plus an optional throwable for failed calls.
 */
package app.net

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.solnevik.net.factory.DataAdapterFactory
import retrofit2.HttpException

/**
 * 接口封装实体
 * data 具体实体
 * status 状态码
 * message 消息描述
 */
class ApiResponse<T>(
    @SerializedName(value = "status") var status: Int = 0,
    @SerializedName(value = "msg") var message: String? = "",
    @SerializedName(value = "code") var code: Int = 0,
    /**
     * 异常
     */
    var throwable: Throwable? = null,
    @SerializedName(value = "data")
    @JsonAdapter(value = DataAdapterFactory::class)
    var data: T? = null,
) {
    /**
     * For an HttpException, the HTTP status code from retrofit takes precedence over the status
     * field of the body.
     */
    val statusCode: Int
        get() = if (throwable is HttpException) (throwable as HttpException).code() else status

    /**
     * 请求是否成功
     */
    val isSuccess: Boolean
        get() = status == 200 && code == 0

}
