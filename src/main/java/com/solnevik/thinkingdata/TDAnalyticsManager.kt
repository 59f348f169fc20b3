/*
 * Wraps the ThinkingData SDK as one app-wide singleton that reports named events with JSON
 * properties and keeps user and super properties in step with AccountManager. Every public entry
 * point except init first checks that an SDK instance exists and silently does nothing otherwise,
 * so init must run before anything is recorded. Each event, login, logout and user-property call
 * first rebuilds the super properties, so every report carries the current channel and account
 * fields. Once-only reporting is keyed by concatenated strings, held either in a shared list here
 * or in a BaseActivity's reportedKeys. After init, login and logout, the SDK's distinct id is also
 * handed to ATSDK as a custom user_id.
 */
package com.solnevik.thinkingdata

import android.app.Activity
import android.content.Context
import android.util.Log
import cn.thinkingdata.analytics.TDAnalytics
import com.anythink.core.api.ATSDK
import com.meituan.android.walle.WalleChannelReader
import com.solnevik.core.BaseActivity
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import com.solnevik.lovinlife.utils.DateUtils
import org.json.JSONObject
import java.util.Calendar

/**
 * ThinkData 分析管理器
 */
object TDAnalyticsManager {
    private var TAG = TDAnalyticsManager::class.java.simpleName

    // Keys of the events already reported once, used outside a BaseActivity
    private val trackedEvents = mutableListOf<String>()

    /**
     * Only the shared list is cleared. Keys held in a BaseActivity's reportedKeys stay until
     * that activity is gone.
     */
    fun clearTrackedEvents() {
        trackedEvents.clear()
    }

    fun getDeviceId(): String? {
        // Returns null instead of calling into the SDK when no instance has been created yet.
        if (!isSdkInitialized()) return null
        return TDAnalytics.getDeviceId()
    }

    fun getDistinctId(): String? {
        if (!isSdkInitialized()) return null
        return TDAnalytics.getDistinctId()
    }

    /**
     * Order matters: updateSuperProperties and the login both need the instance that
     * TDAnalytics.init creates, and syncUserId runs last so ATSDK receives the distinct id after
     * any login. A null context leaves the SDK uninitialized, so every later call becomes a no-op.
     */
    fun init(context: Context?, appId: String?, serverUrl: String?) {
        if (context === null) return
        TDAnalytics.init(context, appId, serverUrl)
        updateSuperProperties()
        if (AccountManager.isLoggedIn) {
            TDAnalytics.login(AccountManager.userId)
        }
        enableAutoTrack()
        syncUserId()
    }

    fun login(user: UserInfoModel?) {
        if (!isSdkInitialized()) return
        if (user === null) return
        // Super properties are rebuilt from AccountManager before the SDK login, not from the
        // passed user.
        updateSuperProperties()
        TDAnalytics.login(user.userId)
        try {

            val setProps = JSONObject().apply {
                put(
                    "channel",
                    WalleChannelReader.getChannel(BaseApp.instance, "default")
                )
            }
            // The channel is also stored as a user property; any failure reading it or sending it
            // is ignored and the login still completes.
            TDAnalytics.userSet(setProps)
        } catch (_: Throwable) {

        }
        syncUserId()
    }

    fun logout() {
        if (!isSdkInitialized()) return
        updateSuperProperties()
        TDAnalytics.logout()
        syncUserId()
    }

    @JvmStatic
    fun track(eventName: String, properties: JSONObject?) {
        // Super properties are refreshed before every event, so they reflect the account state at
        // the moment of tracking. Exceptions from the SDK are swallowed, and the debug log is
        // still written afterwards.
        if (!isSdkInitialized()) return
        updateSuperProperties()
        try {
            if (properties === null) {
                TDAnalytics.track(eventName)
            } else {
                TDAnalytics.track(eventName, properties)
            }
        } catch (_: Throwable) {
        }
        Log.d(TAG, "eventName:$eventName    params:$properties")
    }

    @JvmStatic
    fun track(eventName: String, block: (JSONObject.() -> Unit)? = null) {
        if (!isSdkInitialized()) return
        // With no block the event goes out without a properties object rather than with an empty
        // one.
        val properties = if (block == null) null else JSONObject().apply(block)
        track(eventName, properties)
    }

