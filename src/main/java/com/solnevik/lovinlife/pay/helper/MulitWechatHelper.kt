/*
 * Detects a return from WeChat without a payment result. onLaunchWechat arms the check, and a
 * later onResume schedules a cancelled-payment report to the activity after 1.5 seconds. The two
 * flags are shared between those calls, and the delayed main-thread block reads them again before
 * reporting.
 */
package com.solnevik.lovinlife.pay.helper

import com.solnevik.lovinlife.pay.SDKPayActivity
import com.solnevik.webpay.PayResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MulitWechatHelper {
    private var wechatLaunched = false
    private var resumed = false
    fun onLaunchWechat() {
        wechatLaunched = true
        resumed = false
    }

    fun onResume(activity: SDKPayActivity) {
        resumed = true
        if (!wechatLaunched) return
        // Still resumed after the delay without a result: treat the payment as cancelled
        GlobalScope.launch(Dispatchers.IO) {
            delay(1500)
            withContext(Dispatchers.Main) {
                // resumed must still be true here, and only onLaunchWechat clears it, so a new
                // launch within 1.5 s suppresses this report.
                if (!activity.isDestroyed && resumed) {
                    val result = PayResult(null).apply {
                        memo = "cancel pay"
                        // Status "-10" with memo "cancel pay" is what onPayResult receives for
                        // this cancellation case.
                        resultStatus = "-10"
                    }
                    activity.onPayResult(result)
                }
            }
        }
    }
}
