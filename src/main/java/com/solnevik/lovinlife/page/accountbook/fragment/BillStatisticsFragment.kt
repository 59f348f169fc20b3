/*
 * Shows one month's bill statistics for a single bill type: the month balance, expense and earning
 * totals with two proportional progress bars, a pie chart of the top categories, and ranked lists
 * of categories and single bills. A reload can be triggered by a period change in the host
 * activity, by a change of the selected account book, or by a database change signal. Each reload
 * queries the database on the IO dispatcher and then updates every view on the main thread. The
 * host must be BillDetailsHomeActivity, because its calendar sets the month being queried.
 */
package com.solnevik.lovinlife.page.accountbook.fragment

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
import com.solnevik.core.BaseBindingFragment
import com.solnevik.core.utils.ext.relativeSize
import androidx.core.view.updatePadding
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dp
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.textString
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.FragmentBillStatisticsBinding
import com.solnevik.lovinlife.page.accountbook.BillDetailsHomeActivity
import com.solnevik.lovinlife.page.accountbook.BillRecordDetailActivity
import com.solnevik.lovinlife.page.accountbook.RankAmountDetailsActivity
import com.solnevik.lovinlife.page.accountbook.RankCateGoryDetailsActivity
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.model.BillRankCategory
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.accountbook.widget.PieChartLabelRenderer
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.lovinlife.utils.ColorUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.github.mikephil.charting.formatter.ValueFormatter
import app.accountbook.ranking.BillRankAmountAdapter
import app.accountbook.ranking.BillRankCategoryAdapter
import formatter.AmountFormatter

class BillStatisticsFragment : BaseBindingFragment<FragmentBillStatisticsBinding>() {

    /**
     * 账单类型
     */
    private val type: Int by lazy {
        // Falls back to 0 when there are no arguments, and getInt also returns 0 for a missing
        // key. Type 0 is treated as the expense side for titles and totals, and any other value as
        // the earnings side.
        arguments?.getInt("type") ?: 0
    }

    companion object {
        /**
         * Puts the type into the arguments under the "type" key, which is the key the lazy `type`
         * property reads back.
         */
        fun newInstance(type: Int): BillStatisticsFragment {
            return BillStatisticsFragment().apply {
                arguments = bundleOf()
                this.arguments?.putInt("type", type)
            }
        }

    }

    private val amountAdapter by lazy {
        BillRankAmountAdapter()
    }

    private val categoryAdapter by lazy {
        BillRankCategoryAdapter()
    }

