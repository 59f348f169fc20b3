/*
 * Loads one page of coin records and publishes the result through two LiveData fields: the
 * inherited status stream and `records`. `getRecords` posts LOADING, then fetches on an IO
 * coroutine. Any thrown exception is turned into an error response. Success posts SUCCESS and the
 * page data; anything else posts FAILED and a null list.
 */
package com.solnevik.lovinlife.page.coins.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.solnevik.core.LoadState
import com.solnevik.core.LoadStatus
import com.solnevik.core.StatusViewModel
import com.solnevik.lovinlife.page.coins.model.CoinRecordModel
import com.solnevik.lovinlife.net.apiService

import app.net.ApiError
import app.net.ApiResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoinRecordViewModel : StatusViewModel() {
    var records = MutableLiveData<List<CoinRecordModel>>()

    fun getRecords(pageIndex: Int, loadType: Int?) {
        // Posted before the coroutine starts, so observers see LOADING even if the request fails
        // immediately.
        statusLiveData.postValue(LoadStatus(LoadState.LOADING))
        viewModelScope.launch(Dispatchers.IO) {
            // Failures become an error response; a missing result falls back to an empty response
            val response: ApiResponse<List<CoinRecordModel>> = withContext(Dispatchers.IO) {
                runCatching {
                    // A null `loadType` is sent as opt 0.
                    apiService.getCoinRecordList(pageIndex, opt = loadType ?: 0)
                }.let { result ->
                    if (result.isSuccess) {
                        result.getOrNull()
                    } else {
                        ApiError.fromThrowable(result.exceptionOrNull()).toResult()
                    }
                } ?: ApiResponse()
            }
            if (response.isSuccess) {
                statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
                records.postValue(response.data)
            } else {
                statusLiveData.postValue(LoadStatus(LoadState.FAILED))
                // A null list (rather than an empty one) lets observers tell a failed load apart
                // from an empty page.
                records.postValue(null)
            }
        }
    }
}
