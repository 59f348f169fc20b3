/*
 * Bottom popup that lets the user pick a recent day, counting back from today, and passes the
 * chosen date to a callback. The caller sets the title and the callback through the chainable
 * setters and then calls showPopup; onCreate reads both, so they must be set before the popup is
 * created. The picker's range comes from the configured continued days.
 */
package com.solnevik.lovinlife.page.menstruation.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogDayPickerBinding
import com.solnevik.lovinlife.page.menstruation.manager.MenstruationManager
import com.solnevik.lovinlife.utils.DateUtils
import java.util.Calendar

/**
 * 大姨妈选择时间Dialog
 */
class DayPickerDialog(context: Context) : BottomPopupView(context) {
    private val binding: DialogDayPickerBinding by lazy { DialogDayPickerBinding.bind(popupImplView) }
    private var title: String? = null
    private var onDateSelected: ((Calendar) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_day_picker
    }

    override fun onCreate() {
        super.onCreate()
        binding.run {
            tvTitle.text = title
            btnNegative.clickWithTrigger { dismiss() }
            btnPositive.clickWithTrigger {
                val calendar = Calendar.getInstance()
                // The top picker value means today and each step down is one day earlier; for
                // example, max 7 and value 5 go back two days, and the lenient Calendar rolls into
                // the previous month when needed. The time of day stays at the current moment.
                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - (numberPicker.maxValue - numberPicker.value))
                onDateSelected?.invoke(calendar)
                dismiss()
            }

            numberPicker.run {
                // The range runs from 1 to continuedDays and starts at maxValue, which is today;
                // turning off wrapping stops the wheel from jumping from today to the oldest day.
                maxValue = MenstruationManager.instance.getContinuedDays()
                minValue = 1
                value = maxValue
                wrapSelectorWheel = false
                // Labels use the same offset as the confirm button, so the text shown matches the
                // date returned.
                setFormatter {
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - (maxValue - it))
                    DateUtils.relativeDayLabel(calendar)
                }
            }
        }
    }

    fun showPopup() {
        XPopup.Builder(context)
            .navigationBarColor(-1)
            .asCustom(this)
            .show()
    }

    fun setOnDateSelected(l: ((Calendar) -> Unit)? = null): DayPickerDialog {
        this.onDateSelected = l
        return this
    }

    fun setTitle(title: String): DayPickerDialog {
        this.title = title
        return this
    }
}
