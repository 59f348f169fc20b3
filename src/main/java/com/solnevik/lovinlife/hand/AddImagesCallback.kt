/*
 * Opens the image picker when the callback gets no network images. The allowed count comes from
 * how many images the hand view already holds. The screen launch is then logged to analytics.
 */
package com.solnevik.lovinlife.hand

import android.content.Intent
import com.solnevik.lovinlife.hand.image.FileSelectActivity
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils

class AddImagesCallback(private val activity: HandEditActivity) : (List<String>?, List<String>?, Boolean) -> Unit {
    override fun invoke(local: List<String>?, netWork: List<String>?, exact: Boolean) {
        if (netWork.isNullOrEmpty()) {
            // 添加图片
            val maxCount = 50 - activity.binding.handView.getImageCount()
            if (maxCount <= 0) {
                ToastUtils.show(activity, "最多只能添加50张图，不能再添加啦")
                return
            }
            // The total is capped at 50 and each pick at 5, so 47 existing images allow 3 and 10
            // existing allow 5.
            val max = if (maxCount > 5) 5 else maxCount
            val resultLauncher = activity.resultLauncher
            resultLauncher.launch(Intent(activity, FileSelectActivity::class.java).apply {
                putExtra("max_count", max)
            })
            TDAnalyticsManager.trackUILaunch("手帐添加图片界面")
        }
    }
}
