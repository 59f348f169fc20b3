/*
 * Handles taps on push notifications. On creation or a new intent it sends feedback through
 * PushHelper and parses the JSON in the "message" extra. It then copies title, content, icon and
 * extra into a fresh PushMessage, re-serializes it into a new intent for PushHelper.callback, and
 * finishes.
 */
package com.solnevik.push.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.solnevik.core.utils.ext.toJsonString
import com.solnevik.push.model.PushMessage
import push.PushHelper

/**
 * 推送消息处理入口
 */
class PushNotifyActivity : Activity() {

    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            finish()
            return
        }
        PushHelper.sendFeedbackMessage(this)
        val intent2 = Intent()
        val pushMessage = PushMessage()
        val messageJson = JSON.parseObject(intent.getStringExtra("message"))
        // A missing or empty message ends here without reaching the callback, although the
        // feedback above has already been sent.
        if (messageJson.isNullOrEmpty()) {
            finish()
            return
        }
        // Missing keys keep the PushMessage defaults, so the callback sees empty strings rather
        // than null; extra alone may end up null.
        pushMessage.title = messageJson.getString("title") ?: pushMessage.title
        pushMessage.content = messageJson.getString("content") ?: pushMessage.content
        pushMessage.icon = messageJson.getString("icon") ?: pushMessage.icon
        pushMessage.extra = messageJson.getJSONObject("extra")
        intent2.putExtra("message", pushMessage.toJsonString())
        PushHelper.callback?.onNotificationClicked(this, intent2)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}
