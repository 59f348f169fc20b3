/*
 * A centered popup for entering a budget amount, which also acts as the InputFilter for its own
 * text field. showEditDialog stores the preset amount and the callback, then shows the popup;
 * onCreate reads both when the popup is built, so they must be set first. On confirm, the parsed
 * amount is range-checked, passed to the callback, reported to analytics as a range bucket, and
 * the dialog closes.
 */
package com.solnevik.lovinlife.page.accountbook.dialog

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogAccountBookEditBudgetBinding
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import formatter.format
import java.util.regex.Pattern

class EditBudgetDialog(context: Context) : CenterPopupView(context), InputFilter {

    val binding by lazy {
        DialogAccountBookEditBudgetBinding.bind(popupImplView)
    }
    /**
     * A value of zero or below means the field starts empty with no preset text.
     */
    var budget = 0.0
    var callback: ((Double) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_account_book_edit_budget
    }

    override fun onCreate() {
        super.onCreate()
        binding.btnCancel.click {
            dismiss()
        }
        binding.btnOkay.click {

            val budget = binding.etBudget.text.toString().toDoubleOrNull()
            // Only amounts in (0, 99999999.99] pass; the pattern in filter allows up to 20 integer
            // digits, so larger amounts are rejected here instead.
            if (budget == null || (budget <= 0.0) || budget > 99999999.99) {
                ToastUtils.show(context, "请输入正确的预算金额")
                return@click
            }
            callback?.invoke(budget)
            TDAnalyticsManager.track("tally_budget_amt") {
                put(
                    "type", when {
                        budget < 200 -> "200以下"
                        budget < 500 -> "200-500以下"
                        budget < 1000 -> "500-1000以下"
                        budget < 3000 -> "1000-3000以下"
                        else -> "3000以上"
                    }
                )
            }
            dismiss()
        }

        // The filter is installed before setText, so the preset text is filtered too.
        binding.etBudget.filters = arrayOf(this)
        if (budget > 0) {
            binding.etBudget.setText(budget.format())
            binding.etBudget.hint = budget.format()
            binding.etBudget.setSelection(binding.etBudget.text.length)
        }
    }

    fun showEditDialog(budget: Double, callback: (value: Double) -> Unit) {
        this.budget = budget
        this.callback = callback

        XPopup.Builder(context)
            .maxWidth(352.dpToPxInt())
            .asCustom(this)
            .show()
    }


    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Builds the text as it would read after the edit, e.g. dest "12" with "3" inserted at 2
        // gives "123".
        val builder = StringBuilder(dest)
        builder.replace(dstart, dend, source.subSequence(start, end).toString())

        val pattern = Pattern.compile("([0-9]{1,20})(\\.[0-9]{0,2})?") // 匹配整数部分1-20位，小数0-2位
        val matcher = pattern.matcher(builder.toString())
        if (!matcher.matches()) {
            // For a deletion the source is already empty, so returning an empty string still
            // removes the characters.
            return "" // 阻止非法输入
        }

        // When the field holds only "0", a "." gives "0." and a digit typed before it is allowed,
        // while "5" typed after it is rejected, which prevents "05".
        return if ("0" == dest.toString()) {
            if ("." == source.toString()) null else if (dstart == 0 && "0" != source.toString()) null else ""
        } else if ("0" == source.toString()) {
            if (dstart == 0 && dest.isEmpty()) {
                null
            } else if (dstart == 0 && dest.isNotEmpty()) "" else if (dstart > 0 && dest.length > 0) null else null
        } else {
            null
        }
    }


}
