/*
 * Holds one push message: delivery IDs copied from the GeTui transmit message plus display fields
 * parsed from its payload. It is serialized to JSON to travel in intent extras.
 */
package com.solnevik.push.model

import com.alibaba.fastjson.JSONObject
import java.io.Serializable

class PushMessage : Serializable {
    var taskId: String = "" // 透传消息所在的推送任务ID
    var messageId: String = "" // 透传消息的消息ID
    var payloadId: String = "" // 透传消息的 payloadId
    var payload: String = "" // 消息内容体
    var appid: String = "" // 应用的appId
    var pkgName: String = "" // 应用的包名
    var clientId: String = "" // 透传消息目标用户的clientId

    var title: String = ""
    var content: String = ""
    var icon: String = ""
    var extra: JSONObject? = null
}
