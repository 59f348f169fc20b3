/*
 * Wraps the GeTui one-tap login SDK in a singleton whose init configures GYManager with cached
 * pre-login enabled. preLogin fetches the phone number, which PreLoginCallback parses into the
 * shared preLoginInfo. While the SDK reports that result as still valid, the stored value is
 * returned directly. login re-runs preLogin with a shorter timeout when the result has expired,
 * and only then calls doLogin for the token.
 */
package com.solnevik.lovinlife.page.login.manager

import android.content.Context
import com.alibaba.fastjson.JSON
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.g.gysdk.GyConfig

/**
 * 个推登录管理
 */
object GeTuiAuthenticateManager {
    private var preLoginInfo: GyPreLoginInfo? = null

    internal class EmptyLoginCallback : GyCallBack {
        override fun onFailed(response: GYResponse?) {
        }

        override fun onSuccess(response: GYResponse?) {
        }
    }

    internal class PreLoginCallback(private val callback: ((GyPreLoginInfo?) -> Unit)?) :
        GyCallBack {

        override fun onFailed(response: GYResponse?) {
            callback?.invoke(null)
        }

        override fun onSuccess(response: GYResponse?) {
            preLoginInfo = null
            val numberJson = response?.msg
            val preLoginInfoJson = JSON.parseObject(numberJson)
            val number = preLoginInfoJson.getString("number")
            // Only a non-empty number yields a GyPreLoginInfo; otherwise preLoginInfo stays null,
            // having been cleared above, and the callback gets null as on failure.
            if (number.isNullOrEmpty().not()) {
                GyPreLoginInfo()
                    .apply {
                        this.number = number
                        preLoginInfo = this
                    }
            }
            callback?.invoke(preLoginInfo)
        }
    }

    internal class LoginCallback(private val callback: ((String?, String?, String?) -> Unit)?) :
        GyCallBack {

        override fun onFailed(response: GYResponse?) {
            callback?.invoke(null, null, null)
        }

        override fun onSuccess(response: GYResponse?) {
            val data = response?.msg
            // The message JSON nests token and expiredTime under data; the callback receives
            // (gyuid, token, expiredTime), or three nulls on failure.
            val dataObject = JSON.parseObject(data).getJSONObject("data")
            val token = dataObject.getString("token")
            val timeout = dataObject.getString("expiredTime")
            callback?.invoke(response?.gyuid, token, timeout)
        }
    }

    fun init(context: Context?) {
        GYManager.getInstance().init(
            GyConfig.with(context)
                .preLoginUseCache(true)
                .callBack(EmptyLoginCallback()).build()
        )
    }

    /**
     * 预取号，结果仍有效时直接回调缓存的信息
     */
    fun preLogin(
        timeoutUnit: Int = 8000,
        callback: ((GyPreLoginInfo?) -> Unit)? = null
    ) {
        // A valid SDK result skips the request and returns the stored preLoginInfo.
        if (GYManager.getInstance().isPreLoginResultValid) {
            callback?.invoke(preLoginInfo)
            return
        }
        GYManager.getInstance().ePreLogin(timeoutUnit, PreLoginCallback(callback))
    }

    /**
     * 触发个推一键登录网络请求
     */
    private fun doLogin(callback: ((String?, String?, String?) -> Unit)? = null) {
        GYManager.getInstance().login(5000, null, LoginCallback(callback))
    }

    /**
     * 一键登录，预取号结果无效时先重新预取号
     */
    fun login(callback: ((String?, String?, String?) -> Unit)? = null) {
        if (GYManager.getInstance().isPreLoginResultValid.not()) {
            // A null pre-login ends the flow with three nulls, so doLogin runs only once a number
            // was found.
            preLogin(3000) {
                if (it == null) {
                    callback?.invoke(null, null, null)
                } else {
                    doLogin(callback)
                }
            }
        } else {
            doLogin(callback)
        }
    }
}
