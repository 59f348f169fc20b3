/*
 * Fetches bill records changed since the given time and returns the server response; a thrown
 * request failure comes back as an error response instead of an exception.
 */
package com.solnevik.lovinlife.page.accountbook.vm

import app.net.ApiError
import app.net.ApiResponse
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.accountbook.model.BillRecordModel

suspend fun pullBillRecordsResponse(lastUpdateTime: Long): ApiResponse<List<BillRecordModel>> {
    // 第一步：声明变量，赋初值；第二步：使用网络请求获取数据赋给变量
    val apiResponse = runCatching {
        apiService.getAccountBillList(lastUpdateTime)
    }.getOrElse {
        // If the request returns null, the elvis below supplies an empty response.
        ApiError.fromThrowable(it).toResult()
    }
    // 第三步，返回网络请求的数据
    return apiResponse
        ?: ApiResponse<List<BillRecordModel>>()
}
