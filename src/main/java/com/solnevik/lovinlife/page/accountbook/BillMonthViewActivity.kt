/*
 * Shows one month of bills for the current account book: a calendar, the month's budget area and
 * the records of the checked day. The `calendar` field holds the shown month. `refreshView` pushes
 * it to the header and the calendar view, rebinds the budget, and reloads the checked day's
 * records. `bindBudgetData` reads the month's budget and summary on the IO dispatcher, then
 * attaches the two budget click handlers, which hold those results. `observeData` runs
 * `refreshView` again when the account book is chosen or the records change, and rebinds only the
 * budget when a budget is saved.
 */
package com.solnevik.lovinlife.page.accountbook

import android.content.Intent
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.setMargins
import com.solnevik.lovinlife.databinding.ActivityAccountBookMonthBinding
import com.solnevik.lovinlife.page.accountbook.adapter.billdetails.BillRecordItemAdapter
import com.solnevik.lovinlife.page.accountbook.db.BillMonthsDBManager
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.dialog.BillMoreMenuDialog
import com.solnevik.lovinlife.page.accountbook.model.BillMonthModel
import com.solnevik.lovinlife.page.accountbook.model.BillRecordMonth
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.accountbook.vm.BillRecordViewModel
import com.solnevik.lovinlife.page.imprint.dialog.DatePickerDialog
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillMonthViewActivity : BaseActivity<ActivityAccountBookMonthBinding>() {

    /**
     * Day records come back asynchronously through `records`, which `observeData` feeds into the
     * adapter.
     */
    private val viewModel by viewModels<BillRecordViewModel>()
    /**
     * Holds the latest budget load so that a newer month cancels the older one and an earlier
     * month's handlers cannot land after a later month's.
     */
    private var budgetJob: Job? = null
    private val adapter: BillRecordItemAdapter by lazy {
        BillRecordItemAdapter()
    }
    /**
     * Starts at the month the manager holds, or at the current time when that is null. Only the
     * date picker replaces it, through `updateCalendar`.
     */
    private var calendar = AccountBookManager.instance.currentCalendar.value ?: Calendar.getInstance()
    override fun createBinding(): ActivityAccountBookMonthBinding =
        ActivityAccountBookMonthBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        TDAnalyticsManager.trackUILaunch("月历界面")

        // Bottom margin becomes the existing margin plus navigationBarHeight; layout params without margins
        // count as 0.
        binding.btnAdd.setMargins(bottom = binding.btnAdd.layoutParams.let {
            when (it) {
                is ViewGroup.MarginLayoutParams -> it.bottomMargin
                else -> 0
            }
        } + navigationBarHeight)

        binding.recyclerView.layoutManager = LinearLayoutManager(getContext())
        binding.recyclerView.addItemDecoration(BillRecordItemAdapter.ItemOffsetDecoration())
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(binding.emptyView)

        //选择日期
        binding.calendarView.onDayChecked = {
            viewModel.loadBillRecordsByDay(it)
        }

        // Paging to another month rebinds the budget and header for that page's month, while the
        // `calendar` field stays as it was.
        binding.calendarView.onPageSelected = {
            bindBudgetData(it)
        }

        //添加
        binding.btnAdd.clickWithTrigger {
            AddBillRecordActivity.start(getContext(), "月历页")
        }

        //账本点击
        binding.tvAccountBookCurr.clickWithTrigger {
            startActivity(Intent(this, AccountBookListActivity::class.java))
        }

        //选择时间
        binding.tvMonthCurr.clickWithTrigger {
            // Choices run from 2000-01-01 up to now, and the picker opens on the shown month. A
            // pick goes through `updateCalendar`, which refreshes the whole screen.
            DatePickerDialog(getContext())
                .setDisplayType(intArrayOf(0, 1))
                .setMaxCalendar(Calendar.getInstance())
                .setDefaultCalendar(calendar)
                .setMinCalendar(DateUtils.parse("2000-01-01", "yyyy-MM-dd"))
                .setOnSelectListener { updateCalendar(it) }
                .show()
        }

        //更多
        binding.btnMore.clickWithTrigger {
            // The empty lambda means a chosen menu entry triggers nothing in this screen.
            BillMoreMenuDialog(getContext()).show(it) {}
        }
    }

    private fun updateCalendar(value: Calendar) {
        calendar = value
        refreshView()
    }

    /**
     * The title is null, and so shows empty, when the manager has no current account book.
     */
    private fun refreshView() {
        binding.tvAccountBookCurr.text = AccountBookManager.instance.currentAccountBook?.title
        binding.tvMonthCurr.text = DateUtils.format(calendar, "yyyy/MM")
        // Runs before checkedDay is read, so the day records follow the newly chosen month.
        binding.calendarView.setChooseCalendar(calendar)
        bindBudgetData(calendar)
        viewModel.loadBillRecordsByDay(binding.calendarView.checkedDay)
    }


    /**
     * Rebinds the budget area for the given month. The header is set at once, but the click
     * handlers change only after both IO reads finish, so until then the previous month's handlers
     * stay attached.
     */
    internal fun bindBudgetData(calendar: Calendar) {
        binding.tvMonthCurr.text = DateUtils.format(calendar, "yyyy/MM")
        budgetJob?.cancel()
        budgetJob = lifecycleScope.launch(Dispatchers.Main) {
            // Boxes shared with the click handlers, which read `element` at click time, not at
            // bind time.
            var currMonthData: Ref.ObjectRef<BillRecordMonth> = Ref.ObjectRef()
            var budget: Ref.ObjectRef<BillMonthModel?> = Ref.ObjectRef()
            // The lookup key is the month formatted as yyyy-MM. The result is null when no budget
            // row matches.
            budget.element = withContext(Dispatchers.IO) {
                BillMonthsDBManager.getInstance().findBillMonth(DateUtils.formatDate(calendar, "yyyy-MM"))
            }

            withContext(Dispatchers.IO) { BillRecordDBManager.getInstance().getMonthSummary(calendar) }.let {
                currMonthData.element = it
                // The activity and calendar are passed in so a saved budget can call
                // `bindBudgetData` again for this same month.
                binding.btnSetBudget.clickWithTrigger {
                    BudgetSettingClick(currMonthData, this@BillMonthViewActivity, calendar).invoke(it)
                }
                binding.llBudget.clickWithTrigger {
                    BudgetDetailClick(budget, currMonthData).invoke(it)
                }
            }
        }


    }

    override fun observeData() {
        super.observeData()
        // only keeps the source active
        viewModel.statusLiveData.observe(this) {
        }
        // Switching account book changes the title, budget and records, so the whole screen is
        // redrawn.
        AccountBookManager.instance.accountBookSelected.observe(this){
            refreshView()
        }
        BillRecordDBManager.instance.dataChanged.observe(this) {
            refreshView()
        }
        // Only the budget area depends on the budget, so the day list is left alone.
        AccountBookManager.instance.budgetUpdated.observe(this){
            bindBudgetData(calendar)
        }
        viewModel.records.observe(this) {
            adapter.setItems(it)
        }
    }
}
