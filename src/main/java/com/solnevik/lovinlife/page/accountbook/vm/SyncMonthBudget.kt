/*
 * Downloads the monthly budget settings and writes each month's amount into the local bill-months
 * store. The fetch runs on the IO dispatcher, and a failed response ends the sync without touching
 * the database.
 */
package com.solnevik.lovinlife.page.accountbook.vm

import app.net.ApiError
import app.net.ApiResponse
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.accountbook.db.BillMonthsDBManager
import com.solnevik.lovinlife.page.accountbook.model.BillMonthModel
import com.solnevik.lovinlife.utils.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun syncMonthBudget() {
    val apiResponse = withContext(Dispatchers.IO) {
        runCatching {
            apiService.getBudgetConfigList()
        }.getOrElse {
            ApiError.fromThrowable(it).toResult()
        } ?: ApiResponse<List<BillMonthModel>>()
    }
    // Returning early leaves the stored budgets unchanged.
    if (!apiResponse.isSuccess) {
        return
    }

    val data = apiResponse.data
    if (!data.isNullOrEmpty()) {
        data.forEach {
            // The date arrives as epoch millis in text and is turned into a yyyy-MM month key.
            // Non-numeric text throws here, outside the runCatching.
            it.date = DateUtils.formatDate(DateUtils.fromMillis(it.date.toLong()), "yyyy-MM")
            // 设置预算额度
            BillMonthsDBManager.getInstance().updateBillMonthAmount(it)
        }
    }
}
