/*
 * Shows a yearly bill summary for the current account book as a list of month rows, with expense,
 * earning and balance totals and two proportional progress bars. The year starts from
 * AccountBookManager's shared calendar and can be changed with a year-only date picker. Changing
 * the year, switching account book or changing bill records all go through initData, which
 * refreshes the header labels and calls loadData. loadData queries month summaries off the main
 * thread and then fills the adapter and the totals on the main thread. Tapping a month publishes
 * its calendar on an event bus and opens the month statistics screen.
 */
package com.solnevik.lovinlife.page.accountbook

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.dp
import com.solnevik.core.utils.ext.clickWithTrigger
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import com.solnevik.core.utils.ext.relativeSize
import com.solnevik.core.utils.ext.setMargins
import com.solnevik.core.utils.ext.textString
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityBillYearBinding
import com.solnevik.lovinlife.page.accountbook.adapter.BillRecordMonthAdapter
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.imprint.dialog.DatePickerDialog
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import formatter.format
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 年度账单
 */
class BillYearActivity : BaseActivity<ActivityBillYearBinding>() {

    /**
     * Seeded from the shared calendar's current value, falling back to the present moment when
     * that value is null; only the YEAR field is read when loading.
     */
    private var selectedCalendar: Calendar = AccountBookManager.instance.currentCalendar.value ?: Calendar.getInstance()
    private val adapter: BillRecordMonthAdapter by lazy { BillRecordMonthAdapter() }

    override fun createBinding(): ActivityBillYearBinding {
        return ActivityBillYearBinding.inflate(layoutInflater)
    }

    /**
     * Re-entered on every refresh trigger, so the labels and the list always follow
     * selectedCalendar and the current account book.
     */
    override fun initData() {
        super.initData()
        binding.tvAccountBookCurr.text = AccountBookManager.instance.currentAccountBook?.title
        binding.tvMonthCurr.text = DateUtils.format(selectedCalendar,"yyyy年")
        loadData()
    }

    override fun initView() {
        super.initView()

        TDAnalyticsManager.trackUILaunch("年度账单")

        // Keeps the bottom bar clear of the navigation bar plus 100dp.
        binding.llBottom.setMargins(0, 0, 0, navigationBarHeight + 100.dp)

        binding.rvContent.layoutManager = LinearLayoutManager(getContext())
        binding.rvContent.adapter = adapter

        //当前账本
        binding.tvAccountBookCurr.clickWithTrigger {
            startActivity(Intent(this@BillYearActivity, AccountBookListActivity::class.java))
        }

        //当前月份
        binding.tvMonthCurr.clickWithTrigger {
            // Selection is limited to 2000-01-01 up to the present moment.
            DatePickerDialog(getContext())
                .setDisplayType(intArrayOf(0))
                .setMaxCalendar(Calendar.getInstance())
                .setDefaultCalendar(selectedCalendar)
                .setMinCalendar(DateUtils.parse("2000-01-01", "yyyy-MM-dd"))
                .setOnSelectListener {
                    // The copy keeps selectedCalendar independent of the instance handed to the
                    // listener.
                    selectedCalendar = it.clone() as Calendar
                    initData()
                }.show()
        }

        //列表item点击
        adapter.setItemListener { view, position, item ->
            LiveEventBus.get<Calendar>("bill_current_calendar").post(DateUtils.toCalendar(item.date))
            // The month is passed both through the event bus post above and as the "date" extra.
            startActivity(Intent(this@BillYearActivity, BillStatisticsActivity::class.java).apply {
                putExtra("date", item.date)
            })
        }
    }

    override fun observeData() {
        super.observeData()
        // Any account book selection re-queries the totals for the same year.
        AccountBookManager.instance.accountBookSelected.observe(this) {
            //账本类型发生变化
            initData()
        }
        // Record edits anywhere trigger the same full reload.
        BillRecordDBManager.instance.dataChanged.observe(this){
            initData()
        }
    }

    /**
     * Holds the latest load so a new request can cancel the previous one and a stale year cannot
     * overwrite newer results.
     */
    private var loadJob: Job? = null

    private fun loadData() {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            val year = selectedCalendar.get(Calendar.YEAR)
            // A null account book code is passed through unchanged.
            val appBooks = BillRecordDBManager.instance.getYearMonthSummaries(year, AccountBookManager.instance.currentAccountBook?.code)
            withContext(Dispatchers.Main) {
                adapter.setItems(appBooks)
                // Index 0 holds expenses and index 1 holds earnings, as the labels below use them.
                val billRecordSum = adapter.getTotals()
                binding.tvExpenses.text = billRecordSum[0].format()
                binding.tvEarnings.text = billRecordSum[1].format()
                // Balance is earnings minus expenses, so 500 earned and 800 spent shows -300.
                val balance = (billRecordSum[1] - billRecordSum[0]).format().toString()
                binding.tvBalance.text = balance.relativeSize(IntRange(balance.length, balance.length), 0.7f)

                //进度
                binding.progressExpenses.max = (billRecordSum[1] + billRecordSum[0]).toInt()
                binding.progressExpenses.progress = billRecordSum[0].toInt()

                binding.progressEarnings.max = (billRecordSum[1] + billRecordSum[0]).toInt()
                binding.progressEarnings.progress = billRecordSum[1].toInt()

                // Anchor the progress bars to whichever amount text is wider
                binding.tvExpenses.post {
                    // Posting makes this run after the new texts are applied. It compares
                    // character counts: "1234.00" (7) against "56.00" (5) anchors both bars to the
                    // expenses text. A tie goes to the earnings text.
                    if (binding.tvExpenses.textString().length > binding.tvEarnings.textString().length) {
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(binding.ctlProgress)
                        constraintSet.connect(R.id.progress_expenses, ConstraintSet.END, R.id.tv_expenses, ConstraintSet.START)
                        constraintSet.connect(R.id.progress_earnings, ConstraintSet.END, R.id.tv_expenses, ConstraintSet.START)
                        constraintSet.applyTo(binding.ctlProgress)
                    } else {
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(binding.ctlProgress)
                        constraintSet.connect(R.id.progress_expenses, ConstraintSet.END, R.id.tv_earnings, ConstraintSet.START)
                        constraintSet.connect(R.id.progress_earnings, ConstraintSet.END, R.id.tv_earnings, ConstraintSet.START)
                        constraintSet.applyTo(binding.ctlProgress)
                    }
                }
            }
        }
    }
}
