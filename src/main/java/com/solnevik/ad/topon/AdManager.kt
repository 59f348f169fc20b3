/*
 * Loads and shows TopOn rewarded video ads and reports the outcome through a RewardAdListener.
 * init configures the SDK with an app id and key. requestReward shows a loading indicator on a
 * BaseActivity, takes an ad from the activity's RewardAdCache view model, attaches a
 * RewardVideoListener and starts loading. The listener shows the ad once it has loaded, logs each
 * stage to Report and TDAnalyticsManager, and turns load failure, play failure or closing into a
 * single onStateChanged call.
 */
package com.solnevik.ad.topon

import android.content.Context
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import ad.reward.RewardAdCache
import ad.reward.RewardAdListener

object AdManager {
    fun init(context: Context?) {
        // A null context returns without configuring the SDK.
        if (context == null) return
        ATSDK.setNetworkLogDebug(false)
        ATSDK.integrationChecking(context)
        ATSDK.init(
            context, "YOUR_TOPON_APP_ID",
            "YOUR_TOPON_APP_KEY"
        )
    }

    /**
     * One instance is created for each requestReward call and holds everything needed to show the
     * ad and report back.
     */
    class RewardVideoListener(
        val ad: ATRewardVideoAd,
        val placementId: String,
        val activity: AppCompatActivity,
        val source: String?,
        val showErrorToast: Boolean,
        val listener: RewardAdListener
    ) :
        ATRewardVideoListener {
        /**
         * Becomes true after the first finishWithResult, so the caller is notified at most once.
         */
        var result = false
        /**
         * Set by onReward and read when the ad closes, to tell whether the reward was earned.
         */
        var rewarded = false

        fun finishWithResult(finished: Boolean, rewarded: Boolean) {
            // The first outcome wins; e.g. a play failure followed by a close delivers only
            // (false, false).
            if (result) return
            if (activity is BaseActivity<*>) {
                activity.hideLoading()
            }
            if (!finished && showErrorToast) {
                ToastUtils.show(activity, "广告请求失败")
            }
            // Set before notifying the listener, so a nested finishWithResult call from the
            // callback returns early.
            result = true
            listener.onStateChanged(finished, rewarded)
        }

        override fun onReward(entity: ATAdInfo?) {
            Report.reportEvent("AD_Finished_AMT", "type" to placementId)
            TDAnalyticsManager.trackADEvent("广告完播", "topon", placementId, source)
            rewarded = true
        }

        override fun onRewardedVideoAdPlayStart(entity: ATAdInfo?) {
            Report.reportEvent("AD_StartPlay_AMT", "type" to placementId)
            TDAnalyticsManager.trackADEvent("广告开始播放", "topon", placementId, source)
        }

        override fun onRewardedVideoAdPlayEnd(entity: ATAdInfo?) {
            Report.reportEvent("AD_EndPlay_AMT", "type" to placementId)
            TDAnalyticsManager.trackADEvent("广告结束播放", "topon", placementId, source)
        }

        override fun onRewardedVideoAdPlayFailed(adError: AdError?, p1: ATAdInfo?) {
            finishWithResult(false, false)
        }

        override fun onRewardedVideoAdLoaded() {
            // The ad is shown only if ready; otherwise the request ends as a failure.
            if (ad.isAdReady()) {
                ATRewardVideoAd.entryAdScenario(placementId, null)
                ad.show(activity)
            } else {
                finishWithResult(false, false)
            }
            Report.reportEvent("AD_loading_Success_AMT", "type" to placementId)
            TDAnalyticsManager.trackADEvent("广告加载成功", "topon", placementId, source)
        }

        override fun onRewardedVideoAdFailed(adError: AdError?) {
            finishWithResult(false, false)
            Report.reportEvent("AD_loading_Failed_AMT", "type" to placementId)
            TDAnalyticsManager.trackADEvent("广告加载失败", "topon", placementId, source)
        }

        override fun onRewardedVideoAdPlayClicked(entity: ATAdInfo?) {
            Report.reportEvent("AD_ClickContent_AMT", "type" to placementId)
            TDAnalyticsManager.trackADEvent("点击广告内容", "topon", placementId, source)
        }

        override fun onRewardedVideoAdClosed(entity: ATAdInfo?) {
            // Closing always counts as finished; the reward flag depends on whether onReward fired
            // before the close.
            finishWithResult(true, rewarded)
            Report.reportEvent("AD_ClosePop_AMT", "type" to placementId)
            TDAnalyticsManager.trackADEvent("关闭广告", "topon", placementId, source)
        }
    }


    fun requestReward(
        placementId: String?,
        activity: AppCompatActivity,
        listener: RewardAdListener,
        showErrorToast: Boolean = true,
        source: String? = ""
    ) {
        // A null or empty placement fails at once, with no loading indicator, error toast or SDK
        // call.
        if (placementId.isNullOrEmpty()) {
            listener.onStateChanged(false, false)
            return
        }
        // The viewModels delegate scopes the cache to this activity, so repeated requests from it
        // share one RewardAdCache.
        val viewModel: RewardAdCache by activity.viewModels()
        if (activity is BaseActivity<*>) {
            activity.showLoading(dismissOnTouchOutside = false)
        }
        val ad = viewModel.obtainAd(activity, placementId)

        // A fresh listener is attached on each request, so state from an earlier request is not
        // carried over.
        ad.setAdListener(
            RewardVideoListener(
                ad,
                placementId,
                activity,
                source,
                showErrorToast,
                listener
            )
        )
        // The outcome is not returned here; it arrives later through the RewardVideoListener
        // callbacks.
        ad.load()
    }
}
