/*
 * Shows one month's budget against that month's spending, and lets the user change or remove the
 * budget. The month's date key and its totals arrive as intent extras. initView checks them first
 * and then calls updateViews, which reloads the stored budget and fills every label and the
 * progress bar. The edit and delete buttons both send the new amount through AccountBookManager,
 * keyed by account book and "yyyy-MM" month. On success, an edit redraws the screen and a removal
 * closes it.
 */
package com.solnevik.lovinlife.page.accountbook

import android.graphics.Color
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.foregroundColor
import com.solnevik.core.utils.ext.textString
import com.solnevik.core.utils.ext.relativeSize
import com.solnevik.lovinlife.databinding.ActivityEditMonthBudgetBinding
import com.solnevik.lovinlife.page.accountbook.db.BillMonthsDBManager
import com.solnevik.lovinlife.page.accountbook.dialog.EditBudgetDialog
import com.solnevik.lovinlife.page.accountbook.model.BillMonthModel
import com.solnevik.lovinlife.page.accountbook.model.BillRecordMonth
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.imprint.dialog.CommonTipsDialog
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import formatter.AmountFormatter
import java.util.Calendar

/**
 * 编辑月度预算，只用了
 * date 日期
 * month 月度合计模型
 */
class EditMonthBudgetActivity : BaseActivity<ActivityEditMonthBudgetBinding>() {

    private val date: String? by lazy {
        intent.getStringExtra("date")
    }

    private val monthRecord: BillRecordMonth? by lazy {
        intent.getSerializableExtra("month") as BillRecordMonth?
    }

    private var monthModel: BillMonthModel? = null

    private fun updateViews() {
        // The budget is read again on every call, so after an edit the labels and the progress
        // maximum show the saved value; the forced unwraps rely on initView's early exit.
        monthModel = BillMonthsDBManager.getInstance().findBillMonth(this.date!!)

        // With no stored budget, the remaining amount stays empty and the daily figure shows "-".
        var left = ""
        var avg = "-"
        if (monthModel != null) {
            left = AmountFormatter.format(monthModel!!.money - monthRecord!!.expenses)
            val time = DateUtils.fromMillis(monthRecord!!.date)
            if (DateUtils.isSameMonth(time, Calendar.getInstance())) {
                val calendar = Calendar.getInstance()
                // Days left after today: in a 30-day month on day 10 this gives 20, and on the
                // last day it gives 0.
                val remainingDays = calendar.getActualMaximum(Calendar.DATE) - calendar.get(Calendar.DATE)
                // Divides what is left by the days left, using 1 on the last day so it never
                // divides by zero; a budget of 1000 with 400 spent and 20 days left gives 30.
                avg = AmountFormatter.format((monthModel!!.money - monthRecord!!.expenses) / if (remainingDays <= 0) 1 else remainingDays)
            }
        }
        // The colour range starts at index 2, so the two-character label keeps its default colour
        // and only the amount after it is tinted.
        binding.tvExpenses.text = foregroundColor("支出${AmountFormatter.format(monthRecord!!.expenses)}", IntRange(2, "支出${AmountFormatter.format(monthRecord!!.expenses)}".length), Color.parseColor("#EF924B"))
        binding.tvEarnings.text = foregroundColor("剩余${left}", IntRange(2, "剩余${left}".length), Color.parseColor("#EF924B"))
        binding.tvAvailable.text = foregroundColor("剩余每日可用${avg}", IntRange(6, "剩余每日可用${avg}".length), Color.parseColor("#EF924B"))

        val time = DateUtils.fromMillis(monthRecord!!.date)
        binding.tvMonth.text = monthRecord?.formatValue?.let {
            if (it.contains("年")) {
                try {
                    // Resizes the characters at 4..5 of a label that contains the year marker; if
                    // the text is too short, the catch falls back to the plain label.
                    relativeSize(it, IntRange(4, 5), 0.6f)
                } catch (e: Exception) {
                    it
                }
            } else {
                it
            }
        } ?: ""

        binding.tvAmount.text = AmountFormatter.format(monthRecord!!.earnings - monthRecord!!.expenses)
        // Pads only text shorter than two characters, so a month label of "5" becomes "05.01".
        binding.tvMonthStart.text = "${padTwoDigits(binding.tvMonth.textString())}.01"
        // The current month ends at today's date, and any other month ends at its last day, for
        // example 28 for a non-leap February.
        binding.tvMonthCurr.text = if (DateUtils.isSameMonth(time, Calendar.getInstance())) {
            "${binding.tvMonth.textString()}.${padTwoDigits("${Calendar.getInstance().get(Calendar.DATE)}")}"
        } else {
            "${binding.tvMonth.textString()}.${padTwoDigits("${time.getActualMaximum(Calendar.DAY_OF_MONTH)}")}"
        }
        // The maximum is the budget cut to an int, or 0 when no budget exists.
        binding.progress.max = (monthModel?.money ?: 0.0).toInt()
        binding.progress.progress = monthRecord!!.expenses.toInt()
    }

    /**
     * Adds one leading zero when the text is shorter than two characters: "7" becomes "07", "12"
     * stays as it is, and an empty string becomes "0".
     */
    private fun padTwoDigits(input: String): String {
        return if (input.length < 2) {
            "0$input"
        } else {
            input
        }
    }

    override fun createBinding() = ActivityEditMonthBudgetBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        TDAnalyticsManager.trackUILaunch("预算编辑界面")
        // Leaving here keeps every later forced unwrap of date and monthRecord from meeting null
        // or an empty date.
        if (date.isNullOrEmpty() || monthRecord == null) {
            finish()
            return
        }

        updateViews()

        binding.btnEdit.clickWithTrigger {
            TDAnalyticsManager.trackUIClick("预算编辑界面 — 修改预算")
            val dialog = EditBudgetDialog(it.context)
            // The dialog opens with the current budget, or 0.0; a null result is saved as 0.0.
            dialog.showEditDialog(monthModel?.money ?: 0.0) {
                AccountBookManager.getInstance().modifyMonthBudget(
                    monthRecord!!.accountBookId,
                    DateUtils.formatDate(DateUtils.fromMillis(monthRecord!!.date),"yyyy-MM"),
                    it ?: 0.0
                ) {
                    if (it) {
                        updateViews()
                    }
                }
            }
        }
        binding.btnDelete.clickWithTrigger {
            TDAnalyticsManager.trackUIClick("预算编辑界面 — 移除预算")
            CommonTipsDialog.CommonTipsDialogBuilder(getContext())
                .setContent("是否移除本月预算")
                .configurePositive {
                    // Removing a budget saves 0.0 for that month, and the screen closes only when
                    // the manager reports success.
                    AccountBookManager.getInstance().modifyMonthBudget(
                        monthRecord!!.accountBookId,
                        DateUtils.formatDate(DateUtils.fromMillis(monthRecord!!.date),"yyyy-MM"),
                        0.0
                    ) {
                        if (it) {
                            finish()
                        }
                    }
                }
                .dialog
                .show()

        }
    }

}
