/*
 * Bottom popup that wraps a date picker and reports the chosen day as a Calendar. The chained
 * setters only store values: bounds, default day, display type, layout and the week flag. onCreate
 * applies them to the picker when the popup is built, so they must be called before show. The
 * confirm button passes the picked Calendar to the select listener, and the cancel button calls
 * the cancel listener. Both buttons then dismiss the popup.
 */
package com.solnevik.lovinlife.page.imprint.dialog

import com.lxj.xpopup.core.BasePopupView
import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogDatePickerBinding
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.lovinlife.utils.FontUtils
import java.util.Calendar

class DatePickerDialog(context: Context) : BottomPopupView(context) {
    /**
     * The binding can only be used after popupImplView has been inflated from getImplLayoutId,
     * which is why it is first touched in onCreate.
     */
    private val binding by lazy { DialogDatePickerBinding.bind(popupImplView) }

    /**
     * 最小年月日
     */
    private var minCalendar: Calendar = DateUtils.parseCalendar("2000-01-01")

    /**
     * 最大年月日
     */
    private var maxCalendar: Calendar = DateUtils.parseCalendar("2100-12-31")

    /**
     *  默认选中
     */
    private var defaultCalendar: Calendar = Calendar.getInstance()

    /**
     * 时间类型
     */
    private var displayType: IntArray? = null

    /**
     * 选择监听
     */
    private var selectListener: ((Calendar) -> Unit)? = null

    /**
     * 取消监听
     */
    private var cancelListener: (() -> Unit)? = null

    /**
     * 是否显示星期几
     */
    private var showWeek: Boolean = false
    /**
     * This is found in the picker's layout. It stays null when that layout has no tv_week, and
     * every use below then does nothing.
     */
    private var weekTextView: TextView? = null


    /**
     * This must be set before the popup is created, because setLayout reads it only once, in
     * onCreate.
     */
    private var layoutId = R.layout.view_date_picker


    override fun onCreate() {
        super.onCreate()
        binding.datePicker.apply {
            showLabel(true)
            setLayout(layoutId)
            // The lookup has to come after setLayout so that it searches the layout that was just
            // chosen.
            weekTextView = findViewById(R.id.tv_week)
            // 字体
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

            // The picker copies these values only at creation. A setter called after the popup has
            // been built does not change it.
            setMinMillisecond(minCalendar.timeInMillis)
            setMaxMillisecond(maxCalendar.timeInMillis)
            setDefaultMillisecond(defaultCalendar.timeInMillis)
            // The wheels stop at the ends of the range instead of wrapping from the last value to
            // the first.
            setWrapSelectorWheel(false)
            displayType?.let {
                // An empty array is skipped, so the picker keeps its own column set.
                if (it.isNotEmpty()) {
                    setDisplayType(it)
                }
            }
            if (showWeek) {
                weekTextView?.visible()
            } else {
                weekTextView?.gone()
            }
            // The week label is rewritten only when the selection changes, for example with a text
            // such as "(Mon)".
            setOnDateTimeChangedListener {
                val calendar = Calendar.getInstance().apply {
                    clear()
                    timeInMillis = it
                }
                weekTextView?.text = "(${DateUtils.weekdayShortName(calendar)})"
            }
        }
        // The cancel listener runs before the dismiss. If no listener is set, the button only
        // closes the popup.
        binding.btnNegative.clickWithTrigger {
            // 取消
            cancelListener?.invoke()
            dismiss()
        }
        binding.btnPositive.clickWithTrigger {
            // 确定
            val date = if (binding.datePicker.millisecond <= 0) {
                Calendar.getInstance()
            } else {
                DateUtils.fromMillis(binding.datePicker.millisecond)
            }
            selectListener?.invoke(date)
            dismiss()

        }
    }

    override fun show(): BasePopupView {
        // asCustom attaches the builder's settings, here a white navigation bar, to this view
        // before the base show runs.
        val popupView = XPopup.Builder(context)
            .navigationBarColor(Color.WHITE)
            .asCustom(this)
        return super.show()
    }

    fun setOnSelectListener(selectListener: ((Calendar) -> Unit)?) = apply {
        this.selectListener = selectListener
    }

    /**
     * The cancel listener defaults to null, so a call with only a select listener also removes any
     * earlier cancel listener.
     */
    fun setListeners(selectListener: ((Calendar) -> Unit)?, cancelListener: (() -> Unit)? = null) =
        apply {
            this.selectListener = selectListener
            this.cancelListener = cancelListener
        }

    /**
     * A null value keeps the current default. The clone keeps later changes to the caller's
     * Calendar out of the dialog.
     */
    fun setDefaultCalendar(defaultCalendar: Calendar?) = apply {
        if (defaultCalendar == null) return@apply
        this.defaultCalendar = defaultCalendar.clone() as Calendar
    }

    /**
     * This is applied in onCreate, and an empty array there is ignored.
     */
    fun setDisplayType(displayType: IntArray) = apply {
        this.displayType = displayType
    }

    fun setLayoutId(@LayoutRes layoutId: Int) = apply {
        this.layoutId = layoutId
    }

    fun setMaxCalendar(maxCalendar: Calendar?) = apply {
        if (maxCalendar == null) return@apply
        this.maxCalendar = maxCalendar.clone() as Calendar
    }

    fun setMinCalendar(minCalendar: Calendar?) = apply {
        if (minCalendar == null) return@apply
        this.minCalendar = minCalendar.clone() as Calendar
    }

    fun setShowWeek(show: Boolean) = apply {
        this.showWeek = show
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_date_picker
    }
}
