package com.solnevik.lovinlife.page.account

import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Records show in AccountManager only when the call succeeds with data true; every other outcome
 * shows the network toast.
 */
private suspend fun applyQuanziSetting(activity: SettingActivity, show: Int) {
    val result = withContext(Dispatchers.IO) {
        showResult(show)
    }
    if (result != null && result.isSuccess && result.data != null) {
        if ((result.data as Boolean)) {
            AccountManager.setAllowQuanzi(show)
            return
        }
    }
    ToastUtils.show(activity, "当前网络质量差，请检查网络")
}
