/*
 * Keeps one shared copy of today's lottery record for the logged-in account and pushes each change
 * to observers through dataLiveData. loadData fetches the record off the main thread, and setCount
 * edits it in place. count and canDraw read from that cached record.
 */
package com.solnevik.lovinlife.lottery

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LotteryManager {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so only one instance is created even if several
         * threads ask for it first.
         */
        private val lazyInstance = lazy { LotteryManager() }

        val instance: LotteryManager
            get() = lazyInstance.value
    }

    var lotteryData: JSONObject? = null
    var loadTime: Long = 0
    fun isExpired(): Boolean {
        return System.currentTimeMillis() - loadTime > Configure.getOperateDelayMs305()
    }

    val count: Int
        get() = lotteryData?.getIntValue("count") ?: 0

    fun setCount(count: Int?) {
        if (count == null) return
        // With no record loaded the put is skipped, but observers still receive a post carrying
        // null.
        lotteryData?.put("count", count)
        dataLiveData.postValue(lotteryData)
    }

    val dataLiveData = MutableLiveData<JSONObject?>()

    fun loadData() {
        // Logged-out users get the record cleared and null posted, and no request is made.
        if (!AccountManager.isLoggedIn) {
            lotteryData = null
            dataLiveData.postValue(null)
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            val data = withContext(Dispatchers.IO) {
                // A failed call or a thrown exception becomes null, so the previous record is kept
                // and posted again.
                runCatching { apiService.getTodayLotteryCount() }.getOrNull()
            }
            if (data?.isSuccess == true) {
                lotteryData = data.data
            }
            dataLiveData.postValue(lotteryData)
        }
    }

    val refreshLiveData = MutableLiveData<Boolean>()

    fun requestRefresh() {
        refreshLiveData.postValue(true)
    }

    fun canDraw(): Boolean {
        // Logged-out users are always allowed to draw; a logged-in user with count 0 is not.
        if (!AccountManager.isLoggedIn) return true
        return count > 0
    }
}
