/*
 * Plays rewarded ads by location key and optionally claims the reward on the server.
 * getRewardConfig turns the key into a server config and stores it in configCache, and request
 * passes that config's "adid" to AdManager. requestAndCommit builds on request: after a fully
 * completed ad it calls rewardExchange and reports the outcome through its callback. requestSync
 * suspends until the listener reports back. rewardExchange maps a reward type to a server exchange
 * type and posts the claim.
 */
package com.solnevik.lovinlife.utils

import ad.reward.RewardAdListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.solnevik.lovinlife.net.apiService
import com.solnevik.thinkingdata.TDAnalyticsManager
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.solnevik.ad.topon.AdManager

object RewardManager {

    val typeOne = "1"
    val typeTwo = "2"
    val typeThree = "3"
    val typeFour = "4"
    val typeFive = "5"
    val typeSeven = "7"

    // Ad configs cached by location id
    val configCache = HashMap<String, JSONObject>()

    /**
     * A cached key returns without a network call. A thrown call, a failed response or null data
     * caches nothing and returns null, so the next request asks the server again.
     */
    private suspend fun getRewardConfig(key: String): JSONObject? {
        if (configCache.containsKey(key)) {
            return configCache[key]
        } else {
            val params = JSONObject()
            params["LocId"] = key
            val response = runCatching { apiService.getShippingConfig(params) }.getOrNull()
            if (response != null && response.isSuccess) {
                response.data?.let { data ->
                    configCache[key] = data
                    return data
                }
            }
            return null
        }
    }

    fun request(
        key: String,
        activity: AppCompatActivity,
        listener: RewardAdListener,
        scenario: String? = ""
    ) {
        activity.lifecycleScope.launch {
            val jsonObject = getRewardConfig(key)
            // With no config, the listener is told the ad neither responded nor completed, so
            // callers see a plain failure.
            if (jsonObject == null) {
                listener.onStateChanged(false, false)
                return@launch
            }
            val adId = jsonObject.getString("adid")
            AdManager.requestReward(adId, activity, listener, source = scenario)
        }
    }

    fun requestAndCommit(
        key: String,
        activity: AppCompatActivity,
        id: String? = null,
        code: String? = null,
        scenario: String? = "",
        callback: ((success: Boolean, state: Int) -> Unit)? = null
    ) {
        // The location key is also passed to rewardExchange as the reward type, so only keys "3",
        // "4" and "5" can lead to a successful claim.
        request(key, activity, object : RewardAdListener {
            override fun onStateChanged(response: Boolean, complete: Boolean) {
                if (response && complete) {
                    activity.lifecycleScope.launch {
                        val success = withContext(Dispatchers.IO) {
                            runCatching {
                                rewardExchange(key, id, code)
                            }.getOrNull()
                        }
                        // success is null when rewardExchange throws and false when the server
                        // declines. Both are tracked as a server-side failure.
                        if (success != true) {
                            TDAnalyticsManager.track("ad_reward_failed") {
                                put("from_failed", "自有服务器")
                            }
                        }
                        callback?.invoke(success == true, 1)
                    }
                } else {
                    TDAnalyticsManager.track("ad_reward_failed") {
                        put("from_failed", "SDK")
                    }
                    // State 2 marks an ad that responded but did not complete. For example,
                    // response=true with complete=false gives callback(false, 2), while no
                    // response gives callback(false, 1).
                    callback?.invoke(false, if (response) 2 else 1)
                }
            }
        }, scenario)
    }

    suspend fun requestSync(
        key: String,
        activity: AppCompatActivity,
        scenario: String? = ""
    ) = runCatching {
        // Resolves to true only when the listener reports both response and complete. An exception
        // yields null instead.
        suspendCoroutine<Boolean> {
            request(key, activity, object : RewardAdListener {
                override fun onStateChanged(response: Boolean, complete: Boolean) {
                    it.resume(response && complete)
                }
            }, scenario = scenario)
        }
    }.getOrNull()

    suspend fun rewardExchange(
        type: String?,
        specified: String? = null,
        code: String? = null
    ): Boolean {
        // Server-side exchange type for the reward type
        val requestType = when (type) {
            // Types "3", "4" and "5" map to 1, 2 and 3. Any other type, including null, returns
            // false before any request is sent.
            typeThree -> 1
            typeFour -> 2
            typeFive -> 3
            else -> -1
        }
        if (requestType == -1) {
            return false
        }
        val params = JSONObject()
        params["Types"] = requestType
        if (!specified.isNullOrEmpty()) {
            params["Id"] = specified
        }
        if (!code.isNullOrEmpty()) {
            params["Code"] = code
        }
        val response = runCatching {
            // Each call sends a freshly generated UUID with the claim.
            apiService.exchangeShipping(params, UUID.randomUUID().toString())
        }.getOrNull()
        if (response != null && response.isSuccess) {
            // Only data equal to true counts as a successful exchange.
            return response.data == true
        }
        return false
    }
}
