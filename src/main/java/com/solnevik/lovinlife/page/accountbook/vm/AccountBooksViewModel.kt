/*
 * Sends an edited account book's code, icon, status and title to the remote API on the IO
 * dispatcher. Progress is reported through the inherited status LiveData as LOADING, then SUCCESS
 * or FAILED. The model returned by the server is published to observers.
 */
package com.solnevik.lovinlife.page.accountbook.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.LoadState
import com.solnevik.core.LoadStatus
import com.solnevik.core.StatusViewModel
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.accountbook.model.AccountBookModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountBooksViewModel : StatusViewModel() {
    /**
     * Set only after a successful modify, so a failed request leaves the previous value in place.
     */
    var accountBook = MutableLiveData<AccountBookModel>()
    fun modifyAccountBook(data: AccountBookModel) {
        // Posted before the coroutine starts so observers can show progress right away.
        statusLiveData.postValue(LoadStatus(LoadState.LOADING))
        viewModelScope.launch(Dispatchers.IO) {
            val params = JSONObject().apply {
                put("Code", data.code)
                put("Icon", data.icon)
                put("Status", data.status)
                put("Title", data.title)
            }

            // Failures are turned into an error response; a missing response falls back to an empty one
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    apiService.modifyAccountBook(params)
                }.getOrElse {
                    ApiError.fromThrowable(it).toResult()
                } ?: ApiResponse<AccountBookModel>()
            }

            // Error results built from thrown exceptions also land here, so any failure ends in
            // FAILED and returns before accountBook is touched.
            if (!result.isSuccess) {
                statusLiveData.postValue(LoadStatus(LoadState.FAILED))
                return@launch
            }

            statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))

            accountBook.postValue(result.data)
        }
    }
}
