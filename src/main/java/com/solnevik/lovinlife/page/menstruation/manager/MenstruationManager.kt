/*
 * Keeps one user's cycle settings (start day, cycle length, period length) in an in-memory JSON
 * object that is mirrored to ConfigManager under a per-user key and sent to the server. The
 * getters read that object and fall back to defaults when values are absent. saveRecord and reset
 * replace the object, store it, upload it in the background and refresh the scene helpers. sync
 * reloads the stored copy, then fetches the server copy and overwrites the local one only when the
 * server returns non-empty contents. The shared cache field is read and written both on the
 * caller's thread and inside background coroutines.
 */
package com.solnevik.lovinlife.page.menstruation.manager

import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.menstruation.db.MenstruationDataManager
import com.solnevik.lovinlife.page.menstruation.db.MenstruationModel
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.helper.SceneHelper
import com.solnevik.lovinlife.utils.isSameDay
import com.solnevik.lovinlife.utils.addDays
import com.solnevik.lovinlife.utils.startOfDay
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * All state lives in the nullable cache field; clear or reset sets it to null, and saveRecord or
 * sync builds it again.
 */
class MenstruationManager {
    companion object {
        // Callers use the property, lazyInstance and two getter names for the one instance.
        @JvmStatic
        @get:JvmName("instanceValue")
        val instance by lazy { MenstruationManager() }
        @get:JvmName("lazyInstanceValue")
        val lazyInstance get() = instance
        fun getInstance() = instance
        fun getLazyInstance() = instance
    }

    /**
     * The cache is keyed by user id, read when the singleton is first created and again by each
     * sync (a login runs one). "{}" yields an empty object when nothing is stored.
     */
    private var cache: JSONObject? = JSON.parseObject(ConfigManager.getString("menstruation_json_${AccountManager.userId}", "{}"))

    /**
     * Only the in-memory copy is dropped; the stored string stays, so the next sync restores it,
     * and until then the getters return defaults.
     */
    fun clear() {
        cache = null
    }

    fun getBeginDate(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.clear()
        // With no cache this is now; with a cache lacking "begin", fastjson's getLongValue yields
        // 0, so the date becomes the epoch day.
        calendar.timeInMillis = cache?.getLongValue("begin") ?: System.currentTimeMillis()

        return calendar.startOfDay()
    }

    fun getContinuedDays(): Int {
        val cachedDays = cache?.getIntValue("continued") ?: 0
        return when {
            // A missing key reads as 0, so absent or non-positive values give 6 days.
            cachedDays <= 0 -> 6
            else -> cachedDays
        }
    }

    fun getIntervalDays(): Int {
        val cachedDays = cache?.getIntValue("interval") ?: 0
        return when {
            // The same fallback applies here, giving a 28-day cycle.
            cachedDays <= 0 -> 28
            else -> cachedDays
        }
    }

    fun getStatusText(calendar: Calendar? = Calendar.getInstance()): String {
        if (calendar == null
            || !Configure.isMenstruationCanShowInRoom()
            || !hasValidData()
        )
            // A null date, the room setting being off or incomplete data all give the generic
            // label.
            return "大姨妈"

        // Codes 1, 4 and 5 share one label, 2, 6 and 7 share another, and 3 has its own; any other
        // code, such as 0, gets the last label.
        return when (MenstruationCycleResolver.getType(calendar)) {
            1, 4, 5 -> "易孕期"
            2, 6, 7 -> "姨妈期"
            3 -> "排卵日"
            else -> "安全期"
        }
    }

    fun hasValidData(): Boolean {
        if (cache == null || cache?.isEmpty() == true)
            return false

        // 检查是否有有效的月经数据
        return (cache?.getLongValue("begin") ?: 0) > 0 &&
                (cache?.getIntValue("interval") ?: 0) > 0 &&
                (cache?.getIntValue("continued") ?: 0) > 0
    }

    fun reset() {
        cache = null
        // The cache is already null here, so an empty string is stored and upload sends a null
        // contents field.
        ConfigManager.put("menstruation_json_${AccountManager.userId}", cache?.toJSONString() ?: "")
        upload()

        SceneHelper.instance.refresh()
        SceneDataHelper.instance.postRefreshTimestamp()
    }

    /**
     * @param begin 开始日期
     * @param interval 周期间隔天数
     * @param continued 持续天数
     * @param end 结束时间（不缓存，仅数据库）
     */
    fun saveRecord(
        begin: Calendar = getBeginDate(),
        interval: Int = getIntervalDays(),
        continued: Int = getContinuedDays(),
        end: Calendar? = null
    ) {
        // The comparisons go through the getters and their defaults. A passed end date always
        // forces a write, because it only goes to the database.
        if (cache != null
            && begin.isSameDay(getBeginDate())
            && interval == getIntervalDays()
            && continued == getContinuedDays()
            && end == null
        ) return

        cache = JSONObject().apply {
            put("begin", begin.timeInMillis)
            put("interval", interval)
            put("continued", continued)
        }

        // For example, continued 5 from day 10 gives an end on day 14.
        val realEnd = end ?: begin.addDays(continued - 1)

        ConfigManager.put("menstruation_json_${AccountManager.userId}", cache?.toJSONString())

        MenstruationDataManager.instanceLazy.save(MenstruationModel().apply {
            this.begin = begin.startOfDay().timeInMillis
            this.end = realEnd.startOfDay().timeInMillis
        })

        upload()

        SceneHelper.instance.refresh()
        SceneDataHelper.instance.postRefreshTimestamp()
    }

    private fun upload() {
        // The response is discarded. The cache is read when the coroutine runs, so a change made
        // before then is what gets sent.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    val param = JSONObject().apply {
                        put("contents", cache?.toJSONString())
                    }

                    apiService.setUserPeriod(param.toJSONString().toRequestBody(null))
                }.let { result ->
                    // 请求异常时转换为错误响应
                    if (result.isSuccess) result.getOrNull()
                    else ApiError.fromThrowable(result.exceptionOrNull()).toResult()
                } ?: ApiResponse<Boolean>()
            }
        }
    }

    fun sync() {
        // The key is re-read for the current user id, so the cache follows an account switch.
        cache = JSON.parseObject(ConfigManager.getString("menstruation_json_${AccountManager.userId}", "{}"))
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    when {
                        AccountManager.isLoggedIn -> {
                            apiService.getUserPeriod()
                        }

                        else -> ApiResponse<JSONObject>(-1, "")
                    }
                }.let { result ->
                    // 请求异常时转换为错误响应
                    if (result.isSuccess) result.getOrNull()
                    else ApiError.fromThrowable(result.exceptionOrNull()).toResult()
                } ?: ApiResponse<JSONObject>()
            }.let {
                if (it.isSuccess) {
                    kotlin.runCatching {
                        val contents = it.data?.getJSONObject("contents")
                        if (contents.isNullOrEmpty())
                            // This returns from the whole coroutine, so an empty server copy also
                            // skips the refresh below.
                            return@launch
                        cache = contents
                        ConfigManager.put("menstruation_json_${AccountManager.userId}", cache?.toJSONString())
                    }.onFailure {
                        // Parse failures are only printed, and the refresh below still runs.
                        it.printStackTrace()
                    }
                }
            }

            SceneDataHelper.instance.postRefreshTimestamp()
        }
    }
}
