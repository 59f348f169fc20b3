package com.solnevik.lovinlife.page.vip_center.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.LoadState
import com.solnevik.core.LoadStatus
import com.solnevik.core.StatusViewModel
import com.solnevik.lovinlife.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The VIP center's returning-user gift: claimGift loads the gift config and posts the gift that
 * RegressDialog shows ("flowerCoin", "articleLst"); the gift itself is granted only by redeeming
 * a code in that dialog.
 */
class VipCenterViewModel : StatusViewModel() {

    val regressLiveData = MutableLiveData<JSONObject?>()

    fun claimGift() {
        statusLiveData.postValue(LoadStatus(LoadState.LOADING))
        viewModelScope.launch(Dispatchers.IO) {
            val res = runCatching { apiService.getGiftConfig() }
                .getOrElse { ApiError.fromThrowable(it).toResult<JSONArray>() } ?: ApiResponse()
            if (!res.isSuccess) {
                statusLiveData.postValue(LoadStatus(LoadState.FAILED))
                return@launch
            }
            statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
            regressLiveData.postValue(res.data?.takeIf { it.isNotEmpty() }?.getJSONObject(0))
        }
    }
}
