/*
 * Shows one month's statistics for either expenses (type 0) or income (any other type) inside the
 * host activity. It shows the current balance against the previous month, expense and income
 * progress bars, a pie chart of the top categories, and two top-ten ranking lists. initView wires
 * the lists and the "see all" buttons, which pass the type and the host calendar's time to the
 * detail pages. observeLoginState subscribes to filter, account-book and record changes. Each
 * change sets pendingLoad and calls buildData, which cancels any running load, queries the
 * database on the IO dispatcher and fills the views on the main thread.
 */
package com.solnevik.lovinlife.page.accountbook.fragment.statistics

import android.content.Intent
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.solnevik.core.utils.ext.relativeSize
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.gone
import androidx.core.view.updatePadding
import com.solnevik.core.utils.ext.textString
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.FragmentBillStatisticsBinding
import com.solnevik.lovinlife.page.accountbook.BillDetailsHomeActivity
import com.solnevik.lovinlife.page.accountbook.BillRecordDetailActivity
import com.solnevik.lovinlife.page.accountbook.RankAmountDetailsActivity
import com.solnevik.lovinlife.page.accountbook.RankCateGoryDetailsActivity
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.fragment.BillBaseFragment
import com.solnevik.lovinlife.page.accountbook.model.BillRankCategory
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.accountbook.widget.PieChartLabelRenderer
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.lovinlife.utils.FontUtils
import formatter.AmountFormatter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.accountbook.ranking.BillRankAmountAdapter
import app.accountbook.ranking.BillRankCategoryAdapter

class BillStatisticsFragment : BillBaseFragment<FragmentBillStatisticsBinding>() {

