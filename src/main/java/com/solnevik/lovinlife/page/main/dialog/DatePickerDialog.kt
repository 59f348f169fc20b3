/*
 * Shows a date picker in a bottom sheet. The chained setters store the date range, the default
 * date, the layout and the callbacks. onCreate reads these once when it builds the picker, so the
 * setters must be called before the popup is shown. showPopup wraps this view in XPopup and shows
 * it. The positive button passes the chosen Calendar to onSelected, the negative button calls
 * onCancelled, and both close the dialog.
 */
package com.solnevik.lovinlife.page.main.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogDatePickerBinding
import com.solnevik.lovinlife.utils.FontUtils
import util.toCalendar
import java.util.Calendar

class DatePickerDialog(context: Context) : BottomPopupView(context) {
    private var onSelected: ((Calendar) -> Unit)? = null
    private var onCancelled: (() -> Unit)? = null

    /**
     * popupImplView only exists after the popup inflates the layout from getImplLayoutId, so this
     * binding must not be touched before onCreate.
     */
    private val binding: DialogDatePickerBinding by lazy {
        DialogDatePickerBinding.bind(popupImplView)
    }

    /**
     * These fallback bounds and the current-time default apply only when the matching setter is
     * never called, or is called with null.
     */
    private var startDate = "2000-01-01".toCalendar()
    private var endDate = "2100-12-31".toCalendar()
    private var defaultDate = Calendar.getInstance()
    private var layoutId: Int = R.layout.view_date_picker

    override fun getImplLayoutId(): Int = R.layout.dialog_date_picker

    override fun onCreate() {
        super.onCreate()
        binding.datePicker.apply {
            showLabel(true)
            setLayout(layoutId)
            //设置各列字体
            getPicker(0)?.setTypeface(FontUtils.getFontTypeface(context))
            getPicker(0)?.setSelectedTypeface(FontUtils.getFontTypeface(context))
            getPicker(1)?.setTypeface(FontUtils.getFontTypeface(context))
            getPicker(1)?.setSelectedTypeface(FontUtils.getFontTypeface(context))
            getPicker(2)?.setTypeface(FontUtils.getFontTypeface(context))
            getPicker(2)?.setSelectedTypeface(FontUtils.getFontTypeface(context))
            getPicker(3)?.setTypeface(FontUtils.getFontTypeface(context))
            getPicker(3)?.setSelectedTypeface(FontUtils.getFontTypeface(context))
            getPicker(4)?.setTypeface(FontUtils.getFontTypeface(context))
            getPicker(4)?.setSelectedTypeface(FontUtils.getFontTypeface(context))
            // The picker reads the bounds and the default as epoch milliseconds, only at creation
            // time.
            setMinMillisecond(startDate.timeInMillis)
            setMaxMillisecond(endDate.timeInMillis)
            setDefaultMillisecond(defaultDate.timeInMillis)
        }
        binding.btnNegative.clickWithTrigger {
            onCancelled?.invoke()
            dismiss()
        }
        binding.btnPositive.clickWithTrigger {
            // A reading of zero or below falls back to the current time. For example, 0L gives now
            // rather than the 1970 epoch.
            val calendar = if (binding.datePicker.getMillisecond() <= 0L) {
                Calendar.getInstance()
            } else {
                binding.datePicker.getMillisecond().toCalendar()
            }
            onSelected?.invoke(calendar)
            dismiss()
        }

    }


    fun setStartDate(date: Calendar?): DatePickerDialog {
        // A null argument keeps the previous value, so the chain still works.
        if (date == null) return this
        // Cloning means later changes to the caller's Calendar cannot move the stored bound.
        this.startDate = date.clone() as Calendar
        return this
    }

    fun setEndDate(date: Calendar?): DatePickerDialog {
        if (date == null) return this
        this.endDate = date.clone() as Calendar
        return this
    }

    fun setLayoutId(layoutId: Int): DatePickerDialog {
        this.layoutId = layoutId
        return this
    }

    fun setDefaultDate(date: Calendar?): DatePickerDialog {
        if (date == null) return this
        this.defaultDate = date.clone() as Calendar
        return this
    }

    fun setOnSelectedListener(onSelected: ((Calendar) -> Unit)?): DatePickerDialog {
        this.onSelected = onSelected
        return this
    }

    /**
     * Both callbacks are replaced, so passing only onSelected clears any earlier cancel callback.
     */
    fun setCallbacks(
        onSelected: ((Calendar) -> Unit)?,
        onCancelled: (() -> Unit)? = null,
    ): DatePickerDialog {
        this.onSelected = onSelected
        this.onCancelled = onCancelled
        return this
    }

    fun showPopup() {
        XPopup.Builder(context)
            .navigationBarColor(-1)
            .asCustom(this)
            .show()
    }

}
