/*
 * Shows an update prompt a few seconds after an activity starts. It does so only when the
 * configured version code is above the installed one and the prompt has been shown fewer times
 * than the configured limit. The wait runs on IO, then it switches to Main to read config and show
 * the dialog.
 */
package com.solnevik.lovinlife.utils.version_check

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.solnevik.core.utils.MarketUtils
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.page.imprint.dialog.CommonTipsDialog
import com.solnevik.util.DeviceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppVersionChecker {

    fun checkVersion(activity: AppCompatActivity){
        // lifecycleScope cancels this coroutine when the activity is destroyed, so the delay then
        // ends without a prompt.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            delay(3000)
            withContext(Dispatchers.Main) {
                // The activity can still finish during the delay, and a dialog must not attach to
                // a destroyed one.
                if (activity.isDestroyed) return@withContext
                //配置对象
                val avConfigObject = Configure.getAvConfigObject()
                if (avConfigObject != null){
                    try {
                        // fastjson's getIntValue gives 0 for a missing key, so no "av" means no
                        // prompt. With av 42, installed 40, tipsCount 3 and count 1, the dialog
                        // shows and the count becomes 2. At count 3 it stops.
                        if (avConfigObject.getIntValue("av") > DeviceUtils.getVersionCode(activity) && Configure.getAvTipCount() < avConfigObject.getIntValue("tipsCount")){
                            val builder = CommonTipsDialog.CommonTipsDialogBuilder(activity)
                                .setTitle("更新提示")
                                .setContent("监测到您的应用版本过低，为保证最佳体验，请及时至应用市场更新。")
                                .configureNegative("知道啦")
                                .configurePositive("立即前往"){
                                    MarketUtils.openMarket(activity, "com.solnevik.lovinlife")
                                }
                            builder.dialog.show()
                            // The counter rises once per display, whichever button the user taps.
                            Configure.setAvTipCount(Configure.getAvTipCount() + 1)
                        }
                    }catch (e:Exception){}
                }

            }
        }
    }

}
