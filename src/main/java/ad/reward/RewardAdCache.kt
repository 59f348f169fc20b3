/*
 * ViewModel-scoped cache that holds one reward video ad per placement id and creates it on the
 * first request.
 */
package ad.reward

import android.content.Context
import androidx.lifecycle.ViewModel
import com.anythink.rewardvideo.api.ATRewardVideoAd

class RewardAdCache : ViewModel() {
    private val adCache = HashMap<String, ATRewardVideoAd>()

    /**
     * Later calls return the cached ad and ignore the new context.
     */
    fun obtainAd(context: Context, posid: String): ATRewardVideoAd {
        return if (adCache.containsKey(posid)) {
            adCache[posid]!!
        } else {
            val ad = ATRewardVideoAd(context, posid)
            adCache[posid] = ad
            ad
        }
    }

    fun getAdCache(): HashMap<String, ATRewardVideoAd> = adCache
}
