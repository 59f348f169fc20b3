/*
 * Drives the menstruation page through two states, a three-step setup wizard when no valid record
 * exists and a display of the saved cycle otherwise. The wizard uses three number pickers for the
 * start date, the cycle length and the period length. It keeps its position in the activity's
 * settingStep, which the back and next buttons change before calling showSetupStep. Finishing the
 * third step saves a record, resets settingStep to 1 and hands over to switchDisplayMode, which
 * shows the calendar or circle view and then refreshes the date, status and cycle-day labels.
 */
package com.solnevik.lovinlife.page.menstruation

import android.graphics.Color
import android.view.View
import com.solnevik.base.Report
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.foregroundColor
import com.solnevik.core.utils.ext.relativeSize
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.page.menstruation.manager.MenstruationCycleResolver
import com.solnevik.lovinlife.page.menstruation.manager.MenstruationManager
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import java.util.Calendar

/**
 * ## 默认展示数据
 */
internal fun MenstruationActivity.buildPageShowState() {
    val manager = MenstruationManager.getLazyInstance()
    val hasRecord = manager.hasValidData()
    if (!hasRecord) {
        /**
         * # 展示输入界面
         */
        showSetupStep(settingStep)
        // Sets the pickers' ranges, defaults and formatters before any step is shown, since step 4
        // reads their values to build the record.
        initPickers()
        // Step 1 hides this button, so in normal use the step cannot drop below 1. showSetupStep
        // also ignores steps below 1.
        binding.btnLast.clickWithTrigger {
            settingStep -= 1
            showSetupStep(settingStep)
        }
        // Moving past step 3 makes showSetupStep save the data and leave the wizard.
        binding.btnNext.clickWithTrigger {
            settingStep += 1
            showSetupStep(settingStep)
        }
       return
    }
    /**
     * ## 有记录，按照默认逻辑展示
     */
    // 一开始，按照默认样式来展示
    switchDisplayMode(Configure.isConciseModeInMenstruation())
}

/**
 * ## 刷新页面状态
 */
internal fun MenstruationActivity.refreshCalendarInfo(){
    with(binding.rootContent) {
        // 刷新日历信息
        if (calendarView.visibility == View.VISIBLE) {
            calendarView.refreshMonths()
        }
        // 刷新圆形信息
        if (circleMenstruation.visibility == View.VISIBLE) {
            circleMenstruation.redraw()
        }
        // date: 月日
        val date = Calendar.getInstance()
        tvDay.text = DateUtils.formatDate(date, "MM月dd日")
        // 状态
        tvLadyType.text = MenstruationManager
            .getLazyInstance()
            .getStatusText(date)
        // 周期进度天数
        val cycleState = MenstruationCycleResolver.resolveCycleState(date)
        // The spaces around the number pad it inside the label. The size range starts at index 1,
        // just after "第", so the enlarged text starts with the padded number.
        val progress = "  ${cycleState.last}  "
        tvLadyTypeDay.text = relativeSize("第${progress}天", 1..progress.length + 1, 2f)
    }
}

/**
 * 切换显示模式
 *
 * @param isCompact 是否为紧凑模式
 * @param force 为 true 时不隐藏另一种样式，只执行切换动画
 */
internal fun MenstruationActivity.switchDisplayMode(isCompact: Boolean, force: Boolean = false){
    Report.reportEvent("Menstruation_IM", "type" to if (isCompact) "圆盘样式" else "日历样式")
    TDAnalyticsManager.trackUIClick(
        if (isCompact) "大姨妈列表 — 圆盘样式"
        else "大姨妈列表 — 日历样式"
    )

    // Hides the setup panel and first shows both content roots; the branch below then hides one
    // unless force is set.
    binding.rootSetting.gone()
    binding.llShowInHouse.visible()
    binding.rootContent.root.visible()
    binding.rootContent.rootCalendar.visible()
    binding.rootContent.rootCircle.visible()
    if (isCompact) {
        // 切圆盘样式
        if (!force) {
            binding.rootContent.rootCircle.visible()
            binding.rootContent.rootCalendar.gone()
        }
        // Shrinks and fades the calendar to 0 scale and 0 alpha over 500 ms. Run again with the
        // other mode, the matching animation brings it back to full size.
        binding.rootContent.rootCalendar.apply {
            animate()
                .scaleX(0f)
                .scaleY(0f)
                .alpha(0f)
                .setDuration(500)
                .start()
        }
        binding.rootContent.rootCircle.apply {
            animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(500)
                .start()
        }
    } else {
        // 切日历样式
        if (!force) {
            binding.rootContent.rootCircle.gone()
            binding.rootContent.rootCalendar.visible()
        }
        binding.rootContent.rootCalendar.apply {
            animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(500)
                .start()
        }
        binding.rootContent.rootCircle.apply {
            animate()
                .scaleX(0f)
                .scaleY(0f)
                .alpha(0f)
                .setDuration(500)
                .start()
        }
    }
    // Runs at the end, so labels are updated for whichever mode was just shown.
    refreshCalendarInfo()
}

/**
 * 初始化数据采集用的选择器
 */
