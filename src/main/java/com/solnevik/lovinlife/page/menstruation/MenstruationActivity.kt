/*
 * Screen for recording menstrual periods. It reads saved flags from Configure to set up the
 * show-in-room checkbox and the mode button, then wires the click handlers. The begin and end
 * buttons open a DayPickerDialog and save the chosen date through the MenstruationManager
 * singleton, then refresh the calendar info. Reset goes through the same manager and rebuilds the
 * page state.
 */
package com.solnevik.lovinlife.page.menstruation

import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.databinding.ActivityMenstruationBinding
import com.solnevik.lovinlife.page.menstruation.dialog.DayPickerDialog
import com.solnevik.lovinlife.page.menstruation.manager.MenstruationManager

class MenstruationActivity : BaseActivity<ActivityMenstruationBinding>() {

    var settingStep = 1

    override fun createBinding(): ActivityMenstruationBinding {
        return ActivityMenstruationBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        buildPageShowState()
        binding.checkShowInHouse.setChecked(Configure.isMenstruationCanShowInRoom())
        binding.llShowInHouse.clickWithTrigger {
            // The checkbox is flipped first, so the saved value is the new state, not the old one.
            binding.checkShowInHouse.setChecked(!binding.checkShowInHouse.isChecked())
            Configure.setMenstruationCanShowInRoom(binding.checkShowInHouse.isChecked())
        }
        val includeContent = binding.rootContent

        // The label names the mode a tap switches to. With concise mode on, it reads "switch to
        // calendar mode".
        includeContent.btnModeChange.text =
            if (Configure.isConciseModeInMenstruation()) "切换日历模式" else "切换简洁模式"
        // The tag holds whether concise mode is currently on
        includeContent.btnModeChange.tag = Configure.isConciseModeInMenstruation()

        includeContent.btnReset.clickWithTrigger {
            MenstruationManager.getInstance().reset()
            buildPageShowState()
        }

        includeContent.btnModeChange.clickWithTrigger {
            // The tag is flipped first, and every later line reads the new value, so the
            // preference, label and display stay in step. For example, true becomes false, false
            // is stored, and the label becomes "switch to concise mode".
            includeContent.btnModeChange.tag = !(includeContent.btnModeChange.tag as Boolean)
            Configure.setConciseModeInMenstruation(includeContent.btnModeChange.tag as Boolean)
            includeContent.btnModeChange.text =
                if (includeContent.btnModeChange.tag as Boolean) "切换日历模式" else "切换简洁模式"
            switchDisplayMode(
                includeContent.btnModeChange.tag as Boolean,
                true)
        }
        includeContent.btnBegin.clickWithTrigger {
            DayPickerDialog(getContext()).setTitle("大姨妈来了日期").setOnDateSelected {
                // Only the begin date is passed here; the end button passes only the end date.
                MenstruationManager.getInstance().saveRecord(begin = it)
                refreshCalendarInfo()
            }.show()
        }
        includeContent.btnEnd.clickWithTrigger {
            DayPickerDialog(getContext()).setTitle("大姨妈走了日期").setOnDateSelected {
                MenstruationManager.getInstance().saveRecord(end = it)
                refreshCalendarInfo()
            }.show()
        }
        // The calendar handles month paging and the month title through these bound views.
        includeContent.calendarView.bindPrevButton(includeContent.btnMonthLast)
        includeContent.calendarView.bindNextButton(includeContent.btnMonthNext)
        includeContent.calendarView.setTitleView(includeContent.tvMonthCurr)
    }

    override fun isImmersive(): Boolean {
        return false
    }
}
