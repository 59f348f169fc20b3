/*
 * Sends changed bill records to the server under a "data" key and returns its Boolean response, or
 * an error response when the request throws.
 */
package com.solnevik.lovinlife.page.accountbook.vm

import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSONObject
import com.solnevik.lovinlife.net.apiService

suspend fun pushBillRecordsResponse(array: Any?): ApiResponse<Boolean> {
    // 第一步：声明变量，赋初值；第二步：使用网络请求获取数据赋给变量
    val apiResponse = runCatching {
        apiService.modifyAccountBill(JSONObject().apply {
            // The array is stored as given, even when null.
            put("data", array)
        }) //推送到服务器
    }.getOrElse {
        ApiError.fromThrowable(it).toResult()
    }
    // 第三步，返回网络请求的数据
    return apiResponse
        ?: ApiResponse<Boolean>()
}