internal fun MenstruationActivity.initPickers() {
    val calendar = Calendar.getInstance()
    // The time is captured once, so every formatter call measures from when the pickers were set
    // up, not from when a row is drawn.
    val currentTime = System.currentTimeMillis()

    binding.pickerBegin.apply {
        maxValue = 60
        minValue = 1
        // The maximum, 60, stands for today. Each step down is one more day back, so the range
        // covers today and the 59 days before it.
        value = maxValue

        setWrapSelectorWheel(false)
        fun formatBegin(value: Int): String {
            // The shared Calendar is reset to the captured time on every call, so earlier
            // formatter calls do not change the result.
            calendar.clear()
            calendar.timeInMillis = currentTime
            val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
            // 最大值对应今天，偏移量为往前推的天数
            val offset = maxValue - value
            // The default lenient Calendar rolls a zero or negative day back into the previous
            // month. On the 3rd of March, value 55 gives offset 5 and day -2, which becomes the
            // 26th of February in a non-leap year.
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth - offset)
            return DateUtils.relativeDayLabel(calendar)
        }
        setFormatter(::formatBegin)
    }

    binding.pickerInterval.apply {
        // Cycle length ranges from 19 to 100 days and starts at 28. Wrapping is off, so scrolling
        // stops at either end.
        maxValue = 100
        minValue = 19
        value = 28
        setWrapSelectorWheel(false)
        fun formatInterval(value: Int): String {
            return "${value}天"
        }
        setFormatter(::formatInterval)
    }

    binding.pickerContinued.apply {
        // Period length ranges from 1 to 14 days and starts at 6.
        maxValue = 14
        minValue = 1
        value = 6
        setWrapSelectorWheel(false)
        fun formatContinued(value: Int): String {
            return "${value}天"
        }
        setFormatter(::formatContinued)
    }
}

/**
 * 展示数据采集的第 [step] 步，超过 3 步时保存数据并切换到展示界面
 */
internal fun MenstruationActivity.showSetupStep(step: Int) {
    if (step < 1) {
        return
    }
    if (step > 3){
        // 完成逻辑
        // 时间保存逻辑
        val lazyInstance = MenstruationManager.getLazyInstance()
        val begin = Calendar.getInstance()

        // Uses the same rule as formatBegin: days back = 60 minus the picker value. Unlike
        // formatBegin, it counts from the time of saving rather than the time the pickers were set
        // up.
        val diff = binding.pickerBegin.maxValue - binding.pickerBegin.value

        begin.set(Calendar.DAY_OF_MONTH, begin.get(Calendar.DAY_OF_MONTH) - diff)
        lazyInstance.saveRecord(
            begin = begin,
            interval = binding.pickerInterval.value,
            continued = binding.pickerContinued.value
        )

        // 完成后，切换界面到主程序
        switchDisplayMode(Configure.isConciseModeInMenstruation())
        // Reset so the wizard starts again at step 1 if it is shown later.
        this.settingStep = 1
        return
    }

    // The rest of the method reads this.settingStep rather than the step parameter. Callers pass
    // settingStep, so the two match.
    val progress = this.settingStep

    Report.reportEvent(
        "Menstruation_Collect_IM",
        "type" to when (progress) {
            1 -> "开始日期"
            2 -> "周期"
            3 -> "经期持续时间"
            else -> "未知"
        }
    )

    // Hides the content and shows all three picker frames; the branch below then leaves only the
    // current step's frame visible.
    binding.rootContent.root.gone()
    binding.llShowInHouse.gone()
    binding.rootSetting.visible()
    binding.flBegin.visible()
    binding.flInterval.visible()
    binding.flContinued.visible()

    when (progress) {
        1 -> {
            binding.btnLast.gone()
            binding.btnNext.visible()
            binding.tvNext.text = "下一步"
            binding.tvProgress.visible()
            binding.tvProgress.text =
                foregroundColor("${settingStep}/3", 0..1, Color.parseColor("#ffffffff"))
            binding.tvSettingTitle.text = "最近一姨妈期开始时间是"
            binding.flBegin.visible()
            binding.flInterval.gone()
            binding.flContinued.gone()
            TDAnalyticsManager.trackUIClick("大姨妈 — 数据采集 — 开始时间")
        }

        2 -> {
            binding.btnLast.visible()
            binding.btnNext.visible()
            binding.tvNext.text = "下一步"
            binding.tvProgress.visible()
            binding.tvProgress.text =
                foregroundColor("${settingStep}/3", 0..1, Color.parseColor("#ffffffff"))
            binding.tvSettingTitle.text = "你一般两次姨妈期相隔多少天"
            binding.flBegin.gone()
            binding.flInterval.visible()
            binding.flContinued.gone()
            TDAnalyticsManager.trackUIClick("大姨妈 — 数据采集 — 周期")
        }

        3 -> {
            binding.btnLast.visible()
            binding.btnNext.visible()
            // The last step relabels the button "完成", and the next tap takes the step above 3.
            binding.tvNext.text = "完成"
            binding.tvProgress.gone()
            binding.tvSettingTitle.text = "你一般姨妈期为多少天"
            binding.flBegin.gone()
            binding.flInterval.gone()
            binding.flContinued.visible()

            TDAnalyticsManager.trackUIClick("大姨妈 — 数据采集 — 持续时间")
        }
    }
}
