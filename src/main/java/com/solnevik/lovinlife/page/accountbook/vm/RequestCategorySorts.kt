/*
 * Fetches category sort data from getAbDataList and turns any thrown failure into an error
 * response.
 */
package com.solnevik.lovinlife.page.accountbook.vm

import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSONArray
import com.solnevik.lovinlife.net.apiService

internal suspend fun requestCategorySorts(): ApiResponse<JSONArray> {
    // The elvis fallback covers a null result, so callers always get a response.
    return runCatching { apiService.getAbDataList() }
        .getOrElse { ApiError.fromThrowable(it).toResult() }
        ?: ApiResponse()
}
