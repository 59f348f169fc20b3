/*
 * Carries a third-party or one-tap login result and builds the login request JSON from it.
 * platform holds one of the companion codes, which is sent as OpType. toLoginJsonParam always
 * writes OpType, exID, Icon and NickName, and adds the optional fields only when they are set.
 */
package com.solnevik.lovinlife.page.login.manager

import com.alibaba.fastjson.JSONObject

import java.io.Serializable

/**
 * 三方登录参数
 */
class ThirdLoginParam : Serializable {
    var uid: String? = null
    var token: String? = ""
    var name: String? = null
    var iconurl: String? = null
    var gender: String? = null
    var address: String? = ""
    var age = 0
    var birthday: String? = ""
    var platform = 0


    /**
     * 获取上报应用的名称
     */
    fun getReportPlatformName(): String {
        return when (platform) {
            GT -> "一键登录"
            WECHAT -> "微信"
            QQ -> "QQ"
            else -> "未知"
        }
    }

    fun getGenderInt(): Int {
        // Gender text maps to 1 or 0; anything else, including null, gives -1, which leaves Sex
        // out of the request.
        return when (gender) {
            "男" -> 1
            "女" -> 0
            else -> -1
        }
    }

    fun toLoginJsonParam(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject["OpType"] = platform
        jsonObject["exID"] = uid
        jsonObject["Icon"] = iconurl
        jsonObject["NickName"] = name
        if (getGenderInt() != -1) {
            jsonObject["Sex"] = getGenderInt()
        }
        // Zero age and null or empty strings count as unset; for example, age 0 sends no Age key.
        if (age != 0) {
            jsonObject["Age"] = age
        }
        if (address.isNullOrEmpty().not()) {
            jsonObject["Address"] = address
        }

        if (birthday.isNullOrEmpty().not()) {
            jsonObject["BirthDay"] = birthday
        }

        if (token.isNullOrEmpty().not()) {
            jsonObject["loginToken"] = token
        }
        return jsonObject
    }

    companion object {
        const val GT = 0 //一键登录
        const val WECHAT = 2 //微信登录
        const val QQ = 3 //QQ登录
    }
}
