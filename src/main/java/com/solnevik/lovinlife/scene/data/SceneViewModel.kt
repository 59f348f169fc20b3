/*
 * Loads the hand record named by handCode for the scene screen. handCode must be set before
 * loadHand runs. loadHand fetches on the IO dispatcher, then stores the result in hand and posts
 * it to handLiveData.
 */
package com.solnevik.lovinlife.scene.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.hand.data.Hand
import com.solnevik.lovinlife.hand.db.HandDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SceneViewModel : ViewModel() {

    //当前加载的手数据
    var hand: Hand? = null
    val handLiveData = MutableLiveData<Hand>()
    var handCode: String? = null

    /**
     * 根据手数据handCode 加载出hand
     */
    fun loadHand(activity: BaseActivity<*>) {
        if (handCode.isNullOrEmpty()) {
            return
        }
        // Tied to the activity's lifecycleScope, so leaving the activity cancels the load.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val withContext =
                withContext(Dispatchers.IO) {
                    HandDataManager.instance.getByDate(handCode)
                }
            hand = withContext
            handLiveData.postValue(hand)
        }
    }
}
