/*
 * A single shared object holding check-in guide state. loadData fetches the user's check-in info
 * into data and sets loaded, and the status checks read that info. checkAndShowGuide uses config
 * 106 and two persisted timestamps, first seen and last shown, to decide whether today is a show
 * day. showGuideDialogIfNeeded then caps shows per day with a counter and opens CheckInDialog.
 */
package com.solnevik.lovinlife.page.checkin

import com.alibaba.fastjson.JSONObject
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.lovinlife.utils.TodayCache
import com.solnevik.lovinlife.utils.addDays
import com.solnevik.lovinlife.utils.daysBetween
import com.solnevik.lovinlife.utils.fromMillis
import com.solnevik.lovinlife.utils.isToday
import com.solnevik.lovinlife.utils.startOfDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * 签到引导助手
 */
class CheckInHelper {
    /**
     * 是否已加载数据
     */
    var loaded = false

    /**
     * 签到引导信息
     */
    var data: JSONObject? = null

    /**
     * 首次启动时间
     */
    private var firstShowTime: Long
        get() = ConfigManager.getLong("show_check_in_guide_first", 0L)
        set(value) {
            ConfigManager.put("show_check_in_guide_first", value)
        }

    /**
     * 最后一次显示的时间戳
     */
    private var lastShowTime: Long
        get() = ConfigManager.getLong("show_check_in_guide_last", 0L)
        set(value) {
            ConfigManager.put("show_check_in_guide_last", value)
        }

    companion object {

        /**
         * A lazily created singleton, so every caller shares loaded and data.
         */
        private val instanceLazy = lazy { CheckInHelper() }
        val instance get() = instanceLazy.value
    }

    /**
     * 重置状态
     */
    fun reset() {
        loaded = false
        data = null
        // Only the first call records a time, so the guide delay counts from the earliest reset
        // and not the latest one.
        if (firstShowTime <= 0) {
            firstShowTime = System.currentTimeMillis()
        }
    }

    /**
     * 等待加载签到信息
     */
    suspend fun loadData() {
        loaded = false
        // Logged-out users count as loaded without a fetch, and data is left as it was.
        if (!AccountManager.isLoggedIn) {
            loaded = true
            return
        }
        val userData = withContext(Dispatchers.IO) {
            try {
                apiService.getCallInfo()
            } catch (e: Throwable) {
                null
            }
        }

        // A failed request leaves loaded false and keeps any earlier data, so needsCheckIn and
        // isCheckInAvailable both return false.
        if (userData == null) {
            loaded = false
            return
        }

        data = userData.data
        loaded = true
    }

    /**
     * 状态为 4 或 12 且 cashType 为 0 时返回 true
     */
    fun isCashReady(): Boolean {
        val status = data?.getIntValue("status") ?: -1
        val type = data?.getIntValue("cashType") ?: -1
        return (status == 4 || status == 12) && type == 0
    }

    /**
     * 是否可报名
     */
    fun needsCheckIn(): Boolean {
        if (AccountManager.isVip) {
            return false
        }
        if (!loaded) {
            return false
        }
        val status = data?.getIntValue("status") ?: -1
        // True when data is absent, since that maps to -1, or when the server sends a negative
        // status.
        return status < 0
    }

    /**
     * 是否可以行签到
     */
    fun isCheckInAvailable(): Boolean {
        if (!AccountManager.isLoggedIn) {
            return false
        }
        if (!loaded) {
            return false
        }
        val status = data?.getIntValue("status") ?: -1
        return status == 0 || status == 4 || status == 12 || status == 16 || status == 20
    }

    /**
     * 判定并显示签到引导界面
     */
    fun checkAndShowGuide(activity: BaseActivity<*>) {
        if (AccountManager.isVip) {
            return
        }
        val config = Configure.getJsonObjectConfig106() ?: return
        if (config.isEmpty()) {
            return
        }
        val firstDelay = config.getIntValue("interval")
        if (firstDelay < 0) {
            return
        }
        val loop = config.getIntValue("loop")
        val now = Calendar.getInstance()
        val todayStartTime = now.startOfDay()
        // Never shown yet: first seen on the 1st with interval 3 gives a show date of the 4th, and
        // every day from the 4th on qualifies.
        if (lastShowTime <= 0) {
            val showTime = DateUtils.addDays(fromMillis(firstShowTime), firstDelay)
            if (DateUtils.daysBetween(showTime.startOfDay(), todayStartTime) >= 0) {
                showGuideDialogIfNeeded(config, activity)
            }

        } else {
            // lastShowTime is saved as a start-of-day value, so it compares directly with
            // todayStartTime.
            val lastDate = fromMillis(lastShowTime)
            if (DateUtils.daysBetween(lastDate, todayStartTime) < 0) {
                //上次显示时间晚于今天
                return
            }
            // Already shown today; whether it shows again is left to the daily cap.
            if (DateUtils.isToday(lastDate)) {
                showGuideDialogIfNeeded(config, activity)
                return
            }
            //没有循环
            if (loop == -1) {
                return
            }
            // Last shown on the 10th with loop 2 gives the 13th, and any later day also qualifies.
            val showTime = DateUtils.addDays(lastDate, loop + 1)
            if (DateUtils.daysBetween(showTime, todayStartTime) >= 0) {
                showGuideDialogIfNeeded(config, activity)
            }
        }
    }

    /**
     * 检查是否可显示弹窗，并统计与显示
     */
    private fun showGuideDialogIfNeeded(config: JSONObject, activity: BaseActivity<*>) {
        val todayCacheShownCount =
            TodayCache.instance.getInt("check_in_guide_dialog_count")
        // day is the daily limit: with day 2, counts 0 and 1 pass and the third attempt stops
        // here.
        if (todayCacheShownCount >= config.getIntValue("day")) {
            return
        }
        // The count and last-show date are updated before the dialog is shown. The config itself
        // becomes the dialog's data, so it must supply icon and url.
        TodayCache.instance
            .putInt("check_in_guide_dialog_count", todayCacheShownCount + 1)
        lastShowTime = Calendar.getInstance().startOfDay().timeInMillis
        CheckInDialog(activity).showDialog(config)
    }

    /**
     * 已登录时显示授权弹窗
     */
    fun showAuthDialog(activity: BaseActivity<*>) {
        if (!AccountManager.isLoggedIn) {
            return
        }
        CheckInAuthDialog(activity).showAuthDialog()
    }
}
