package com.solnevik.lovinlife.page.accountbook.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.LoadState
import com.solnevik.core.LoadStatus
import com.solnevik.core.StatusViewModel
import com.solnevik.core.utils.ext.showToast
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.accountbook.model.BillCategoryModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomCategoryViewModel : StatusViewModel() {
    var modifySuccess = MutableLiveData<Boolean>()
    fun modify(data: BillCategoryModel) {
        statusLiveData.postValue(LoadStatus(LoadState.LOADING))
        viewModelScope.launch(Dispatchers.IO) {
            val params = JSONObject()
            params.apply {
                put("Opt", "Add")
                // The Id is sent only for an existing category; an id of 0 leaves it out of the
                // request.
                if (data.id != 0) {
                    put("Id", data.id)
                }
                put("Icon", data.cover)
                put("Title", data.name)
                put("Type", data.type)
            }
            val response = saveCategory(params)
            if (response.isSuccess()) {
                // The custom category list is reloaded before success is posted, so observers of
                // modifySuccess come after the refresh call.
                AccountBookManager.getInstance().getCustomCategory()
                statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
                modifySuccess.postValue(true)
            } else {
                // Falls back to the default error text when the response carries no message.
                showToast(response.message ?: ApiError.defaultMessage)
                statusLiveData.postValue(LoadStatus(LoadState.FAILED))
            }
        }
    }

    /**
     * Never throws: a thrown exception becomes an error result through ApiError, and a null
     * response becomes an empty ApiResponse.
     */
    private suspend fun saveCategory(params: JSONObject) = withContext(Dispatchers.IO) {
        runCatching {
            apiService.saveBillCategory(params)
        }.getOrElse {
            ApiError.fromThrowable(it).toResult()
        } ?: ApiResponse<Boolean>()
    }
}
