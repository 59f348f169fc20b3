/*
 * Thin wrappers that report a push message receipt to the SDK with fixed feedback codes and return
 * the SDK's Boolean result.
 */
package push.notify

import android.content.Context
import com.igexin.sdk.PushManager

/**
 * FeedbackSender
 * 消息回执接口
 *
 */

object FeedbackSender {


    /**
     * Nulls are passed through unchecked.
     */
    @JvmStatic
    fun sendFeedbackCode60002(context: Context?, taskId: String?, messageId: String?): Boolean {
        return PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 60002)
    }

    @JvmStatic
    fun sendFeedbackCode60001(context: Context?, taskId: String?, messageId: String?): Boolean {
        return PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 60001)
    }



}
