/*
 * Holds one user entry for the circle commend list. Its showTime property turns the buildDate text
 * into a display label that is relative to the current day.
 */
package com.solnevik.lovinlife.page.messagecenter.model

import com.solnevik.lovinlife.utils.DateUtils

import java.io.Serializable
import java.util.Calendar

class CircleCommendModel: Serializable {
    var userId : String = ""
    var icon: String? = ""
    var nickName: String? = ""
    var buildDate: String? = ""
    var sex: Int = -1
    var region: String? = ""
    var status: Int = 0
    var isAllowHouse: Int = 0

    /**
     * The parse pattern is "yyyy-MM-dd HH:mm:ss". If buildDate is null, the current moment is used
     * instead, which then falls into the today branch.
     */
    val showTime: String get() {
        val c = buildDate?.let {
            DateUtils.parseCalendar(it, "yyyy-MM-dd HH:mm:ss")
        } ?: Calendar.getInstance()
        return when {
            DateUtils.isToday(c) -> {
                "今天 ${DateUtils.formatDate(c, "HH:mm")}"
            }

            // This takes a fresh calendar for now, steps it back one day of year and compares it
            // with c by calendar day. A value from the previous day takes this branch and gets its
            // prefix plus HH:mm.
            Calendar.getInstance().let {
                it.add(Calendar.DAY_OF_YEAR, -1)
                DateUtils.isSameDay(c , it)
            } -> {
                "昨天 ${DateUtils.formatDate(c, "HH:mm")}"
            }

            // Earlier dates in the current year leave out the year. Anything older falls to the
            // full year/month/day format.
            DateUtils.isSameYear(c , Calendar.getInstance()) -> {
                DateUtils.formatDate(c, "MM/dd HH:mm")
            }

            else -> {
                DateUtils.formatDate(c, "yyyy/MM/dd HH:mm")
            }
        }
    }

    val isAllowHouseFlag: Boolean get() {
        // Any nonzero value counts as allowed, not only 1.
        return isAllowHouse != 0
    }
}