    // Reports the event only once per key while the list is not cleared
    fun trackOnce(eventName: String, key: String? = null, block: (JSONObject.() -> Unit)? = null) {
        // Kotlin string concatenation turns a null key into the text "null", so trackOnce("a")
        // stores "anull" and trackOnce("a", "b") stores "ab". The key is recorded even when track
        // returned early because the SDK was not ready.
        if (trackedEvents.contains(eventName + key)) return
        track(eventName, block)
        trackedEvents.add(eventName + key)
    }

    // Reports the event only once per page when the activity is a BaseActivity
    fun trackOnceInPage(
        activity: Activity?,
        eventName: String,
        key: String? = null,
        block: (JSONObject.() -> Unit)? = null
    ) {
        // A destroyed activity reports nothing; a BaseActivity tracks once per instance through
        // its own reportedKeys, any other activity falls back to the shared list.
        if (activity == null || activity.isDestroyed) return
        if (activity is BaseActivity<*>) {
            if (activity.reportedKeys.contains(eventName + key)) return
            track(eventName, block)
            activity.reportedKeys.add(eventName + key)
        } else {
            trackOnce(eventName, key, block)
        }
    }

    fun trackUIClick(elementPath: String?, fromUiPath: String? = null) {
        track("ui_click") {
            put("element_path", elementPath)
            put("from_ui_path", fromUiPath)
        }
    }

    fun trackUILaunch(uiPath: String?, fromUiPath: String? = null) {
        track("ui_lauch") {
            put("ui_path", uiPath)
            put("from_ui_path", fromUiPath)
        }
    }

    fun trackUILaunchOnce(uiPath: String?, fromUiPath: String? = null) {
        // Shares trackedEvents with trackOnce, keyed by uiPath + fromUiPath, with null halves
        // written as "null".
        if (trackedEvents.contains(uiPath + fromUiPath)) return
        trackUILaunch(uiPath, fromUiPath)
        trackedEvents.add(uiPath + fromUiPath)
    }

    fun trackUILaunchOnceInPage(activity: Activity?, uiPath: String?, fromUiPath: String? = null) {
        if (activity == null || activity.isDestroyed) return
        if (activity is BaseActivity<*>) {
            if (activity.reportedKeys.contains(uiPath + fromUiPath)) return
            trackUILaunch(uiPath, fromUiPath)
            activity.reportedKeys.add(uiPath + fromUiPath)
        } else {
            trackUILaunchOnce(uiPath, fromUiPath)
        }
    }

    fun roomEditAMT(fromUiPath: String?) {
        track("room_edit_amt") {
            put("from_ui_path", fromUiPath)
        }
    }

    fun roomSaveSuccessAmt(fromUiPath: String?) {
        track("room_save_success_amt") {
            put("from_ui_path", fromUiPath)
        }
    }

    fun trackADEvent(action: String, adProvider: String?, adId: String?, scenario: String?) {
        track("ad_event") {
            put("action", action)
            put("ad_provider", adProvider)
            put("ad_id", adId)
            put("ad_scenario", scenario)
        }
    }

    fun trackBackgroundMusicSaved(bgmName: String?) {
        track("personal_bgm_amt") {
            put("bgm_name", bgmName)
        }
    }

    /**
     * Sends a separate event per non-empty argument and one per list entry, so a style, a
     * background and three text styles give five events, each refreshing the super properties.
     */
    fun trackHandBookSaved(
        bookStyle: String?,
        textStyles: List<String>?,
        backgroundName: String?,
        stickers: List<String>? = null
    ) {
        if (!bookStyle.isNullOrEmpty()) {
            track("journal_used_amt") {
                put("bookstyle_name", bookStyle)
            }
        }
        if (!backgroundName.isNullOrEmpty()) {
            track("journal_background_amt") {
                put("background_name", backgroundName)
            }
        }
        if (!textStyles.isNullOrEmpty()) {
            for (textStyle in textStyles) {
                track("journal_edit_text_font_amt") {
                    put("text_name", textStyle)
                }
            }
        }
        if (!stickers.isNullOrEmpty()) {
            for (sticker in stickers) {
                track("journal_sticker_amt") {
                    put("sticker_name", sticker)
                }
            }
        }
    }

    fun trackLogin(action: String, loginChannel: String?) {
        track("login") {
            put("action", action)
            put("login_channel", loginChannel)
        }
    }

    fun trackLogout(action: String) {
        track("logout") {
            put("action", action)
        }
    }

    fun trackRemindSaved(ipName: String?) {
        track("remind_ip_amt") {
            put("ip_name", ipName)
        }
    }

