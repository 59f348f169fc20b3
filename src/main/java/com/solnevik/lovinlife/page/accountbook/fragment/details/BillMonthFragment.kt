/*
 * Shows one month of bills: a calendar, the records for the checked day and a budget panel for the
 * month. Loads are started by observers: the activity's page name changing away from
 * "details_month", a new account book, or changed bill records. A budget update redraws only the
 * panel. buildData moves the calendar to the activity's date, draws the budget and asks the view
 * model for the checked day's records, which come back through viewModel.records into the adapter.
 * bindBudgetData reads the database on a background dispatcher, then updates views and click
 * handlers on the main thread.
 */
package com.solnevik.lovinlife.page.accountbook.fragment.details

import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnevik.core.LoadState
import com.solnevik.core.utils.ext.foregroundColor
import com.solnevik.core.utils.ext.clickWithEffect
import com.solnevik.core.utils.ext.hide
import com.solnevik.core.utils.ext.show
import com.solnevik.lovinlife.databinding.FragmentBillDetailsMonthBinding
import com.solnevik.lovinlife.page.accountbook.BillDetailsHomeActivity
import com.solnevik.lovinlife.page.accountbook.EditMonthBudgetActivity
import com.solnevik.lovinlife.page.accountbook.adapter.billdetails.BillRecordItemAdapter
import com.solnevik.lovinlife.page.accountbook.db.BillMonthsDBManager
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.dialog.EditBudgetDialog
import com.solnevik.lovinlife.page.accountbook.fragment.BillBaseFragment
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.accountbook.vm.BillRecordViewModel
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import formatter.AmountFormatter

class BillMonthFragment : BillBaseFragment<FragmentBillDetailsMonthBinding>() {
    companion object BillMonthFactory {
        /**
         * Sets no arguments; the month shown comes from the hosting activity's calendar.
         */
        fun create(): BillMonthFragment {
            val fragment = BillMonthFragment()
            fragment.arguments = null
            return fragment
        }
    }