    companion object {

        // 创建实例并传参
        fun newInstance(type: Int): BillStatisticsFragment {
            val fragment = BillStatisticsFragment()
            // The type is stored under the key "type", which the lazy type property reads back.
            val args = bundleOf().apply {
                putInt("type", type)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private val amountAdapter: BillRankAmountAdapter by lazy {
        BillRankAmountAdapter()
    }

    private val categoryAdapter: BillRankCategoryAdapter by lazy {
        BillRankCategoryAdapter()
    }

    /**
     * The cast throws if the fragment is hosted by any other activity. The fragment relies on that
     * activity's calendar and pageName, so this must first be read after the fragment is attached.
     */
    private val activity: BillDetailsHomeActivity by lazy {
        getActivity() as BillDetailsHomeActivity
    }

    /**
     * Type 0 selects expense labels, and every other value selects income labels. A missing
     * argument also yields 0.
     */
    private val type: Int by lazy {
        arguments?.getInt("type") ?: 0    // 默认值 0
    }
    override fun createBinding(): FragmentBillStatisticsBinding {
        return FragmentBillStatisticsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // The bottom padding is the navigation bar height plus 100dp, converted to pixels.
        binding.llBottom.setPadding(
            0, 0, 0, navigationBarHeight + dpToPxInt(100)
        )
        binding.rvCategory.layoutManager = LinearLayoutManager(context)
        binding.rvCategory.adapter = categoryAdapter
        binding.rvAmount.layoutManager = LinearLayoutManager(context)
        binding.rvAmount.adapter = amountAdapter
        if (type == 0) {
            binding.tvCategoryText.text = "支出类目排行"
            binding.tvAmountText.text = "支出明细排行"
        } else {
            binding.tvCategoryText.text = "收入类目排行"
            binding.tvAmountText.text = "收入明细排行"
        }
        amountAdapter.setEmptyView(binding.emptyAmount)
        categoryAdapter.setEmptyView(binding.emptyCategory)
        // Both buttons send the same type and calendar time, so the detail pages cover the month
        // and direction shown here.
        binding.btnAmountAll.clickWithTrigger {
            val intent = Intent(requireActivity(), RankAmountDetailsActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("time", activity.calendar.timeInMillis)
            requireActivity().startActivity(intent)
        }
        binding.btnCategoryAll.clickWithTrigger {
            val intent = Intent(requireActivity(), RankCateGoryDetailsActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("time", activity.calendar.timeInMillis)
            requireActivity().startActivity(intent)
        }
        // Tapping an amount-ranking row opens that record's detail page by its billId.
        amountAdapter.setItemListener { _, _, data ->
            BillRecordDetailActivity.start(requireContext(), data.billId)
        }
    }

    override fun observeLoginState() {
        super.observeLoginState()
        // All three sources trigger the same reload path, so any change refreshes every section of
        // the page.
        activity.pageName.observe(viewLifecycleOwner) { onFilterChanged(it) }
        AccountBookManager.getInstance().accountBookSelected.observe(viewLifecycleOwner) { onAccountChanged(it) }
        BillRecordDBManager.getInstance().dataChanged.observe(viewLifecycleOwner) { onRecordChanged(it) }
    }

    /**
     * Holds the running load so a newer buildData can cancel it before it overwrites the views
     * with stale results.
     */
    private var loadJob: Job? = null

    /**
     * When the base implementation returns true, no query runs. Otherwise a load is started, and
     * the shown code always returns true.
     */
    override fun buildData(): Boolean {
        if (super.buildData()) {
            return true
        }
        loadJob?.cancel()
        // Launched in lifecycleScope, so the job is cancelled with the fragment's lifecycle. The
        // database calls stay off the main thread.
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            val dbManager = BillRecordDBManager.getInstance()
            val currMonthData = dbManager.getMonthSummary(activity.calendar)
            // Cloning keeps the activity's calendar unchanged. A lenient Calendar rolls month 0
            // minus one to month 11 of the previous year.
            val lastMonthCalendar = activity.calendar.clone() as Calendar
            lastMonthCalendar.set(Calendar.MONTH, lastMonthCalendar.get(Calendar.MONTH) - 1)
            val lastMonthData = dbManager.getMonthSummary(lastMonthCalendar)
            // Both rankings are capped at 10 entries for the current month and type. The pie chart
            // and the "see all" rules below depend on this cap.
            val categoryRankList = dbManager.getTopCategoryTotals(
                calendar = activity.calendar,
                type = type,
                limit = 10
            )
            val amountRankList = dbManager.getTopBillAmounts(
                calendar = activity.calendar,
                type = type,
                limit = 10
            )
            // Every view update happens on the main thread once all four queries have finished.
            withContext(Dispatchers.Main) {
                updatePieChart(categoryRankList)
                // Calendar.MONTH is zero-based, so MONTH 4 gives "5月结余". The range
                // length-3..length then covers the three-character suffix, which is drawn at 0.6
                // size.
                val text = (DateUtils.fromMillis(currMonthData.date).get(Calendar.MONTH) + 1).toString() + "月结余"
                binding.tvMonth.text = text.relativeSize(text.length - 3..text.length, 0.6f)
                // The previous-month row is hidden only when both its expenses and its earnings
                // are zero or below.
                binding.llLastMonth.visibility =
                    if (lastMonthData.expenses <= 0.0 && lastMonthData.earnings <= 0.0) View.GONE else View.VISIBLE
                val lastBalance = AmountFormatter.format(lastMonthData.balance).toString()
                binding.tvLastMonthBalance.text =
                    lastBalance.relativeSize(lastBalance.length..lastBalance.length, 0.6f)
                val balance = AmountFormatter.format(currMonthData.balance).toString()
                binding.tvBalance.text =
                    balance.relativeSize(balance.length..balance.length, 0.6f)
                binding.tvExpenses.text = AmountFormatter.format(currMonthData.expenses)
                binding.tvEarnings.text = AmountFormatter.format(currMonthData.earnings)
                // 更新收支进度
                binding.progressExpenses.max =
                    (currMonthData.expenses + currMonthData.earnings).toInt()
                binding.progressExpenses.progress = currMonthData.expenses.toInt()
                binding.progressEarnings.max = binding.progressExpenses.max
                binding.progressEarnings.progress = currMonthData.earnings.toInt()
                // Category bars are scaled against the month's full total for the displayed type,
                // not against the top category.
                categoryAdapter.setMaxValue(
                    if (type == 0) currMonthData.expenses else currMonthData.earnings)
                categoryAdapter.setDisplayMode(type)
                // At most three categories are listed here, and the "see all" button appears only
                // when there are more. A null list counts as size 0.
                if ((categoryRankList?.size ?: 0) <= 3) {
                    binding.btnCategoryAll.gone()
                    categoryAdapter.setItems(categoryRankList)
                } else {
                    categoryAdapter.setItems(categoryRankList?.subList(0, 3))
                    binding.btnCategoryAll.visible()
                }
                amountAdapter.setItems(amountRankList)
                // The button is shown only when the list reached the query cap of 10, because
                // fewer items means the whole ranking is already visible.
                if (amountAdapter.itemCount < 10) {
                    binding.btnAmountAll.gone()
                } else {
                    binding.btnAmountAll.visible()
                }
                // Runs after the new texts are set. Both progress bars end at the start of
                // whichever amount text has more characters, so the two bars keep equal widths.
                // Ties go to the earnings text.
                binding.tvExpenses.post {
                    if (binding.tvExpenses.textString().length > binding.tvEarnings.textString().length) {
                        ConstraintSet().apply {
                            clone(binding.ctlProgress)
                            connect(
                                R.id.progress_expenses,
                                ConstraintSet.END,
                                R.id.tv_expenses,
                                ConstraintSet.START
                            )
                            connect(
                                R.id.progress_earnings,
                                ConstraintSet.END,
                                R.id.tv_expenses,
                                ConstraintSet.START
                            )
                            applyTo(binding.ctlProgress)
                        }
                    } else {
                        ConstraintSet().apply {
                            clone(binding.ctlProgress)
                            connect(
                                R.id.progress_expenses,
                                ConstraintSet.END,
                                R.id.tv_earnings,
                                ConstraintSet.START
                            )
                            connect(
                                R.id.progress_earnings,
                                ConstraintSet.END,
                                R.id.tv_earnings,
                                ConstraintSet.START
                            )
                            applyTo(binding.ctlProgress)
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * A null or empty list shows the empty placeholder instead of the chart and returns early.
     */
    private fun updatePieChart(list: List<BillRankCategory>?) {
        if (list.isNullOrEmpty()) {
            binding.emptyChart.visible()
            binding.pieChart.gone()
            return
        } else {
            binding.emptyChart.gone()
            binding.pieChart.visible()
        }
        // Ten colours match the category query's limit of 10. They are reused as value-text
        // colours, so each label takes the same list colour as its slice.
        val colors = mutableListOf<Int>()
        colors.add(Color.parseColor("#9896F9"))
        colors.add(Color.parseColor("#FE93F5"))
        colors.add(Color.parseColor("#FFD57C"))
        colors.add(Color.parseColor("#FFA658"))
        colors.add(Color.parseColor("#C0E076"))
        colors.add(Color.parseColor("#FD8080"))
        colors.add(Color.parseColor("#99E9DF"))
        colors.add(Color.parseColor("#FFBABA"))
        colors.add(Color.parseColor("#D5D4F7"))
        colors.add(Color.parseColor("#84BDE4"))
        val entries = mutableListOf<PieEntry>()
        // Each slice is its category's percentage of the listed total. For example, values 60, 30
        // and 10 sum to 100 and give slices 60.0, 30.0 and 10.0.
        val sum = list!!.sumOf { it.value }
        list.forEach {
            entries.add(
                PieEntry((it.value / sum * 100).toFloat(), it.category?.name ?: "")
            )
        }
        val dataSet = PieDataSet(entries, "label")
        //饼图颜色
        dataSet.setColors(colors)
        // value位置 ，在饼图里面、饼图外面、 对齐、线性
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
        // A 1dp gap between slices, converted to pixels. The next settings let the chart drop that
        // gap automatically and vary the length of each value line.
        dataSet.setSliceSpace(dpToPxInt(1).toFloat())
        dataSet.setValueLineVariableLength(true)
        dataSet.setAutomaticallyDisableSliceSpacing(true)
        // 创建饼图数据
        val data = PieData(dataSet)
        data.setDrawValues(true)
        data.setValueFormatter(PieValueFormatter())
        data.setValueTextSize(11f)
        data.setValueTypeface(FontUtils.getFontTypeface(context))
        data.setValueTextColors(colors)
        // The custom renderer replaces the chart's default one and is built from the chart's own
        // animator and viewport handler.
        binding.pieChart.renderer = PieChartLabelRenderer(
            binding.pieChart,
            binding.pieChart.animator,
            binding.pieChart.viewPortHandler
        )
        // 获取图表
        val pieChart = binding.pieChart
        // The legend, description, entry labels and centre text are all turned off, so the
        // outside-slice value labels are the only text on the chart.
        pieChart.description = Description().apply { this.isEnabled = false }
        pieChart.setTransparentCircleRadius(0f)
        pieChart.legend.isEnabled = false
        pieChart.rotationAngle = -15f;
        pieChart.legend.setWordWrapEnabled(true)
        // 设置饼图边距
        pieChart.setExtraOffsets(30f, 30f, 30f, 30f)
        // 启用饼图的旋转效果
        pieChart.isRotationEnabled = true
        //是否点击
        pieChart.isHighlightPerTapEnabled = true
        // 设置动画
        pieChart.animateY(1400, Easing.EaseInOutQuad)
        pieChart.setDrawEntryLabels(false)
        pieChart.setDrawCenterText(false)
        // Each slice is drawn at least 8 degrees wide, so small categories stay visible.
        pieChart.setMinAngleForSlices(8f)

        // The data is attached only after all styling is set, and then the chart is redrawn.
        pieChart.data = data
        // 刷新图表
        pieChart.postInvalidate()

    }

    /**
     * Builds each outside-slice label from the entry's category name and its percentage.
     */
    class PieValueFormatter : ValueFormatter() {
        override fun getPieLabel(value: Float, pieEntry: PieEntry?): String {
            val df = DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.ROOT))
            val str = df.format(value)
            val sv = AmountFormatter.format(str.toDouble())
            // A null entry produces the text "null" in place of the category name.
            return "${pieEntry?.label} $sv%"
        }
    }

    /**
     * All three handlers ignore their argument. Each marks a load as pending and reloads through
     * buildData.
     */
    private fun onFilterChanged(filter: String?) {
        pendingLoad = true
        buildData()
    }

    private fun onAccountChanged(changed: Boolean?) {
        pendingLoad = true
        buildData()
    }

    private fun onRecordChanged(changed: Boolean?) {
        pendingLoad = true
        buildData()
    }

}
