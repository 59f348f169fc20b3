/*
 * Single shared instance that decides whether a rewarded video may be watched and turns a
 * completed video into coins. dailyCount holds the uses left today: -100 means unknown, and it is
 * loaded from TodayCache and later replaced by the server's count. coinVideo checks the slot, the
 * remaining count and the interval, then requests a reward ad. When the ad finishes rewarded, it
 * asks the server to grant coins, stores the new count and interval start, updates the account
 * balance and shows VideoCoinTipsDialog.
 */
package com.solnevik.lovinlife.page.coins

import com.solnevik.ad.topon.AdManager
import androidx.lifecycle.lifecycleScope
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.utils.TodayCache
import com.solnevik.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ad.reward.RewardAdListener
import java.util.UUID

class CoinVideoManager {
    companion object {
        val instance: CoinVideoManager by lazy {
            CoinVideoManager()
        }
    }

    var lastRequestTime = 0L
    /**
     * -100 is a sentinel for "count not known yet", and it never blocks a request.
     */
    var dailyCount = -100

    init {
        dailyCount = TodayCache.instance.getInt("coin_video_count",-100)
    }

    fun canWatchVideo(): Boolean {
        //当前可用次数已用完，不再判断间隔
        if (dailyCount != -100 && dailyCount <=0 ) {
            // coinVideo tests this same case first and returns with a toast, so there this branch
            // never lets a request through.
            return true
        }
        //距上次请求未超过间隔，无法请求
        return System.currentTimeMillis() - lastRequestTime > Configure.getOperateDelayMs304()
    }

    fun coinVideo(activity: BaseActivity<*>, rewardSlotId:String?, callback: ((Boolean)->Unit)? = null) {
        // A null or empty slot returns silently and never invokes the callback.
        if (rewardSlotId.isNullOrEmpty()) {
            return
        }
        if (dailyCount != -100 && dailyCount <=0 ) {
            ToastUtils.show(activity, "今日次数已经用完啦，明天再来吧~")
            return
        }
        if (!canWatchVideo()) {
            ToastUtils.show(activity, "")
            return
        }
        AdManager.requestReward(
            rewardSlotId,
            activity,
            object : RewardAdListener {
                override fun onStateChanged(isFinished: Boolean, isRewarded: Boolean) {
                    // Any other state is ignored, and the callback is not invoked.
                    if (isFinished && isRewarded) {
                        val id = UUID.randomUUID().toString()
                        // lifecycleScope cancels this coroutine if the activity is destroyed
                        // before the request returns.
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            //reward
                            val res = withContext(Dispatchers.IO) {
                                // A thrown exception becomes null and goes to the failure toast
                                // below.
                                kotlin.runCatching {
                                    apiService.payCenterShipping(id)
                                }.getOrNull()
                            }
                            if (res?.isSuccess != true) {
                                ToastUtils.show(activity, "")
                                return@launch
                            }
                            val data = res.data
                            val coins = data?.getIntValue("coins")?:0
                            val temp = data?.getDoubleValue("flowerCoin") ?: 0.0
                            // A missing count becomes 0, which blocks further attempts for the
                            // rest of the day.
                            dailyCount = data?.getIntValue("count") ?: 0
                            // Stored so that a new instance created later the same day starts from
                            // it in init.
                            TodayCache.instance.putInt("coin_video_count",dailyCount)
                            // The interval only starts when uses remain. With none left, the count
                            // check blocks requests anyway.
                            if (dailyCount > 0) {
                                lastRequestTime = System.currentTimeMillis()
                            } else {
                                lastRequestTime = 0L
                            }
                            // The balance and callback change only for a positive grant, but the
                            // dialog below appears even for "+0".
                            if (coins > 0) {
                                AccountManager.setFlowerCoin(temp)
                                callback?.invoke(true)
                            }
                            VideoCoinTipsDialog(activity).show(coins)
                            Report.reportEvent("Recharge_Petal_Free_Finish_AMT")
                        }
                    }
                }
            },
            source = ""
        )
    }
}
