/*
 * Keeps the signed-in user in one object: the user getter reads from the in-memory currentUser
 * first and falls back to the "userinfo" entry in ConfigManager. Every change goes through
 * setUser, which updates the cache, writes it back to storage, refreshes analytics properties and
 * posts the value to userLiveData. refresh gets fresh user data from an argument or from the API,
 * applies it, and logs out when the returned status is not positive. logout clears the user and
 * resets the other user-specific helpers.
 */
package com.solnevik.lovinlife.page.account.manager

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.net.ApiError
import app.net.ApiResponse
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.BaseApp
import com.solnevik.core.event.LoginStateEvent
import com.solnevik.core.utils.ActivityManager
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.ext.toJsonString
import com.solnevik.lovinlife.lottery.LotteryManager
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.lovinlife.page.menstruation.manager.MenstruationManager
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.helper.SceneHelper
import com.solnevik.lovinlife.scene.startSceneMain
import com.solnevik.lovinlife.task.TaskHelper
import com.solnevik.thinkingdata.TDAnalyticsManager
import formatter.AmountFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.PushHelper

object AccountManager {
    /**
     * Parses the stored JSON only when nothing is cached. The result is stored in currentUser, so
     * later reads skip the parse.
     */
    val user: UserInfoModel?
        get() {
            currentUser?.let {
                return it
            }
            return JSON.parseObject(
                ConfigManager.getString("userinfo", null),
                UserInfoModel::class.java
            ).also {
                currentUser = it
            }
        }
    val authToken: String
        get() = user?.authToken?: ""

    val flowerCoin: Double
        get() = user?.flowerCoin?: 0.0
    /**
     * 格式化后的花花币
     */
    val formattedFlowerCoin: String
        get() {
            return AmountFormatter.format(
                user?.flowerCoin ?: 0.0
            )
        }

    val nickName: String
        get() = user?.showNickName ?: ""

    val userId: String
        get() = user?.userId ?: ""

    /**
     * 是否绑定了手机号
     */
    val hasPhone: Boolean
        get() = user?.phone.isNullOrEmpty().not()

    /**
     * 当前登录用户
     */
    private var currentUser: UserInfoModel? = null

    /**
     * 用户信息变化
     */
    val userLiveData = MutableLiveData<UserInfoModel?>()

    /**
     * 判断当前是否已登录
     */
    val isLoggedIn: Boolean
        get() = user != null

    /**
     * The match ignores case, so "AB12" matches a stored userId of "ab12". An empty or null id
     * never matches.
     */
    fun isCurrentUser(userId: String?): Boolean {
        return !userId.isNullOrEmpty() && isLoggedIn &&
                userId.equals(this.userId, true)
    }
    val isVip: Boolean
        get() = user?.isVip == true

    fun logout() {
        // This must run before setUser(null), because userId is read from the current user and
        // becomes "" once that user is cleared.
        PushHelper.unbindAlias(BaseApp.instance, userId)
        setUser(null)
        TDAnalyticsManager.logout()
        SceneHelper.instance.reset()
        SceneDataHelper.instance.clearUserData()
        MenstruationManager.lazyInstance.clear()
        TaskHelper.getInstance().setTaskResult(null)

        // Listeners get the logged-out event only after the user and the user-specific helpers
        // have been reset.
        LiveEventBus.get(LoginStateEvent::class.java).post(LoginStateEvent(false))
        LotteryManager.instance.loadData()

        AccountBookManager.instance.reset()

    }


    /**
     * 刷新用户信息，json 为空时从接口获取；状态无效时退出登录
     */
    suspend fun refresh(json: JSONObject? = null) {
        // Does nothing without a user, so calling refresh can never log someone in.
        if (!isLoggedIn) return
        // A thrown exception becomes an error result and a null response becomes an empty
        // ApiResponse, so the success check below always has a value to test.
        val userInfo = json ?: withContext(Dispatchers.IO) {
            runCatching {
                apiService.getUserInfo()
            }.getOrElse {
                ApiError.fromThrowable(it).toResult()
            } ?: ApiResponse()
        }.apply {
            // This return leaves refresh itself, not just the apply block, so a failed response
            // leaves the stored user unchanged.
            if (isSuccess.not())
                return
        }.data
        userInfo?.let {
            try {
                // The user fields come from the nested "userinfo" object. The vip flags and
                // isUseGiftCode are then read from the outer response and copied onto the parsed
                // model.
                val userinfo = it.getJSONObject("userinfo")
                val parseObject = JSON.parseObject(
                    userinfo.toJSONString(),
                    UserInfoModel::class.java
                ).apply {
                    this.isUseGiftCode = it.getBoolean("isUseGiftCode")
                    this.isVip = it.getJSONObject("vip").getBoolean("isVip")
                    this.vipEndTime = it.getJSONObject("vip").getString("endTime")
                    this.vipType = it.getJSONObject("vip").getIntValue("memberType")
                    this.isAllowHouse = userinfo.getIntValue("isAllowHouse")
                    this.isAllowQuanzi = userinfo.getIntValue("isAllowQuanzi")
                    this.zanCount = userinfo.getLongValue("zanCount")
                    this.showQuanzi = userinfo.getIntValue("showQuanzi")
                }

                // If any lookup above throws, the catch below skips this call and the old user
                // stays in place.
                setUser(
                    parseObject
                )
                withContext(Dispatchers.Main) {
                    // A missing status counts as -1. So a status of null or 0 logs the user out
                    // and opens the scene main screen from the top activity.
                    if ((parseObject?.status ?: -1) <= 0) {
                        logout()
                        ActivityManager.instance.topActivity?.apply {
                            startSceneMain()
                        }
                    }
                }
            } catch (e: Exception) {
                // Parse errors are only printed and never reach the caller.
                e.printStackTrace()
            }
        }

    }

    fun refreshAsync(json: JSONObject? = null) {
        // The launch is not tied to any lifecycle, so the refresh keeps running even after the
        // caller is gone.
        GlobalScope.launch(Dispatchers.IO) {
            refresh(json)
        }
    }

    /**
     * Order: cache, then persist, then analytics, then notify.
     */
    fun setUser(model: UserInfoModel?) {
        currentUser = model
        ConfigManager.put("userinfo", model.toJsonString())
        TDAnalyticsManager.updateSuperProperties()
        TDAnalyticsManager.setUserProperties()
        // postValue is used so that setUser can be called from the IO coroutine in refresh.
        userLiveData.postValue(model)
    }

    fun setFlowerCoin(coin: Double?) {
        if (coin == null) return
        user?.flowerCoin = coin
        setUser(user)
    }

    fun addFlowerCoin(coin: Double?) {
        if (coin == null) return
        user?.apply {
            // Adds to the current balance, so 10.0 plus 2.5 gives 12.5. A null coin leaves the
            // balance alone.
            flowerCoin += coin
        }
        setUser(user)
    }

    fun setAllowHouse(allow: Int) {
        user?.isAllowHouse = allow
        setUser(user)
    }

    fun setAllowQuanzi(allow: Int) {
        user?.isAllowQuanzi = allow
        setUser(user)
    }

    /**
     * 保存当前用户到本地
     */
    fun saveCurrentUser(){
        setUser(user)
    }

    /**
     * Opens LoginActivity when there is no user. Otherwise it runs block right away.
     */
    fun requireLogin(context: Context,block: (() -> Unit)? = null): Boolean {
        if (!isLoggedIn) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        } else {
            block?.invoke()
        }
        // Reports the login state as it is after the check, so a caller sent to LoginActivity gets
        // false.
        return isLoggedIn
    }
}