    /**
     * The host must be a BillDetailsHomeActivity, or the cast fails on first use.
     */
    private val activity: BillDetailsHomeActivity by lazy { getActivity() as BillDetailsHomeActivity }
    private val viewModel: BillRecordViewModel by viewModels()
    private val adapter: BillRecordItemAdapter by lazy { BillRecordItemAdapter() }
    override fun createBinding(): FragmentBillDetailsMonthBinding {
        return FragmentBillDetailsMonthBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.addItemDecoration(BillRecordItemAdapter.ItemOffsetDecoration())
            recyclerView.adapter = adapter
            adapter.setEmptyView(emptyView)
            // Checking a day only asks for that day's records; the list updates when
            // viewModel.records emits.
            calendarView.onDayChecked = { viewModel.loadBillRecordsByDay(it) }
            calendarView.onPageSelected = {
                if (resumed) {
                    // Reports the newly shown month to the activity under this page's name.
                    activity.showPage("details_month", it)
                    TDAnalyticsManager.track("month_change")
                    bindBudgetData(it)
                }
            }
        }
    }

    override fun observeLoginState() {
        super.observeLoginState()
        viewModel.statusLiveData.observe(viewLifecycleOwner) {
            when (it.component1()) {
                LoadState.SUCCESS -> {

                }

                LoadState.FAILED -> {

                }

                LoadState.LOADING -> {

                }

                else -> {

                }
            }
        }
        activity.pageName.observe(viewLifecycleOwner) {
            // The name of this page does nothing; any other name clears the list and reloads.
            if (it == "details_month") {
            } else {
                //改变数据
                adapter.clear()
                pendingLoad = true
                buildData()
            }
        }
        AccountBookManager.instance.accountBookSelected.observe(viewLifecycleOwner) {
            //账本变了
            adapter.clear()
            pendingLoad = true
            buildData()
        }
        // Changed records trigger a reload without clearing the list first, so the old items stay
        // until new records arrive.
        BillRecordDBManager.instance.dataChanged.observe(viewLifecycleOwner) {
            pendingLoad = true
            buildData()
        }
        // Redraws only the budget panel, for the activity's calendar rather than the calendar page
        // on screen.
        AccountBookManager.instance.budgetUpdated.observe(viewLifecycleOwner) {
            bindBudgetData(activity.calendar)
        }
        viewModel.records.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }
    }

    override fun buildData(): Boolean {
        // When the base class returns true, nothing is loaded here.
        if (super.buildData()) return true
        // Must run before checkedDay is read, so the records loaded belong to the activity's date.
        binding.calendarView.setChooseCalendar(activity.calendar)
        bindBudgetData(activity.calendar)
        viewModel.loadBillRecordsByDay(binding.calendarView.checkedDay)
        return true
    }

    private fun bindBudgetData(calendar: Calendar) {
        // Both database reads run off the main thread; views are touched only inside the
        // withContext(Main) block.
        lifecycleScope.launch(Dispatchers.Default) {
            val budget = BillMonthsDBManager.getInstance().findBillMonth(DateUtils.formatDate(calendar, "yyyy-MM"))
            val currMonthData = BillRecordDBManager.instance.getMonthSummary(calendar)
            withContext(Dispatchers.Main) {
                with(binding) {
                    // A missing budget, or one of zero or less, shows the set-budget button
                    // instead of the panel.
                    if (budget == null || budget.money <= 0) {
                        btnSetBudget.show()
                        llBudget.hide()
                    } else {
                        btnSetBudget.hide()
                        llBudget.show()
                        // For example, a budget of 3000 with 1200 spent leaves 1800.
                        val budgetLeft = budget.money - currMonthData.expenses
                        var expenseDay = "-"
                        val isCurrentMonth =
                            DateUtils.isSameMonth(
                                DateUtils.fromMillis(currMonthData.date),
                                Calendar.getInstance()
                            )
                        // The daily amount is worked out only for the current month; other months
                        // show "-".
                        if (isCurrentMonth) {
                            val today = Calendar.getInstance()
                            val dayLeft =
                                today.getActualMaximum(Calendar.DAY_OF_MONTH) - today.get(
                                    Calendar.DAY_OF_MONTH
                                )
                            // dayLeft does not count today, so on the last day it is 0 and the
                            // division uses 1. On day 20 of a 30-day month, 1800 left gives 1800 /
                            // 10 = 180.
                            val dayCount = if (dayLeft > 0) dayLeft else 1
                            val day = budgetLeft / dayCount
                            expenseDay = AmountFormatter.format(day)
                        }
                        // The range starts after the four-character prefix, so only the amount is
                        // coloured; the daily text below uses a five-character prefix.
                        val budgetHasText = "剩余预算${AmountFormatter.format(budgetLeft)}"
                        tvBudgetHas.text =
                            foregroundColor(
                                budgetHasText,
                                4..budgetHasText.length,
                                Color.parseColor("#EF924B")
                            )
                        val budgetDayText = "日均可消费$expenseDay"
                        tvBudgetDay.text =
                            foregroundColor(
                                budgetDayText,
                                5..budgetDayText.length,
                                Color.parseColor("#EF924B")
                            )
                    }
                }

                // The click handlers are set again on every bind and use this bind's currMonthData
                // and calendar.
                binding.btnSetBudget.clickWithEffect {
                    TDAnalyticsManager.trackUIClick("记账明细 — 设置预算")
                    val dialog = EditBudgetDialog(it.context)
                    // The dialog opens at 0.00 and a null result is saved as 0.00. After saving,
                    // the panel is redrawn for the same calendar.
                    dialog.showEditDialog(0.00) {
                        AccountBookManager.instance.modifyMonthBudget(
                            currMonthData.accountBookId,
                            DateUtils.formatDate(DateUtils.fromMillis(currMonthData.date), "yyyy-MM"),
                            it ?: 0.00
                        ) {
                            bindBudgetData(calendar)
                        }
                    }
                }

                binding.llBudget.clickWithEffect {
                    val intent = Intent(it.context, EditMonthBudgetActivity::class.java)
                    // budget?.date is null when the month has no budget row, and the month summary
                    // itself goes along as an extra.
                    intent.putExtra("date", budget?.date)
                    intent.putExtra("month", currMonthData)
                    it.context.startActivity(intent)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a view of the month page on every resume.
        TDAnalyticsManager.trackUILaunch("月视图")
    }
}
