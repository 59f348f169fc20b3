/*
 * Handles the broadcast sent when a notification built by GeTuiIntentService is tapped. It first
 * hands the intent to PushHelper.callback. It then reads taskId and messageId from the JSON
 * "message" extra to send click feedback 60002, logging any parse failure.
 */
package com.solnevik.push.getui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSON
import push.notify.FeedbackSender
import push.PushHelper

class GTPushNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        PushHelper.callback?.onNotificationClicked(context, intent)
        try {
            val jsonObject = JSON.parseObject(intent?.getStringExtra("message"))
            FeedbackSender.sendFeedbackCode60002(context, jsonObject.getString("taskId"), jsonObject.getString("messageId"))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
