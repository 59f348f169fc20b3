/*
 * Registers notification channels on Android 8.0 and later, and builds and posts notifications.
 * createChannels sets up three fixed channels at startup. buildAndShowNotification instead looks
 * up or creates a separate default channel on each call and posts there. Every channel call
 * returns the id it was given, so callers can pass it to NotificationCompat.Builder whether or not
 * a channel was actually created.
 */
package push.notify

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Build.VERSION_CODES
import androidx.core.app.NotificationCompat

/**
 * 消息通道的工具类。
 * 保存消息通道代码定义。
 * 管理弹通知栏的时候的消息通道选择。
 */
object NotificationHelper {

    // 留言--消息通道。
    private const val YL_CHANNEL_01_ID = "lovin01"
    private const val YL_CHANNEL_01_NAME = "留言点赞"
    private const val YL_CHANNEL_01_DESCRIPTION = "留言点赞消息"

    // 暖心提醒--消息通道。
    private const val YL_CHANNEL_02_ID = "lovin02"
    private const val YL_CHANNEL_02_NAME = "暖心提醒"
    private const val YL_CHANNEL_02_DESCRIPTION = "暖心提醒消息"

    // 运营推送--消息通道。
    private const val YL_CHANNEL_04_ID = "lovin04"
    private const val YL_CHANNEL_04_NAME = "运营推送"
    private const val YL_CHANNEL_04_DESCRIPTION = ""

    /**
     * 只有个推默认消息通道。
     */
    @SuppressLint("WrongConstant")
    private fun getDefaultChannelId(context: Context?): String {
        // Called on every notification build; after the first time it only finds the existing
        // channel.
        return createNotificationChannel(
            context, "getui_push",
            "推送消息",
            "相关喜好推送"
        )
    }


    /**
     * 创建消息通道。
     */
    fun createChannels(context: Context?) {
        createNotificationChannel(
            context, YL_CHANNEL_01_ID,
            YL_CHANNEL_01_NAME, YL_CHANNEL_01_DESCRIPTION
        )
        createNotificationChannel(
            context, YL_CHANNEL_02_ID,
            YL_CHANNEL_02_NAME, YL_CHANNEL_02_DESCRIPTION
        )
        createNotificationChannel(
            context, YL_CHANNEL_04_ID,
            YL_CHANNEL_04_NAME, YL_CHANNEL_04_DESCRIPTION
        )
    }


    /**
     * 创建消息通道。
     * @param context Context
     * @param channelId String 消息通道ID，唯一。
     * @param channelName String 消息通道用户可见名称。
     * @param description String 消息通道描述。
     * @return String
     */
    fun createNotificationChannel(
        context: Context?, channelId: String,
        channelName: String, description: String = ""
    ): String {
        // A null context, an API below 26 or a missing manager all skip creation but still return
        // channelId, so callers need no version check.
        if (context == null) {
            return channelId
        }
        if (VERSION_CODES.O > Build.VERSION.SDK_INT) {
            return channelId
        }
        val mNotificationManager =
            context.getSystemService(NotificationManager::class.java)
        if (mNotificationManager == null) {
            return channelId
        }
        // Defined Message Channel ID.
        val newChannelId = channelId
        // An existing channel is returned unchanged, so new names or descriptions here do not
        // update channels already on a device.
        val oldChannel = mNotificationManager.getNotificationChannel(newChannelId)
        if (oldChannel != null) {
            return oldChannel.id
        }
        val channel = NotificationChannel(
            newChannelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = description
        mNotificationManager.createNotificationChannel(channel)
        return channel.id
    }


    /**
     * A null context or service leaves the notification unposted; a reused notifyId replaces the
     * earlier notification with that id.
     */
    private fun postNotification(context: Context?, notification: Notification?, notifyId: Int) {
        val notificationManager =
            context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.notify(notifyId, notification)
    }

    /**
     * 构建并发送通知栏消息。
     */
    fun buildAndShowNotification(
        context: Context?, title: String?, body: String?, bitmap: Bitmap?, icon: Int,
        pendingIntent: PendingIntent?, notificationId: Int
    ) {
        // Returns before building, so a null context posts nothing.
        if (context == null) {
            return
        }
        // The channel id comes from getDefaultChannelId, so on API 26+ these notifications follow
        // that channel's settings, while setDefaults applies only below it.
        @Suppress("DEPRECATION")
        val builder = NotificationCompat.Builder(context, getDefaultChannelId(context)) //消息通道ID
            .setContentTitle(title)//标题
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentText(body)//描述信息
            .setContentIntent(pendingIntent)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setLargeIcon(bitmap)
            .setSmallIcon(icon)
            .setAutoCancel(true)
        val n = builder.build()
        // The auto-cancel flag is also set directly on the built notification, so a tap dismisses
        // it.
        n.flags = n.flags or Notification.FLAG_AUTO_CANCEL
        postNotification(context, n, notificationId)
    }


}
