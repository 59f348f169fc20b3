/*
 * Shows a rating dialog, but only when Configure reports the second launch; otherwise it returns
 * without building anything. The positive button opens the app's market page through MarketUtils,
 * while the negative button has no action attached here.
 */
package com.solnevik.lovinlife.page.account.manager

import android.content.Context
import com.solnevik.core.utils.MarketUtils
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.page.imprint.dialog.CommonTipsDialog

/**
 * <pre>
 * desc   :一个功能管理类
 * </pre>
 */
object RateDialogManager {

    fun showRateDialog(context: Context) {
        if (!Configure.isSecondLaunch()) {
            return
        }
        CommonTipsDialog.CommonTipsDialogBuilder(context)
            .setTitle("为我评分")
            .setContent("您的评论对我们而言就是全世界 (●ˇ∀ˇ●)")
            .configureNegative("下次再说")
            .configurePositive("鼓励一下") {
                MarketUtils.openMarket(context, "com.solnevik.lovinlife")
            }
            .dialog
            .show()
    }
}
