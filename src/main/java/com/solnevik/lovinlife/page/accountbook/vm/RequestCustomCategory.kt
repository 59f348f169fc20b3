/*
 * Fetches the custom category list from getUbcList and turns thrown failures into error responses.
 */
package com.solnevik.lovinlife.page.accountbook.vm

import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSONArray
import com.solnevik.lovinlife.net.apiService

internal suspend fun requestCustomCategory(): ApiResponse<JSONArray> {
    // A null result becomes a default ApiResponse, so callers always get a response.
    return runCatching { apiService.getUbcList() }
        .getOrElse { ApiError.fromThrowable(it).toResult() }
        ?: ApiResponse()
}
