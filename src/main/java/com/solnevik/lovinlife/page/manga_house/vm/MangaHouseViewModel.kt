/*
 * Loads one entry or one list page through apiService and publishes the result through LiveData.
 * Each call posts LOADING to statusLiveData, then runs the request in viewModelScope on the IO
 * dispatcher. A thrown exception is turned into a failed ApiResponse through ApiError instead of
 * escaping the coroutine. On failure only FAILED is posted. On success the data is posted before
 * SUCCESS, so observers of the status find the data already queued.
 */
package com.solnevik.lovinlife.page.manga_house.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.net.ApiError
import app.net.ApiResponse

import com.alibaba.fastjson.JSONObject
import com.solnevik.core.LoadState
import com.solnevik.core.LoadStatus
import com.solnevik.core.StatusViewModel
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.manga_house.model.MangaHouseModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MangaHouseViewModel : StatusViewModel() {
    /**
     * Holds the last successfully loaded page; a failed load leaves it unchanged.
     */
    var listData = MutableLiveData<List<MangaHouseModel>>()
    var detailData = MutableLiveData<MangaHouseModel>()

    fun getDetail(id: String?) {
        // 构造请求参数，使用 FastJSON 的 JSONObject
        val params = JSONObject()
        params.put("id", id)
        // 发射加载状态
        statusLiveData.postValue(LoadStatus(LoadState.LOADING))
        viewModelScope.launch(Dispatchers.IO) {
            // 调用 getComicHouse 接口，异常时转换为失败响应，返回 ApiResponse<MangaHouseModel>
            val modelResult = withContext(Dispatchers.IO) {
                val callResult = runCatching { apiService.getComicHouse(params) }
                val response = if (callResult.isSuccess) {
                    callResult.getOrNull()
                } else {
                    ApiError.fromThrowable(callResult.exceptionOrNull()).toResult()
                }
                // A null call result falls back to a default ApiResponse, so modelResult is never
                // null below.
                response ?: ApiResponse()
            }
            if (!modelResult.isSuccess) {
                // Only the status changes here; detailData keeps whatever it held before.
                statusLiveData.postValue(LoadStatus(LoadState.FAILED))
                return@launch
            }
            // 将模型推送到对应的 LiveData
            detailData.postValue(modelResult.data)
            statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
        }
    }

    fun getList(pageIndex: Int) {
        // 发射加载状态
        statusLiveData.postValue(LoadStatus(LoadState.LOADING))
        viewModelScope.launch(Dispatchers.IO) {
            // 调用 getComicHouseList 接口，异常时转换为失败响应，返回 ApiResponse<List<MangaHouseModel>>
            val result = withContext(Dispatchers.IO) {
                // pageIndex is passed unchanged; this ViewModel keeps no paging state, so the
                // caller tracks which page to ask for.
                val callResult = runCatching { apiService.getComicHouseList(pageIndex) }
                val response = if (callResult.isSuccess) {
                    callResult.getOrNull()
                } else {
                    ApiError.fromThrowable(callResult.exceptionOrNull()).toResult()
                }
                response ?: ApiResponse()
            }
            if (!result.isSuccess) {
                statusLiveData.postValue(LoadStatus(LoadState.FAILED))
                return@launch
            }
            // 将数据推送到对应的 LiveData
            listData.postValue(result.data)
            statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
        }

    }

}
