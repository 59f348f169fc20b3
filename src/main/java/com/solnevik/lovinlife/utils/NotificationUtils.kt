/*
 * Returns the notification channel id to use for a given id on the running Android version.
 */
package com.solnevik.lovinlife.utils

import android.os.Build
import com.solnevik.core.BaseApp
import push.notify.NotificationHelper

/**
 *
 * 记录工具的通知辅助类
 *
 */
object NotificationUtils {
    /**
     * 闹钟通道id
     */
    const val ALARM_CHANNEL_ID = "alarm-single"

    //获取对应渠道id/android 8.0适配
    fun getChannelId(chanelId: String): String {
        //只有>=8.0才需要调用
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android 8.0 (API 26). Here the channel is created with the
            // display name "提醒" and the helper's returned id is used. Below that version, the
            // given id passes through unchanged.
            NotificationHelper.createNotificationChannel(BaseApp.instance, chanelId, "提醒")
        } else {
            chanelId
        }
    }
}
