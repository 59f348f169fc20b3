/*
 * Waits 300 ms, then smoothly scrolls the activity's rvVipInfos list to position 0.
 */
package com.solnevik.lovinlife.page.vip_center

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ScrollVipInfosToTop(private val activity: VipCenterActivity) {
    suspend fun execute() {
        delay(300L)

        // View access must happen on the main thread.
        withContext(Dispatchers.Main) {
            activity.binding.rvVipInfos.smoothScrollToPosition(0)
        }
    }
}
