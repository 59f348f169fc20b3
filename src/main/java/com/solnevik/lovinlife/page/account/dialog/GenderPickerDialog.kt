/*
 * Bottom popup with a two-value picker for gender. The show method records the starting value and
 * callback before displaying. The onCreate method applies them to the picker. Confirming passes
 * the picker value to the callback.
 */
package com.solnevik.lovinlife.page.account.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.solnevik.core.utils.ext.clickWithEffect
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogGenderPickerBinding

class GenderPickerDialog(context: Context) : BottomPopupView(context) {

    private var gender = 0
    private var callback:((gender: Int) -> Unit)? = null
    private val binding by lazy { DialogGenderPickerBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        binding.numberPicker.apply {
            minValue = 0
            maxValue = 1
            value = gender
            setFormatter { formatGenderDisplay(it) }
        }
        binding.btnNegative.clickWithEffect { dismiss() }
        binding.btnPositive.clickWithEffect {
            callback?.invoke(binding.numberPicker.value)
            dismiss()
        }
    }

    fun show(gender: Int?, callback: ((gender: Int) -> Unit)?) {
        // Only 0 or 1 are accepted. Null or any other value keeps the previous gender, which is 0
        // on first use.
        if (gender != null && (gender == 0 || gender == 1))
            this.gender = gender

        this.callback = callback
        XPopup.Builder(context)
            .navigationBarColor(-1)
            .asCustom(this)
            .show()
    }

    private fun formatGenderDisplay(genderType: Int): String {
        // The picker range 0..1 means only "女" (0) and "男" (1) are shown; the fallback label is
        // never reached.
        return when (genderType) {
            0 -> "女"
            1 -> "男"
            else -> "保密"
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_gender_picker
}
