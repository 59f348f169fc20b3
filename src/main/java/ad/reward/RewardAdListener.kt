/*
 * Callback that reports ready and rewarded states together in one call.
 */
package ad.reward

interface RewardAdListener {
    fun onStateChanged(isReady: Boolean, isRewarded: Boolean)
}
