/*
 * Wraps the push SDK's PushManager singleton for startup, alias binding, tag sync and
 * launch-intent feedback. initialize stores the callback, creates channels through
 * NotificationHelper, then starts the SDK. Alias and tag calls quietly do nothing while context is
 * null or the SDK has no clientId yet. setTags also skips a list equal to the last one saved in
 * ConfigManager.
 */
package push

import android.app.Activity
import android.content.Context
import android.os.Build
import com.igexin.sdk.PushConsts
import com.igexin.sdk.PushManager
import com.igexin.sdk.Tag
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.ext.toJsonString
import push.notify.NotificationHelper
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID

/**
 * 推送工具类。
 */
object PushHelper {

    /**
     * Set only by initialize; null until then, or when no callback is passed.
     */
    var callback: PushCallback? = null
        private set


    /**
     * 初始化个推推送SDK。
     * @param context Context
     */
    fun initialize(context: Context, callback: PushCallback? = null) {
        this.callback = callback
        // 创建消息通道
        NotificationHelper.createChannels(context)
        // 初始化推送服务
        PushManager.getInstance().initialize(context)
        // 日志功能：不输出
        PushManager.getInstance().setDebugLogger(context) {
        }
    }

    /**
     * 绑定用户别名。
     * 获取不到 clientId 时不做绑定。
     * @param alias String 用户别名。
     * @param sn String 绑定的序列号，为空时不传。
     */
    @JvmStatic
    fun bindAlias(context: Context?, alias: String, sn: String? = "") {
        // A null context or an empty clientId returns without binding and gives the caller no
        // signal.
        if (context == null) {
            return
        }
        val clientId: String? = PushManager.getInstance().getClientid(context)
        if (clientId.isNullOrEmpty()) {
            // 没有获取到 clientId.
            return
        }
        // A null or empty sn picks the overload without a serial number.
        if (sn.isNullOrEmpty()) {
            PushManager.getInstance().bindAlias(context, alias)
        } else {
            PushManager.getInstance().bindAlias(context, alias, sn)
        }

    }

    /**
     * 解绑用户别名。
     * 获取不到 clientId 时不做解绑。
     * @param alias String 用户别名。
     * @param sn String 解绑的序列号，为空时不传。
     */
    @JvmStatic
    fun unbindAlias(context: Context?, alias: String, asyn: Boolean = true, sn: String? = "") {
        if (context == null) {
            return
        }
        val clientId: String? = PushManager.getInstance().getClientid(context)
        if (clientId.isNullOrEmpty()) {
            // 没有获取到 clientId.
            return
        }
        if (sn.isNullOrEmpty()) {
            PushManager.getInstance().unBindAlias(context, alias, asyn)
        } else {
            PushManager.getInstance().unBindAlias(context, alias, asyn, sn)
        }
    }

    /**
     * 获取推送的ClientId。
     * @param context [Context]
     * @return 推送的ClientId
     */
    @JvmStatic
    fun getClientId(context: Context): String? {
        return PushManager.getInstance().getClientid(context)
    }

    /**
     * 根据启动 Intent 中的任务信息发送反馈消息。
     */
    @JvmStatic
    fun sendFeedbackMessage(activity: Activity) {
        // Any exception, including NumberFormatException from a non-numeric gtaction, is
        // swallowed.
        try {
            val gtTaskId = activity.intent.getStringExtra("gttask")
            val gtMessageAction = activity.intent.getStringExtra("gtaction")
            val cid = PushManager.getInstance().getClientid(activity)
            val sysCurrentUUID = UUID.randomUUID().toString()
            // The id is the hex MD5 of task id, client id and a dashless random UUID, so each call
            // yields a new id.
            val encryptString = gtTaskId + cid + sysCurrentUUID.replace(Regex("-"), "")
            // Below SDK 19, the current millis as text bytes replace the digest.
            val encrypt: ByteArray = if (Build.VERSION.SDK_INT >= 19) {
                val md = MessageDigest.getInstance("MD5")
                md.digest(encryptString.toByteArray(StandardCharsets.UTF_8))
            } else {
                System.currentTimeMillis().toString().toByteArray()
            }
            // Signum 1 keeps the value positive, and leading zero bytes vanish, so an MD5 id may
            // have fewer than 32 hex digits.
            val messageId = BigInteger(1, encrypt).toString(16)
            if (gtMessageAction != null) {
                PushManager.getInstance().sendFeedbackMessage(activity, gtTaskId, messageId, gtMessageAction.toInt())
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sends the given tags plus one fixed default tag; an empty sn names the request setTag_ plus
     * the current millis.
     */
    @JvmStatic
    fun setTags(context: Context?, tags: List<String>, sn: String? = "") {
        if (context == null) {
            return
        }
        val clientId: String? = PushManager.getInstance().getClientid(context)
        if (clientId.isNullOrEmpty()) {
            // 没有获取到 clientId.
            return
        }
        val name = if (sn.isNullOrEmpty()) {
            "setTag_" + System.currentTimeMillis()
        } else {
            sn
        }
        // The cache holds the list without the default tag, so sending ["a","b"] twice calls the
        // SDK once if the first call succeeded.
        val cacheTagStr = ConfigManager.getString("getui_push_tags", "")
        if (tags.toJsonString() == cacheTagStr) {
            // 没有变化：上次设置的值与此次相同。
            return
        }
        val tagList = ArrayList<Tag>()
        for (itemTag in tags.indices) {
            val t = Tag()
            t.name = tags[itemTag]
            tagList.add(t)
        }
        val defaultTag = Tag()
        defaultTag.name = "android_solnevik"
        tagList.add(defaultTag)
        // Only a success result updates the cache, so a failed call is retried next time with the
        // same tags.
        val result = PushManager.getInstance().setTag(context, tagList.toTypedArray(), name)
        // 保存tags到存储中
        if (result == PushConsts.SETTAG_SUCCESS) {
            saveTags(tags.toJsonString())
        }

    }


    /**
     * Both branches reach setTags; an empty vararg still sends the default tag unless the cache
     * already matches an empty list.
     */
    @JvmStatic
    fun setTagsArray(context: Context?, vararg tags: String) {
        if (tags.isEmpty()) {
            setTags(context, ArrayList())
        } else {
            setTags(context, tags.asList())
        }
    }

    /**
     * 保存tags。
     */
    @JvmStatic
    fun saveTags(tags: String?) {
        // Writes the key that setTags compares against, so storing a value no list serializes to
        // forces the next setTags through.
        ConfigManager.put("getui_push_tags", tags)
    }

}
