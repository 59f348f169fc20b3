package com.solnevik.lovinlife.page.accountbook.vm

import app.net.ApiError
import app.net.ApiResponse
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.accountbook.model.AccountBookModel

// Failures become an error response; a missing response becomes an empty default one.
internal suspend fun requestAccountBooks(): ApiResponse<List<AccountBookModel>> {
    // Any Throwable, not only network errors, is turned into an error response.
    return runCatching { apiService.getAccountBookList() }
        .getOrElse { ApiError.fromThrowable(it).toResult() }
        ?: ApiResponse()
}
