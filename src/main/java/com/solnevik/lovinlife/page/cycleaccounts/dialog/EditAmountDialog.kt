/*
 * A centred popup for entering a positive amount, which also acts as the InputFilter for its own
 * text field. showWithCallback stores the starting amount and callback before the popup is built,
 * so onCreate can prefill the field when the amount is above zero. Each edit passes through
 * filter, which admits only digits with at most two decimals. The OK button then parses the text
 * and passes values in (0, 99999999.99] to the callback before dismissing.
 */
package com.solnevik.lovinlife.page.cycleaccounts.dialog

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogAccountBookEditBudgetBinding
import com.solnevik.util.ToastUtils
import formatter.AmountFormatter
import java.util.regex.Pattern

class EditAmountDialog(context: Context) : CenterPopupView(context), InputFilter {

    val binding by lazy {
        DialogAccountBookEditBudgetBinding.bind(popupImplView)
    }

    var callback: ((Double) -> Unit)? = null
    var amount = 0.0
    override fun onCreate() {
        super.onCreate()

        binding.btnCancel.click {
            dismiss()
        }

        binding.btnOkay.click {
            val budget = binding.etBudget.text.toString().toDoubleOrNull()
            // Text that won't parse or is out of range, such as "" or "0.00", shows a toast and
            // keeps the dialog open.
            if (budget == null || budget <= 0.0 || budget > 99999999.99) {
                ToastUtils.show(context, "请输入正确的金额")
                return@click
            }
            callback?.invoke(budget)
            dismiss()
        }

        binding.etBudget.filters =
            arrayOf(this)

        if (amount > 0) {
            binding.etBudget.setText("${AmountFormatter.format(amount)}")
            binding.etBudget.hint="${AmountFormatter.format(amount)}"
            binding.etBudget.setSelection(binding.etBudget.text.length)
        }

    }

    fun showWithCallback(amount: Double, callback: (Double) -> Unit) {
        this.amount = amount
        this.callback = callback
        XPopup.Builder(context).maxWidth(352.dpToPxInt()).asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_account_book_edit_budget
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // source:新输入的内容
        // dstart:表示原内容的插入的开始位置
        // dend:表示原内容插入的结束位置
        val modifiedText = StringBuilder(dest)
        // The text is rebuilt as it would look after the edit, so the regex checks the whole
        // result rather than only the typed characters.
        modifiedText.replace(dstart, dend, source.subSequence(start, end).toString())

        // 正则表达式判断是否为数字
        // 保留2位小数
        // 最多输入20位
        val regex = Pattern.compile("([0-9]{1,20})(\\.[0-9]{0,2})?")
        // For example, "12", "12." and "12.34" match, while "12.345" and ".5" do not.
        val matcher = regex.matcher(modifiedText.toString())

        // 正则表达式不包含直接替换为空
        if (!matcher.matches()) {
            // Returning "" discards the typed input, so the field keeps its previous text.
            return ""
        } else {
            // 处理开头为0的情况
            if ("0" == dest.toString()) {
                if ("." == source.toString() || (dstart == 0 && "0" != source.toString())) {
                    return null
                } else {
                    return ""
                }
            }

            // A typed "0" goes into an empty field as is. At the start of non-empty text it is
            // dropped, so no leading zero forms; elsewhere it falls through to acceptance.
            if ("0" == source.toString()) {
                if (dstart == 0 && dest.isEmpty()) {
                    return null
                }

                if (dstart == 0 && dest.isNotEmpty()) {
                    return ""
                }

                if (dstart > 0 && dest.isNotEmpty()) {
                }

            }
            // Returning null lets the EditText insert the source unchanged.
            return null
        }
    }
}
