/*
 * Serializable holder for the pre-login phone number; getResult reads the SDK's current pre-login
 * result live instead of storing it.
 */
package com.solnevik.lovinlife.page.login.manager

import com.g.gysdk.GYManager
import com.g.gysdk.GyPreloginResult

import java.io.Serializable

/**
 * 个推登录信息
 */
class GyPreLoginInfo : Serializable {
    var number: String? = null

    /**
     * 预取号结果
     */
    fun getResult(): GyPreloginResult {
        return GYManager.getInstance().preLoginResult
    }
}
