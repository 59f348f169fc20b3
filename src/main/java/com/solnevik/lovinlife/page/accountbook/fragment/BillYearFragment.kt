/*
 * Shows one year of bookkeeping data as a list of monthly summaries, with expense, earnings and
 * balance totals and two proportional progress bars. Changes to the host's page name, the selected
 * account book and the record database each mark a reload as pending; the base class then allows
 * the load only while the fragment is resumed. The query runs on the IO dispatcher, and the list
 * and totals are updated on the main thread. Tapping a month that has data tells the host activity
 * to show that month and switches its pager to the first page.
 */
package com.solnevik.lovinlife.page.accountbook.fragment

import androidx.constraintlayout.widget.ConstraintSet
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.relativeSize
import androidx.core.view.updatePadding
import com.solnevik.core.utils.ext.showToast
import com.solnevik.core.utils.ext.textString
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.FragmentAccountBookBillBinding
import com.solnevik.lovinlife.page.accountbook.BillDetailsHomeActivity
import com.solnevik.lovinlife.page.accountbook.adapter.BillRecordMonthAdapter
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.model.BillRecordMonth
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.utils.fromMillis
import com.solnevik.thinkingdata.TDAnalyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import formatter.format
import java.util.Calendar

class BillYearFragment : BillBaseFragment<FragmentAccountBookBillBinding>() {
    companion object {
        fun newInstance(): BillYearFragment {
            val fragment = BillYearFragment()
            fragment.arguments = null
            return fragment
        }
    }

    private val adapter by lazy {
        BillRecordMonthAdapter()
    }

    /**
     * The cast throws if the fragment is hosted by any other activity.
     */
    private val hostActivity by lazy {
        activity as BillDetailsHomeActivity
    }

    override fun initView() {
        super.initView()
        // Keeps the bottom content clear of the navigation bar plus a further 100dp.
        binding.llBottom.setPadding(
            0, 0, 0, navigationBarHeight + 100.dpToPxInt()
        )
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.adapter = adapter
        // A month whose expenses and earnings are both zero or below shows a toast instead of
        // navigating.
        adapter.setItemListener { v, position, item ->
            if (item.expenses <= 0 && item.earnings <= 0) {
                "对应月份无任何记账数据".showToast()
            } else {
                hostActivity.showPage("year_bills", fromMillis(item.date))
                hostActivity.binding.viewPager.setCurrentItem(0, true)
            }
        }
    }

    /**
     * If the fragment is not resumed, buildData returns without loading and pendingLoad stays
     * true, so onResume performs the load later.
     */
    private fun onYearChanged(it: String?) {
        pendingLoad = true
        buildData()
    }

    private fun onAccountChanged(it: Boolean?) {
        pendingLoad = true
        buildData()
    }

    private fun onRecordsChanged(it: Boolean?) {
        pendingLoad = true
        buildData()
    }

    override fun observeLoginState() {
        super.observeLoginState()
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed.
        hostActivity.pageName.observe(viewLifecycleOwner, ::onYearChanged)
        AccountBookManager.getInstance().accountBookSelected.observe(viewLifecycleOwner, ::onAccountChanged)
        BillRecordDBManager.getInstance().dataChanged.observe(viewLifecycleOwner, ::onRecordsChanged)
    }

    private var loadJob: Job? = null

    /**
     * A true result from the base means the fragment is hidden or nothing is pending, so no query
     * runs.
     */
    override fun buildData(): Boolean {
        if (super.buildData()) return true
        // An unfinished earlier load is cancelled; withContext checks for cancellation, so a
        // cancelled load does not post its result to the views.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            // The year comes from the host's shared calendar, and the account code is null when no
            // account book is selected.
            val year = hostActivity.calendar[Calendar.YEAR]
            val result: List<BillRecordMonth> =
                BillRecordDBManager.getInstance().getYearMonthSummaries(
                    year,
                    AccountBookManager.getInstance().currentAccountBook?.code
                )
            withContext(Dispatchers.Main) {
                adapter.setItems(result)
                binding.run {
                    // totals[0] is used as expenses and totals[1] as earnings, e.g. 300 and 1000
                    // give a balance of 700 and both bars a max of 1300, with progress 300 and
                    // 1000; toInt drops any fractions.
                    val totals = adapter.getTotals()
                    tvExpenses.text = totals[0].format()
                    tvEarnings.text = totals[1].format()
                    val balanceStr = (totals[1] - totals[0]).format()
                    tvBalance.text = balanceStr.relativeSize(balanceStr.length..balanceStr.length, 0.7f)
                    progressExpenses.max = (totals[0] + totals[1]).toInt()
                    progressExpenses.progress = totals[0].toInt()
                    progressEarnings.max = (totals[0] + totals[1]).toInt()
                    progressEarnings.progress = totals[1].toInt()
                    // 进度条终点对齐到较长的金额文本左侧
                    tvExpenses.post {
                        // Both bars are tied to the same text view so they end at one point, and a
                        // tie in length uses the earnings text.
                        if (tvExpenses.textString().length > tvEarnings.textString().length) {
                            ConstraintSet().apply {
                                clone(ctlProgress)
                                connect(R.id.progress_expenses, ConstraintSet.END, R.id.tv_expenses, ConstraintSet.START)
                                connect(R.id.progress_earnings, ConstraintSet.END, R.id.tv_expenses, ConstraintSet.START)
                                applyTo(ctlProgress)
                            }
                        } else {
                            ConstraintSet().apply {
                                clone(ctlProgress)
                                connect(R.id.progress_expenses, ConstraintSet.END, R.id.tv_earnings, ConstraintSet.START)
                                connect(R.id.progress_earnings, ConstraintSet.END, R.id.tv_earnings, ConstraintSet.START)
                                applyTo(ctlProgress)
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    override fun createBinding(): FragmentAccountBookBillBinding {
        return FragmentAccountBookBillBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        // super.onResume runs first, so the load gate is handled before the screen-launch event is
        // tracked once.
        TDAnalyticsManager.trackUILaunchOnce("账单界面")
    }
}
