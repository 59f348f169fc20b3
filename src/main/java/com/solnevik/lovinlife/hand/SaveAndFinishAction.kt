/*
 * Stores the current hand data as a JSON draft under the key that ClearCacheAndFinishAction
 * empties, then closes the activity.
 */
package com.solnevik.lovinlife.hand

import com.alibaba.fastjson.JSON
import com.solnevik.core.utils.ConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SaveAndFinishAction(private val activity: HandEditActivity) : () -> Unit {
    override fun invoke() {
        // 获取手帐数据
        val data = activity.binding.handView.handData
        // finish runs without waiting for this IO write.
        GlobalScope.launch(Dispatchers.IO) {
            ConfigManager.put("hand_edit_cache_data", JSON.toJSONString(data))
        }
        activity.finish()
    }
}
