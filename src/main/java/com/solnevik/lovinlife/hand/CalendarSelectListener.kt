/*
 * Applies a confirmed date pick to the edit screen. It logs the tap and cuts the Calendar down to
 * whole minutes, then copies it into the activity's calendar. Finally it sets the date label in
 * dotted form and the hand view's date in dashed form.
 */
package com.solnevik.lovinlife.hand

import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import java.util.Calendar

class CalendarSelectListener(private val activity: HandEditActivity) : (Calendar) -> Unit {
    override fun invoke(selected: Calendar) {
        // 埋点上报，点击选择日期确定按钮
        TDAnalyticsManager.track("手帐编辑界面 — 【选择日期】 — 【确定】")

        // 清空秒和毫秒，确保时间只精确到分钟
        selected.set(Calendar.SECOND, 0)
        selected.set(Calendar.MILLISECOND, 0)
        // 更新Activity中的日历对象和显示的日期
        activity.calendar.timeInMillis = selected.timeInMillis

        val value = DateUtils.formatDate(activity.calendar, "yyyy.M.d")
        activity.binding.date.text = value
        // 更新手帐视图中的日期
        activity.binding.handView.setDate(DateUtils.formatDate(activity.calendar, "yyyy-MM-dd"))
    }
}
