package com.solnevik.lovinlife.page.cycleaccounts.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.LoadState
import com.solnevik.core.LoadStatus
import com.solnevik.core.StatusViewModel
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.cycleaccounts.model.AccountBillTimerModel
import com.solnevik.thinkingdata.TDAnalyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads and edits timed bills. Progress is reported through statusLiveData, and results are posted
 * to bills and optType.
 */
class CycleAccountsViewModel : StatusViewModel() {
    var bills = MutableLiveData<List<AccountBillTimerModel>>()
    var optType = MutableLiveData<Int>()

    fun getData() {
        statusLiveData.postValue(LoadStatus(LoadState.LOADING))
        viewModelScope.launch(Dispatchers.IO) {
            // A missing response, from the call or from the error, falls back to an empty one
            val response = withContext(Dispatchers.IO) {
                try {
                    apiService.getAccountBillTimerList()
                } catch (e: Throwable) {
                    ApiError.fromThrowable(e).toResult<List<AccountBillTimerModel>>()
                } ?: ApiResponse()
            }
            // On failure, bills keeps whatever list it held before.
            if (!response.isSuccess) {
                statusLiveData.postValue(LoadStatus(LoadState.FAILED))
                return@launch
            }
            statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
            bills.postValue(response.getData())
        }
    }

    /**
     * Posts the model's fields to the server. If the call fails, only FAILED is posted, and no
     * analytics or optType update happens.
     */
    fun modify(actionOpt: Int, model: AccountBillTimerModel) {
        val pt = JSONObject().apply {
            this["ActionOpt"] = actionOpt
            // A null or empty id leaves the key out of the request entirely.
            if (!model.id.isNullOrEmpty()) {
                this["id"] = model.id
            }
            this["AccountBookId"] = model.accountBookId
            this["Type"] = model.type
            this["BillType"] = model.billType
            this["Amount"] = model.amount
            this["LastAddTime"] = model.lastAddTime
            this["BeginTime"] = model.beginTime
            this["RepeatType"] = model.repeatType
            this["Remark"] = model.remark
        }

        statusLiveData.postValue(LoadStatus(LoadState.LOADING))
        viewModelScope.launch(Dispatchers.IO) {
            // Any throwable becomes an unsuccessful response, so status always moves on from
            // LOADING.
            val response = withContext(Dispatchers.IO) {
                try {
                    apiService.modifyAccountBillTimer(pt)
                } catch (e: Throwable) {
                    ApiError.fromThrowable(e).toResult<Boolean>()
                } ?: ApiResponse()
            }
            if (!response.isSuccess) {
                statusLiveData.postValue(LoadStatus(LoadState.FAILED))
                return@launch
            }
            // Analytics are recorded only for actionOpt 0 or 1, and only after the server accepts
            // the change.
            if (actionOpt == 0 || actionOpt == 1) {
                TDAnalyticsManager.track("regular_tally_classify_amt") {
                    put(
                        "type", AccountBookManager.getInstance()
                            .findBillCategory(model.billType, model.type)?.name
                    )
                }
                TDAnalyticsManager.track("regular_tally_money_amt") {
                    put(
                        "type", when {
                            // Bucket upper bounds are exclusive. For example, an amount of 200
                            // falls in the 200–500 bucket, and 3000 falls in the top bucket.
                            model.amount < 200 -> "200以下"
                            model.amount < 500 -> "200-500以下"
                            model.amount < 1000 -> "500-1000以下"
                            model.amount < 3000 -> "1000-3000以下"
                            else -> "3000以上"
                        }
                    )
                }
            }
            optType.postValue(actionOpt)

            statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
        }
    }
}
