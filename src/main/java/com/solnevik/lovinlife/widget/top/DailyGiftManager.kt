/*
 * Fetches the daily gift state to show a claim dialog, and claims the gift. Both methods launch on
 * the caller's scope and run the API call on the IO dispatcher, where any thrown exception becomes
 * an error ApiResponse through ApiError, so a network failure never escapes the coroutine. They
 * then switch to Main for toasts, dialogs and shared state. Whenever the gift counts as received,
 * each path sets the "every_gif_success" flag in TodayCache and asks LotteryManager to refresh.
 */
package com.solnevik.lovinlife.widget.top

import android.content.Context
import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSONObject
import com.solnevik.base.Report
import com.solnevik.core.utils.ext.toast
import com.solnevik.lovinlife.lottery.LotteryManager
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.main.dialog.DailyGiftDialog
import com.solnevik.lovinlife.utils.TodayCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 每日领取
 */
object DailyGiftManager {
    fun check(context: Context, scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            val res: ApiResponse<JSONObject> = withContext(Dispatchers.IO) {
                // a failed request is turned into an error response
                val result = runCatching { apiService.getBenefitsConfig() }
                (if (result.isSuccess) result.getOrNull() else ApiError.fromThrowable(result.exceptionOrNull()).toResult())
                    ?: ApiResponse()
            }
            withContext(Dispatchers.Main) {
                // Only a failed response whose code is neither 0 nor -103 is reported as a network
                // problem. Those two codes fall through to the data checks below.
                if (!res.isSuccess && res.code != 0 && res.code != -103) {
                    toast("当前网络质量差，请检查网络")
                    return@withContext
                }
                // Null or empty data ends the check silently, with no dialog.
                if (res.data.isNullOrEmpty()) return@withContext
                try {
                    // Keeps the part before the first dot, so "12.50" becomes "12". The result is
                    // null when the key is absent.
                    val coin = res.data?.getString("coin")?.split(".")?.get(0)
                    val isReceived = res.data?.getBooleanValue("hasReceived") == true
                    // An already-received gift shows the obtained dialog with empty coin text. It
                    // then returns, so only an unclaimed gift gets the ad config.
                    if (isReceived) {
                        DailyGiftDialog(context)
                            .setObtained(true)
                            .setCoinText("").show()
                        TodayCache.instance.putBoolean("every_gif_success", true)
                        LotteryManager.instance.requestRefresh()
                        return@withContext
                    }
                    DailyGiftDialog(context)
                        .setObtained(false)
                        .setCoinText(coin)
                        .setAdInfo(res.data?.getJSONObject("shipingConfig")).show()

                } catch (exception: Exception) {
                    toast("当前网络质量差，请检查网络")
                }
            }
        }
    }

    fun receive(
        scope: CoroutineScope,
        extra: String?,
        callback: (() -> Unit)? = null
    ) {
        scope.launch(Dispatchers.IO) {
            val res: ApiResponse<String> = withContext(Dispatchers.IO) {
                // a failed request is turned into an error response
                val result = runCatching { apiService.receiveBenefitsV2(extra) }
                (if (result.isSuccess) result.getOrNull() else ApiError.fromThrowable(result.exceptionOrNull()).toResult())
                    ?: ApiResponse()
            }
            withContext(Dispatchers.Main) {
                if (!res.isSuccess && res.code != 0 && res.code != -103) {
                    toast("当前网络质量差，请检查网络")
                    return@withContext
                }
                // The data is the credited amount. A non-numeric value is passed on as null.
                if (!res.data.isNullOrEmpty()) {
                    Report.reportEvent("Welfare_Succeed_AMT")
                    AccountManager.addFlowerCoin(res.data?.toDoubleOrNull())
                }
                // The flag and refresh run even with empty data, once the error filter has passed.
                TodayCache.instance.putBoolean("every_gif_success", true)
                LotteryManager.instance.requestRefresh()
                if (!res.data.isNullOrEmpty()) toast("${res.data}花瓣已到账，快去选购家具吧~")
                // The callback is skipped when the error branch returns early.
                callback?.invoke()
            }
        }
    }
}