    /**
     * Lazy, so the cast runs on first use. A host of any other class throws ClassCastException.
     */
    private val homeActivity by lazy { activity as BillDetailsHomeActivity }
    /**
     * Each of the three sources triggers a full reload. LiveData hands its latest value to a newly
     * active observer, so initData can run several times when the fragment starts.
     */
    override fun observeData() {
        super.observeData()
        homeActivity.periodLiveData.observe(this) {
            initData()
        }

        AccountBookManager.instance.accountBookSelected.observe(this) {
            initData()
        }

        BillRecordDBManager.instance.dataChanged.observe(this) {
            initData()
        }
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch(Dispatchers.IO) {
            val mBillRecordDBManager = BillRecordDBManager.instance

            // Summary for the month that the host calendar currently points at.
            val monthData = mBillRecordDBManager.getMonthSummary(homeActivity.calendar)

            // The calendar is cloned so that stepping back a month does not move the host's shared
            // calendar. A lenient Calendar rolls month -1 of January back to December of the
            // previous year.
            val calendar = homeActivity.calendar.clone() as Calendar
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1)

            val lastMonthData = mBillRecordDBManager.getMonthSummary(calendar)
            // Both ranking queries are capped at 10 rows and filtered by this fragment's type. The
            // "show all" checks below depend on that cap.
            val categories = mBillRecordDBManager
                .getTopCategoryTotals(homeActivity.calendar, limit = 10, type = type)

            val amounts = mBillRecordDBManager
                .getTopBillAmounts(homeActivity.calendar, limit = 10, type = type)
            // All view updates run here on the main thread, after the IO work is finished.
            withContext(Dispatchers.Main) {
                renderPieChart(categories)
                binding.tvMonth.run {
                    // Calendar.MONTH is zero-based, so 1 is added; May (4) is shown as 5.
                    val actual = DateUtils.toCalendar(monthData.date).get(Calendar.MONTH) + 1
                    val text = "${actual}月结余"
                    // Shrinks the last three characters "月结余" to 60%. For "12月结余" (length 5) the
                    // range is 2..5.
                    this.text = relativeSize(
                        text,
                        IntRange(text.length - 3, text.length),
                        0.6f
                    )
                }
                // The last-month row is shown only when that month has any expenses or earnings
                // above zero.
                binding.llLastMonth.visibility =
                    if (lastMonthData.expenses > 0.0 || lastMonthData.earnings > 0.0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }




                binding.tvLastMonthBalance.run {
                    val text = "${AmountFormatter.format(lastMonthData.balance)}元"
                    // Only the trailing "元" is drawn at 60% size.
                    this.text = relativeSize(
                        text,
                        IntRange(text.length - 1, text.length),
                        0.6f
                    )
                }

                binding.tvBalance.run {
                    val text = "${AmountFormatter.format(monthData.balance)}元"
                    this.text = relativeSize(
                        text,
                        IntRange(text.length - 1, text.length),
                        0.6f
                    )
                }

                binding.tvExpenses.text = "${AmountFormatter.format(monthData.expenses)}元"

                binding.tvEarnings.text = "${AmountFormatter.format(monthData.earnings)}元"

                // Both bars share the max of expenses plus earnings, truncated to Int, so their
                // lengths compare the two totals. For example, expenses 300.7 and earnings 200.2
                // give max 500 with progress 300 and 200.
                binding.progressExpenses.max = (monthData.expenses + monthData.earnings).toInt()
                binding.progressExpenses.progress = monthData.expenses.toInt()

                binding.progressEarnings.max = binding.progressExpenses.max
                binding.progressEarnings.progress = monthData.earnings.toInt()

                // The category adapter receives the total of this fragment's side: expenses when
                // type is 0, earnings otherwise.
                categoryAdapter.setTotalAmount(
                    if (type == 0) {
                        monthData.expenses
                    } else monthData.earnings
                )
                categoryAdapter.setType(type)
                // At most three categories are listed inline, and the "all" button appears only
                // when more than three exist. A null list counts as size 0.
                if ((categories?.size ?: 0) <= 3) {
                    binding.btnCategoryAll.gone()
                    categoryAdapter.setData(categories)
                } else {
                    categoryAdapter.setData(categories?.subList(0, 3))
                    binding.btnCategoryAll.visible()
                }

                amountAdapter.setData(amounts)
                // Because the query returns at most 10 rows, a count below 10 means the whole list
                // is already shown. Exactly 10 means there may be more, so the button is shown.
                if (amountAdapter.itemCount < 10) {
                    binding.btnAmountAll.gone()
                } else {
                    binding.btnAmountAll.visible()
                }

                // Posted so the comparison runs after the new amount texts are applied. Both bars
                // end at the start of whichever amount text is longer by character count, so they
                // line up and stay clear of the wider label. A tie uses tv_earnings.
                binding.tvExpenses.post {

                    if (binding.tvExpenses.textString().length > binding.tvEarnings.textString().length) {
                        val contraintSet = ConstraintSet()
                        contraintSet.clone(binding.ctlProgress)
                        contraintSet.connect(
                            R.id.progress_expenses,
                            ConstraintSet.END,
                            R.id.tv_expenses,
                            ConstraintSet.START
                        )
                        contraintSet.connect(
                            R.id.progress_earnings,
                            ConstraintSet.END,
                            R.id.tv_expenses,
                            ConstraintSet.START
                        )
                        contraintSet.applyTo(binding.ctlProgress)
                    } else {
                        val contraintSet = ConstraintSet()
                        contraintSet.clone(binding.ctlProgress)
                        contraintSet.connect(
                            R.id.progress_expenses,
                            ConstraintSet.END,
                            R.id.tv_earnings,
                            ConstraintSet.START
                        )
                        contraintSet.connect(
                            R.id.progress_earnings,
                            ConstraintSet.END,
                            R.id.tv_earnings,
                            ConstraintSet.START
                        )
                        contraintSet.applyTo(binding.ctlProgress)
                    }
                }

            }
        }

    }

    override fun initView() {
        super.initView()
        // The bottom padding is the navigation bar height plus 100dp, so the last content can sit
        // above the navigation bar.
        binding.llBottom.applyPadding(
            0,
            0,
            0,
            navigationBarHeight + 100.dp
        )
        binding.rvCategory.layoutManager = LinearLayoutManager(context)
        binding.rvCategory.adapter = categoryAdapter
        binding.rvAmount.layoutManager = LinearLayoutManager(context)
        binding.rvAmount.adapter = amountAdapter

        // Section titles follow the same rule: type 0 means expenses, anything else means
        // earnings.
        if (type == 0) {
            binding.tvCategoryText.text = "支出类目排行"
            binding.tvAmountText.text = "支出明细排行"
        } else {
            binding.tvCategoryText.text = "收入类目排行"
            binding.tvAmountText.text = "收入明细排行"
        }
        amountAdapter.setEmptyView(binding.emptyAmount)
        categoryAdapter.setEmptyView(binding.emptyCategory)
        // Both detail screens receive the type and the host calendar's time in millis, under
        // "type" and "time".
        binding.btnAmountAll.click {
            val intent = Intent(requireActivity(), RankAmountDetailsActivity::class.java)
                .apply {
                    putExtra("type", type)
                    putExtra("time", homeActivity.calendar.timeInMillis)
                }
            requireActivity().startActivity(intent)
        }

        binding.btnCategoryAll.click {
            val intent = Intent(requireActivity(), RankCateGoryDetailsActivity::class.java)
                .apply {
                    putExtra("type", type)
                    putExtra("time", homeActivity.calendar.timeInMillis)
                }
            requireActivity().startActivity(intent)
        }


        // Tapping a ranked bill opens its record detail by billId.
        amountAdapter.setOnItemClickListener { view, pos, data ->
            BillRecordDetailActivity.start(requireContext(), data.billId)
        }

    }

    /**
     * 渲染这排行
     */
    private fun renderPieChart(categories: List<BillRankCategory>?) {
        // An empty or null list hides the chart and shows the empty view instead.
        val mChart = binding.pieChart
        if (categories.isNullOrEmpty()) {
            binding.emptyChart.visible()
            mChart.gone()
        } else {
            binding.emptyChart.gone()
            mChart.visible()
        }
        // Ten colours, one per row allowed by the query limit of 10. The same list is reused for
        // the value text colours, so each outside label matches its slice.
        val pieColors = listOf(
            Color.parseColor("#9896F9"),
            Color.parseColor("#FE93F5"),
            Color.parseColor("#FFD57C"),
            Color.parseColor("#FFA658"),
            Color.parseColor("#C0E076"),
            Color.parseColor("#FD8080"),
            Color.parseColor("#99E9DF"),
            Color.parseColor("#FFBABA"),
            Color.parseColor("#D5D4F7"),
            Color.parseColor("#84BDE4")
        )
        val entries = ArrayList<PieEntry>()
        // Each slice value is a percentage of the sum of the listed categories only, not of the
        // month total. Values 50 and 150 become 25 and 75. A category without a name gets an empty
        // label.
        val sum = categories!!.sumOf { it.value }
        categories.forEach {

            entries.add(PieEntry((it.value / sum * 100).toFloat(), it.category?.name ?: ""))
        }
        val dataSet = PieDataSet(entries, "label")

        dataSet.colors = pieColors

        // Values are drawn outside the slices on connector lines whose length varies per slice.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
        dataSet.setSliceSpace(1.dp.toFloat())
        dataSet.setValueLineVariableLength(true)
        // The library turns off slice spacing when slices are too small for the 1dp gap.
        dataSet.setAutomaticallyDisableSliceSpacing(true)

        val pieData = PieData(dataSet)
        pieData.setDrawValues(true)
        // The formatter turns each percentage into the "label percent%" text shown beside its
        // slice.
        pieData.setValueFormatter(PiePercentFormatter())

        pieData.setValueTextSize(11f)
        pieData.setValueTextColor(ColorUtils.textColor(context))
        pieData.setValueTextColors(pieColors)
        // Installs the custom label renderer in place of the chart's default renderer.
        mChart.renderer =
            PieChartLabelRenderer(mChart, mChart.animator, mChart.viewPortHandler)
        val description = Description()
        description.isEnabled = false
        mChart.description = description
        mChart.setTransparentCircleRadius(0f)
        mChart.legend.isEnabled = false
        mChart.rotationAngle = -15f
        mChart.legend.setWordWrapEnabled(true)

        mChart.setExtraOffsets(30f, 30f, 30f, 30f)
        mChart.isRotationEnabled = true
        mChart.isHighlightPerTapEnabled = true

        // 展示动画效果
        mChart.animateY(1400, Easing.EaseInOutQuad)
        // Entry labels are turned off because the value text produced by PiePercentFormatter
        // already contains the label.
        mChart.setDrawEntryLabels(false)
        mChart.setDrawCenterText(false)
        // Slices are given at least 8 degrees, so tiny categories stay visible and can be tapped.
        mChart.minAngleForSlices = 8f

        mChart.data = pieData

        // Requests a redraw with the new data from any thread.
        mChart.postInvalidate()
    }

    class PiePercentFormatter : ValueFormatter() {
        override fun getPieLabel(value: Float, entry: PieEntry?): String {
            val df = DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.ROOT))
            val format = df.format(value)
            return "${entry?.label} ${AmountFormatter.format(format.toDouble())}%"
        }

    }

    /**
     * Inflates the view binding from the fragment's layout inflater.
     */
    override fun createBinding(): FragmentBillStatisticsBinding =
        FragmentBillStatisticsBinding.inflate(layoutInflater)

}
