/*
 * Lets the user export the bill records of an account book over a chosen date range. The screen
 * starts with the current account book and a range that ends now and starts one year earlier. The
 * two date pickers replace the Calendar fields with copies of the picked dates. On confirm, a user
 * who is not a VIP gets a prompt that leads to the VIP center. Otherwise the code checks that a
 * book is chosen and the span is at most one year, then opens the download dialog with the book
 * and both dates.
 */
package com.solnevik.lovinlife.page.billconduct

import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithEffect
import com.solnevik.core.utils.ext.showToast
import com.solnevik.lovinlife.databinding.ActivityBillExportBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.accountbook.dialog.AccountBookListDialog
import com.solnevik.lovinlife.page.accountbook.model.AccountBookModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.billconduct.dialog.BillRecordDownloadDialog
import com.solnevik.lovinlife.page.imprint.dialog.CommonTipsDialog
import com.solnevik.lovinlife.page.imprint.dialog.DatePickerDialog
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.utils.absDaysBetween
import com.solnevik.lovinlife.utils.formatDate
import java.util.Calendar

class ExportBillActivity : BaseActivity<ActivityBillExportBinding>() {

    /**
     * Null when no book is current and none has been picked yet; in that case confirm shows the
     * toast asking the user to choose a book.
     */
    private var selectedAccountBook: AccountBookModel? = null
    /**
     * Holds the time of day as well as the date, and the start date is cloned from it. For
     * example, an end of 10 March 2024 gives a start of 10 March 2023 at the same time.
     */
    private var endCalendar = Calendar.getInstance()

    // Defaults to one year before the end date
    private var startCalendar = (endCalendar.clone() as Calendar).apply {
        set(Calendar.YEAR, get(Calendar.YEAR) - 1)
    }

    override fun createBinding(): ActivityBillExportBinding {
        return ActivityBillExportBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        selectedAccountBook = AccountBookManager.instance.currentAccountBook
        binding.tvAccountBook.text = selectedAccountBook?.title

        binding.apply {
            tvStartTime.text = startCalendar.formatDate("yyyy年MM月dd日")
            tvEndTime.text = endCalendar.formatDate("yyyy年MM月dd日")

            tvAccountBook.clickWithEffect {
                AccountBookListDialog(getContext()).showWithListener {
                    selectedAccountBook = it
                    tvAccountBook.text = selectedAccountBook?.title
                }
            }

            // The start picker cannot go past the current end date. If end is moved later, the
            // start date is not adjusted.
            tvStartTime.clickWithEffect {
                DatePickerDialog(getContext())
                    .setDefaultCalendar(startCalendar)
                    .setMaxCalendar(endCalendar)
                    .setShowWeek(true)
                    .setListeners({
                        // Stores a copy rather than the picker's own Calendar object, so the field
                        // does not share an instance with the dialog.
                        startCalendar = it.clone() as Calendar
                        tvStartTime.text = startCalendar.formatDate("yyyy年MM月dd日")
                    }, {

                    })
                    .show()
            }

            // The end picker is capped at the present moment, so the export cannot reach past
            // today.
            tvEndTime.clickWithEffect {
                DatePickerDialog(getContext())
                    .setDefaultCalendar(endCalendar)
                    .setMaxCalendar(Calendar.getInstance())
                    .setShowWeek(true)
                    .setListeners({
                        endCalendar = it.clone() as Calendar
                        tvEndTime.text = endCalendar.formatDate("yyyy年MM月dd日")
                    }, {

                    })
                    .show()
            }

            btnConfirm.clickWithEffect {
                if (!AccountManager.isVip) {
                    val builder = CommonTipsDialog.CommonTipsDialogBuilder(getContext())
                        .setContent("此为 VIP 专属权益，开通VIP 还可享受多种高达数十项专属权益")
                        .configureNegative(showNegative = false)
                        .configurePositive("去查看") {
                            VipCenterActivity.startVipCenter(getContext(),posId = "ExportBill")
                        }
                    builder.dialog.show()
                } else {
                    selectedAccountBook?.apply {
                        // The day count is absolute, so a span up to the same date a year later
                        // passes (365 days, or 366 across a 29 February) and a longer one is
                        // rejected.
                        if(endCalendar.absDaysBetween(startCalendar) > (startCalendar.clone() as Calendar).apply { add(Calendar.YEAR, 1) }.absDaysBetween(startCalendar)){
                            "单次导出周期不可超过一年".showToast()
                            // Leaves only the apply block. Since apply still returns the non-null
                            // book, the elvis toast below does not also fire.
                            return@apply
                        }
                        // Hands over the current Calendar objects themselves, not copies.
                        BillRecordDownloadDialog(getContext()).setAccountBook(this).setStartDate(startCalendar).setEndDate(endCalendar).showDialog()
                    }?: "请选择需要导出的账本".showToast()
                }
            }
        }
    }
}
