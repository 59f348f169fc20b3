/*
 * Receives GeTui SDK callbacks and passes the client ID to PushHelper.callback. Each transmitted
 * message's JSON payload is parsed into a PushMessage. When the payload has a title and content,
 * the message is shown as a notification whose tap broadcasts the serialized message to
 * GTPushNotificationReceiver. If an icon URL is given, Glide downloads it first and
 * ImageLoadCallback shows the notification later. The message then goes to the callback, and
 * feedback 60001 is sent.
 */
package com.solnevik.push.getui

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.solnevik.core.utils.ext.toJsonString
import com.solnevik.getui.R
import com.solnevik.push.model.PushMessage
import java.io.File
import push.notify.FeedbackSender
import push.notify.NotificationHelper
import push.PushHelper

internal class GeTuiIntentService : GTIntentService() {

    /**
     * Android 12 and later require each PendingIntent to declare its mutability, so FLAG_IMMUTABLE
     * is added there; FLAG_UPDATE_CURRENT replaces the extras of a matching existing
     * PendingIntent.
     */
    private var pendingIntentFlags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }

    override fun onReceiveClientId(context: Context, clientId: String) {
        super.onReceiveClientId(context, clientId)
        // The client ID is forwarded unchanged, and only when a callback is registered.
        PushHelper.callback?.onClientIdReceived(context, clientId)
    }

    override fun onReceiveCommandResult(context: Context, cmd: GTCmdMessage) {
        super.onReceiveCommandResult(context, cmd)
        cmd.action
    }

    override fun onReceiveMessageData(context: Context, message: GTTransmitMessage?) {
        super.onReceiveMessageData(context, message)
        message ?: return

        // These empty defaults stay if the payload is not valid JSON, and for each key it lacks.
        var title = ""
        var content = ""
        var icon = ""
        var extra = ""
        try {
            // The payload bytes are decoded with the platform default charset; any failure here,
            // including a null parse result, is caught and logged.
            val payloadJson = JSON.parseObject(String(message.payload))
            title = payloadJson.getString("title") ?: title
            content = payloadJson.getString("content") ?: content
            icon = payloadJson.getString("icon") ?: icon
            // extra is read as text here and parsed again into a JSONObject when the PushMessage
            // is built.
            extra = payloadJson.getString("extra") ?: extra
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val pushMessage = PushMessage().apply {
            taskId = message.taskId
            messageId = message.messageId
            payloadId = message.payloadId
            // The whole decoded payload is kept as raw text alongside the fields parsed from it.
            payload = String(message.payload)
            appid = message.appid
            pkgName = message.pkgName
            clientId = message.clientId
            this.icon = icon
            this.extra = JSON.parseObject(extra)
            this.title = title
            this.content = content
        }

        // Messages lacking a title or content show no notification and reach neither the callback
        // nor the 60001 feedback.
        if (title.isNotEmpty() && content.isNotEmpty()) {
            val intent2 = Intent(context, GTPushNotificationReceiver::class.java).apply {
                putExtra("message", pushMessage.toJsonString())
            }
            // The current time, truncated to Int, serves as the request code. Each notification
            // therefore gets its own PendingIntent instead of overwriting an earlier one's extras;
            // the same value used as the notification ID keeps earlier notifications from being
            // replaced.
            val pendingIntent = PendingIntent.getBroadcast(context, System.currentTimeMillis().toInt(), intent2, pendingIntentFlags)
            if (TextUtils.isEmpty(icon)) {
                NotificationHelper.buildAndShowNotification(context, title, content, null, R.drawable.push_small, pendingIntent, System.currentTimeMillis().toInt())
            } else {
                // The icon is downloaded asynchronously into Glide's cache, so the callback and
                // feedback below can run before this notification is shown.
                Glide.with(context).downloadOnly().load(icon).listener(ImageLoadCallback(context, title, content, pendingIntent)).submit()
            }
            PushHelper.callback?.onMessageReceived(context, pushMessage)
            FeedbackSender.sendFeedbackCode60001(context, message.taskId, message.messageId)
        }
    }

    /**
     * Shows the deferred notification once the icon download ends: with the decoded bitmap on
     * success, without one on failure.
     */
    private class ImageLoadCallback(
        private val context: Context,
        private val title: String,
        private val content: String,
        private val pendingIntent: PendingIntent?,
    ) : RequestListener<File> {

        override fun onResourceReady(resource: File?, model: Any?, target: com.bumptech.glide.request.target.Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            val bitmap = try {
                // decodeFile gives null for an unreadable file, so a bad image still yields a
                // notification, just without a large icon.
                BitmapFactory.decodeFile(resource?.path)
            } catch (e: Exception) {
                null
            }
            NotificationHelper.buildAndShowNotification(context, title, content, bitmap, R.drawable.push_small, pendingIntent, System.currentTimeMillis().toInt())
            // Returning false leaves the event unconsumed, so Glide still completes the submitted
            // request.
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<File>?, isFirstResource: Boolean): Boolean {
            NotificationHelper.buildAndShowNotification(context, title, content, null, R.drawable.push_small, pendingIntent, System.currentTimeMillis().toInt())
            return false
        }
    }
}
