/*
 * Opens a feedback page in WebActivity. The JSON config comes from Configure, and a built-in
 * customer service URL is used when that config is missing or empty. openFeedback builds this
 * fallback object, and openUrl reads its "url" field. When that field is empty, openUrl uses the
 * built-in feedback URL instead.
 */
package com.solnevik.lovinlife.page.account.manager

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.page.web.WebActivity

class FeedBackManager {

    /**
     * The bracketed tokens are passed on as written, since nothing in this class replaces them.
     */
    private val feedbackUrl = "http://mobile.feedback.example/feedback/?pushToken=[PTOKEN]&osver=[OSVERSION]&appver=[APPVERSION]&deviceType=[MODEL]&deviceId=[OPENUDID]&userId=[WNLUSERID]"
    private val customerServiceUrl = "weixin://biz/ww/kefu/https://work.weixin.qq.com/kfid/YOUR_KF_ID"

    fun openFeedback(context: Context) {
        var jsonObject = Configure.getJsonObjectConfig400()
        if(jsonObject==null||jsonObject.isEmpty()){
            jsonObject = JSONObject()
            jsonObject.put("type",1)
            jsonObject.put("url",customerServiceUrl)
        }
        openUrl(context,jsonObject)
    }

    private fun openUrl(context: Context,jsonObject:JSONObject?){
        if(jsonObject==null||jsonObject.isEmpty()){
            return
        }
        val url  = jsonObject.getString("url")
        val type = jsonObject.getIntValue("type")
        // 约定url为空的时候  用默认写死的反馈url
        WebActivity.launch(context,"",if(url.isNullOrEmpty()) feedbackUrl else url)
    }

    companion object {
        private val manager by lazy { FeedBackManager() }
        @JvmStatic
        fun getInstance() = manager
    }
}