    fun trackShared(shareMethod: String) {
        track("share_method_amt") {
            put("share_method", shareMethod)
        }
    }

    /**
     * Overwrites the user profile from AccountManager; any put whose value is null leaves that key
     * out, so those fields are not sent at all.
     */
    fun setUserProperties() {
        if (!isSdkInitialized()) return
        updateSuperProperties()
        try {
            val setProps = JSONObject().apply {
                put("nick_name", AccountManager.nickName)
                put("gender", AccountManager.user?.showGender)
                put("city", AccountManager.user?.city)
                put(
                    "birthday",
                    AccountManager.user?.birthdayCalendar?.let {
                        DateUtils.formatDate(it, "yyyy-MM-dd")
                    })
                put(
                    "introduction", AccountManager.user?.desc
                )
                put(
                    "hy",
                    AccountManager.user?.isVip
                )
                // The expiry date is sent only when it is non-empty, so an empty string never
                // replaces a stored date.
                AccountManager.user?.vipEndTime?.let {
                    if (it.isNotEmpty()) {
                        put("vip_expiration_date", it)
                    }
                }
                put(
                    "petal_credits",
                    AccountManager.user?.flowerCoin
                )
            }
            TDAnalytics.userSet(setProps)
        } catch (_: Throwable) {
        }
    }

    /**
     * Records the current local time to the second, sent through userSetOnce rather than userSet.
     */
    fun setOnceUserProperties() {
        if (!isSdkInitialized()) return
        updateSuperProperties()
        try {
            val setProps = JSONObject().apply {
                val now = Calendar.getInstance()
                put(
                    "selfdiscipline_time",
                    DateUtils.formatDate(now, "yyyy-MM-dd HH:mm:ss")
                    )
            }
            TDAnalytics.userSetOnce(setProps)
        } catch (_: Throwable) {

        }
    }

    /**
     * Logged-in users get their account fields; logged-out users get blank strings and zero
     * credits, so values from a previous session are replaced in the super properties.
     */
    fun updateSuperProperties() {
        if (!isSdkInitialized()) return
        try {
            val superProps = JSONObject().apply {
                //渠道号
                put(
                    "channel",
                    WalleChannelReader.getChannel(BaseApp.instance, "default")
                )

                if (AccountManager.isLoggedIn) {
                    //性别
                    put("gender", AccountManager.user?.showGender)
                    //所在地
                    put("city", AccountManager.user?.city)
                    //生日
                    put(
                        "birthday",
                        AccountManager.user?.birthdayCalendar?.let {
                            // Only year and month are sent here, while setUserProperties sends the
                            // full yyyy-MM-dd date.
                            DateUtils.formatDate(it, "yyyy-MM")
                        })
                    //会员类型
                    put("vip_type", AccountManager.user?.vipTypeStr)
                    //会员到期时间
                    AccountManager.user?.vipEndTime.takeIf { !it.isNullOrEmpty() }?.let {
                        put("vip_expiration_time", it)
                    } ?: put("vip_expiration_time", "")
                    //花瓣积分
                    put("petal_credits", AccountManager.flowerCoin)
                } else {
                    put("gender", "")
                    put("city", "")
                    put("birthday", "")
                    put("vip_type", "")
                    // An empty value replaces the field, since with org.json putting null removes
                    // the key. Putting null still removes the key for every nullable put
                    // above.
                    put("vip_expiration_time", "")
                    put("petal_credits", 0)
                }
            }
            TDAnalytics.setSuperProperties(superProps)
        } catch (_: Throwable) {

        }
    }


    /**
     * Replaces ATSDK's custom map with a single user_id entry taken from the SDK's distinct id.
     */
    private fun syncUserId() {
        if (!isSdkInitialized()) return
        ATSDK.initCustomMap(HashMap<String, Any?>().apply {
            put("user_id", TDAnalyticsManager.getDistinctId())
        })
    }

    private fun enableAutoTrack() {
        // Bit flags of the auto-tracked event types
        TDAnalytics.enableAutoTrack(35)
    }

    /**
     * Treats the SDK as ready once any instance is registered, and logs a warning on each failed
     * check.
     */
    private fun isSdkInitialized(): Boolean {
        return if (TDAnalytics.sInstances.isNotEmpty()) {
            true
        } else {
            Log.w(TAG, "ThinkingData SDK尚未初始化！")
            false
        }
    }
}
