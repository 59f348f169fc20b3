/*
 * Sends the category sort changes to modifyAbData; modifyCategorySortsOnIo calls this on the IO
 * dispatcher.
 */
package com.solnevik.lovinlife.page.accountbook.vm

import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSONObject
import com.solnevik.lovinlife.net.apiService

internal suspend fun requestModifyCategorySorts(params: JSONObject): ApiResponse<Boolean> {
    // Thrown failures become an error response through ApiError, and a null result becomes a
    // default ApiResponse.
    return runCatching { apiService.modifyAbData(params) }
        .getOrElse { ApiError.fromThrowable(it).toResult() }
        ?: ApiResponse()
}
