/*
 * A bottom sheet for picking a repeat type on a five-entry wheel (0 to 4), labelled from
 * AccountBillTimerModel.getRepeatTypeStr(). Callers chain withSelectedType before
 * showWithCallback, because onCreate reads selectedType once when the popup is built. Every wheel
 * change goes straight to the callback, with no confirm step.
 */
package com.solnevik.lovinlife.page.cycleaccounts.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogCycleTypeBinding
import com.solnevik.lovinlife.page.cycleaccounts.model.AccountBillTimerModel
import com.solnevik.lovinlife.utils.FontUtils

/**
 * 周期类型选择弹窗
 */
class CycleTypeDialog(context: Context) : BottomPopupView(context) {

    private val binding by lazy {
        DialogCycleTypeBinding.bind(popupImplView)
    }

    private var selectedType = 0
    private var callback: ((Int) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cycle_type
    }

    override fun onCreate() {
        super.onCreate()
        binding.picker.minValue = 0
        binding.picker.maxValue = 4
        binding.picker.value = selectedType
        binding.picker.typeface = FontUtils.getFontTypeface(context)
        binding.picker.selectedTypeface = FontUtils.getFontTypeface(context)
        // The wheel does not wrap, so scrolling stops at 0 and 4.
        binding.picker.setWrapSelectorWheel(false)
        binding.picker.setFormatter { index ->
            getCycleTypeName(index)
        }

        // 滚动时立即回调选中的类型
        binding.picker.setOnValueChangedListener { picker, oldVal, newVal ->
            callback?.invoke(newVal)
        }
    }

    private fun getCycleTypeName(type: Int): String {
        // The index is used directly, so the names list needs at least five entries or formatting
        // a wheel value throws.
        return AccountBillTimerModel.getRepeatTypeStr()[type]
    }

    fun withSelectedType(type: Int): CycleTypeDialog {
        selectedType = type
        return this
    }

    fun showWithCallback(callback: ((Int) -> Unit)?) {
        this.callback = callback
        XPopup.Builder(context).navigationBarColor(-1).asCustom(this).show()
    }
}
