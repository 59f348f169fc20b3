/*
 * Updates the circle permission: the request runs on the IO dispatcher, and only a successful
 * response carrying true stores the value through AccountManager. Every other outcome, including a
 * thrown request, shows a poor-network toast.
 */
package com.solnevik.lovinlife.page.account

import app.net.ApiResponse
import com.alibaba.fastjson.JSONObject
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun applyQuanziSetting(activity: SettingActivity, show: Int) {
    val result = withContext(Dispatchers.IO) {
        showResult(show)
    }
    if (result != null && result.isSuccess && result.data != null) {
        // A false answer falls through to the toast and leaves the stored setting unchanged.
        if ((result.data as Boolean)) {
            AccountManager.setAllowQuanzi(show)
            return
        }
    }
    ToastUtils.show(activity, "当前网络质量差，请检查网络")
}

/** Sends the circle permission to the backend; a failed request gives null. */
private suspend fun showResult(show: Int): ApiResponse<Boolean>? = runCatching {
    apiService.setAllowCircle(JSONObject().apply { put("IsAllowQuanzi", show) })
}.getOrNull()
