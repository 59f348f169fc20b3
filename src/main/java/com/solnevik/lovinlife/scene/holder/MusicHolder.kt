/*
 * An image component that, on click, records an analytics event and then opens SettingActivity.
 */
package com.solnevik.lovinlife.scene.holder

import android.content.Context
import android.content.Intent
import com.solnevik.lovinlife.page.account.SettingActivity
import com.solnevik.thinkingdata.TDAnalyticsManager

class MusicHolder(context: Context):ImageHolder(context) {

    override fun onClick() {
        super.onClick()
        TDAnalyticsManager.trackUIClick("房间内【背景音乐】组件")
        context.run {
            startActivity(Intent(this,SettingActivity::class.java))
        }
    }

}
