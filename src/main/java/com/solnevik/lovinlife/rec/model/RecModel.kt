/*
 * Holds one countdown record and turns its stored date into display text. getShowTime measures the
 * whole-day gap from now with DateUtils.daysBetween, then shows either an overdue count, a plain
 * day count, or a day/hour/minute/second breakdown.
 */
package com.solnevik.lovinlife.rec.model

import com.solnevik.lovinlife.utils.DateUtils
import java.io.Serializable
import java.util.GregorianCalendar
import kotlin.math.abs

class RecModel : Serializable {
    var id: String? = null
    /**
     * Epoch milliseconds, loaded straight into the target calendar by getShowTime.
     */
    var date: Long = -1 //日期

    var title: String? = null
    var desc: String? = null
    var showRoom: Int = 0
    var userId: String? = null
    var state: Int = 0

    /**
     * 获取倒计时
     */
    fun getShowTime(hiddenHour: Boolean = false): String {
        val current = GregorianCalendar.getInstance()
        val target = GregorianCalendar.getInstance()
        target.timeInMillis = date
        val days = DateUtils.daysBetween(current, target)

        // A gap of zero or less is shown as its absolute value, so -3 gives "已到期3天".
        return if (days <= 0) {
            "已到期${abs(days)}天"
        } else {
            if (!hiddenHour) {
                "${days}天"
            } else {
                // For example, mis = 90061000 gives 1天1小时1分1秒.
                val mis = target.timeInMillis - current.timeInMillis
                // 天 / 小时 / 分 / 秒，按毫秒拆分
                StringBuffer().append((mis / 86400000)).append("天").append((mis % 86400000) / 3600000).append("小时")
                    .append((mis % 3600000) / (60000))
                    .append("分").append(((mis % 60000) / 1000)).append("秒").toString()
            }
        }
    }

}
