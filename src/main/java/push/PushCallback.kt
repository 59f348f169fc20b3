package push

import android.content.Context
import android.content.Intent
import com.solnevik.push.model.PushMessage

/**
 * 推送的回调接口。
 */
interface PushCallback {
    /**
     * 消息到达回调。
     * @param context [Context]
     * @param message [PushMessage] 消息实体类
     */
    fun onMessageReceived(context: Context?, message: PushMessage)

    /**
     * 消息被点击时的回调。
     * @param context [Context]
     * @param intent 点击时携带的 [Intent]
     */
    fun onNotificationClicked(context: Context?, intent: Intent?)

    /**
     * 收到clientId。
     * @param context [Context]
     * @param clientId 新的clientId
     */
    fun onClientIdReceived(context: Context?, clientId: String)
}
