package com.solnevik.lovinlife.init

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alibaba.fastjson.JSON
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.push.model.PushMessage
import push.PushCallback
import push.PushHelper

/**
 * The app's push callback, handed to PushHelper by InitHelper: a tapped notification opens the
 * link in its extra ("url"), or the app when it has none; a new client id binds the signed-in
 * user's alias, which logging out unbinds.
 */
object AppPushCallback : PushCallback {
    override fun onMessageReceived(context: Context?, message: PushMessage) {}

    override fun onNotificationClicked(context: Context?, intent: Intent?) {
        context ?: return
        val url = runCatching {
            JSON.parseObject(intent?.getStringExtra("message")).getJSONObject("extra").getString("url")
        }.getOrNull()
        val open = if (url.isNullOrEmpty()) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)
        }
        open?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    override fun onClientIdReceived(context: Context?, clientId: String) {
        if (AccountManager.isLoggedIn) PushHelper.bindAlias(context, AccountManager.userId)
    }
}
