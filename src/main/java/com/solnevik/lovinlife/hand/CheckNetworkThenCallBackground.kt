/*
 * Loads the background list on the IO dispatcher and then, back on the caller's context, opens the
 * background dialog. If the list is null or empty, it shows a network warning toast and returns
 * without opening the dialog.
 */
package com.solnevik.lovinlife.hand

import com.solnevik.lovinlife.hand.data.HandHelper
import com.solnevik.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkNetworkThenCallBackground(activity: HandEditActivity) {
    withContext(Dispatchers.IO) {
        @Suppress("BlockingMethodInNonBlockingContext")
        HandHelper.instance.loadHandBackground()
    }
    val backgrounds = HandHelper.instance.getBackgrounds()
    if (backgrounds.isNullOrEmpty()) {
        // 网络请求失败
        val context = activity.binding.root.context
        ToastUtils.show(context, "当前网络质量差，请检查网络")
        return
    }

    activity.showBackgroundDialog()
}
