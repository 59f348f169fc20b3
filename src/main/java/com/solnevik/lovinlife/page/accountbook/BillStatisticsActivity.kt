/*
 * Shows a monthly income or expense analysis for the current account book: a pie chart of top
 * categories, the month's balance and totals with progress bars, and ranked lists of categories
 * and single bills. Two fields drive every query: calendar (the month) and mode (0 expense, 1
 * income). Tab clicks, the month picker and the two observed LiveData sources all go through
 * refreshUi. refreshUi sets the header texts and then calls loadData. loadData cancels any earlier
 * load, reads the database on IO, and applies the results to the views on Main.
 */
package com.solnevik.lovinlife.page.accountbook

import formatter.AmountFormatter
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import android.content.Intent
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.marginRight
import androidx.core.view.marginTop
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.relativeSize
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.dp
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.setMargins
import com.solnevik.core.utils.ext.textString
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityBillStatisticsBinding
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.dialog.BillMoreMenuDialog
import com.solnevik.lovinlife.page.accountbook.model.BillRankCategory
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.accountbook.widget.PieChartLabelRenderer
import com.solnevik.lovinlife.page.billconduct.BillImportExportActivity
import com.solnevik.lovinlife.page.cycleaccounts.CycleAccountsActivity
import com.solnevik.lovinlife.page.imprint.dialog.DatePickerDialog
import com.solnevik.lovinlife.utils.ChartColors
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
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

class BillStatisticsActivity : BaseActivity<ActivityBillStatisticsBinding>() {
    /**
     * Starts from the shared month, or from now if that is unset. It is replaced by a positive
     * "date" extra in initView or by changeMonth. Click handlers read it when clicked, so detail
     * screens get the month currently shown.
     */
    private var calendar: Calendar = AccountBookManager.getInstance().currentCalendar.value ?: Calendar.getInstance()
    /**
     * 统计模式0：支出，1：收入，默认支出统计
     */
    private var mode = 0

    /**
     * Holds the latest load so that loadData can cancel it. A cancelled load stops before touching
     * views, at the latest when it tries to enter withContext on Main.
     */
    private var loadJob: Job? = null

    /**
     * A null or empty list shows only the empty placeholder and returns. Otherwise each slice
     * value is that category's percentage of the sum of the listed categories, not of the month
     * total.
     */
    private fun renderPieChart(list: List<BillRankCategory>?) {
        binding.apply {
            if (list.isNullOrEmpty()) {
                emptyChart.visible()
                pieChart.gone()
                return
            } else {
                emptyChart.gone()
                pieChart.visible()
            }
            // MPAndroidChart picks colors by entry index modulo the list size. loadData caps the
            // list at 10, so each slice gets its own color.
            val mColors = ArrayList<Int>()
            mColors.add(Color.parseColor("#9896F9"))
            mColors.add(Color.parseColor("#FE93F5"))
            mColors.add(Color.parseColor("#FFD57C"))
            mColors.add(Color.parseColor("#FFA658"))
            mColors.add(Color.parseColor("#C0E076"))
            mColors.add(Color.parseColor("#FD8080"))
            mColors.add(Color.parseColor("#99E9DF"))
            mColors.add(Color.parseColor("#FFBABA"))
            mColors.add(Color.parseColor("#D5D4F7"))
            mColors.add(Color.parseColor("#84BDE4"))
            val data = ArrayList<PieEntry>()
            var total = 0.0
            // For example, values 30 and 10 give a total of 40, so the slices become 75.0 and
            // 25.0.
            list!!.forEach {
                total += it.value
            }
            list.forEach {
                val percent = (it.value / total * 100).toFloat()
                data.add(PieEntry(percent, it.category?.name ?: ""))
            }

            val dataSet = PieDataSet(data, "label")
            dataSet.setColors(mColors)//设置颜色
            // Values are drawn outside their slices on connector lines, which is why extra offsets
            // are added below and a custom renderer draws the labels.
            dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            dataSet.sliceSpace = 1.dp.toFloat()
            dataSet.isValueLineVariableLength = true
            dataSet.setAutomaticallyDisableSliceSpacing(true)

            val pieData = PieData(dataSet)
            pieData.setDrawValues(true)
            pieData.setValueFormatter(PiePercentFormatter())
            pieData.setValueTextSize(11f)
            pieData.setValueTextColor(ChartColors.getTextColor(getContext()))
            // Gives each slice's value label the same color as its slice, matched by index.
            pieData.setValueTextColors(mColors)

            pieChart.renderer = PieChartLabelRenderer(pieChart, pieChart.animator, pieChart.viewPortHandler)
            val desc = Description()
            desc.isEnabled = false
            pieChart.description = desc
            pieChart.transparentCircleRadius = 0f
            //设置图例
            pieChart.legend.isEnabled = false
            pieChart.rotationAngle = -15F//初始旋转角度
            pieChart.legend.isWordWrapEnabled = true
            val offset = 30F //饼状图偏移量设置
            // Pads 30 on every side so outside labels are not clipped by the view edges.
            pieChart.setExtraOffsets(offset, offset, offset, offset)
            pieChart.isRotationEnabled = true //设置是否可以手动旋转
            pieChart.isHighlightPerTapEnabled = true//设置点中的扇区是否高亮
            pieChart.animateY(1400, Easing.EaseInOutQuad) //设置动画
            // 设置是否显示名称
            pieChart.setDrawEntryLabels(false)
            //不显示中间数据
            pieChart.setDrawCenterText(false)
            // Any slice narrower than 8 degrees is drawn at 8 degrees so it stays tappable. The
            // label still shows the real percentage.
            pieChart.minAngleForSlices = 8F
            pieChart.data = pieData
            pieChart.postInvalidate()


        }


    }

    override fun createBinding(): ActivityBillStatisticsBinding = ActivityBillStatisticsBinding.inflate(layoutInflater)

    /**
     * Wires the adapters, empty views and click handlers. Data loading itself is triggered by
     * refreshUi.
     */
    override fun initView() {
        super.initView()
        binding.apply {
            // getLongExtra returns 0 when no "date" was passed, so only a positive timestamp
            // replaces the month. The new month is also posted to the manager so other screens
            // share it; postValue delivers it asynchronously.
            intent.getLongExtra("date", 0)?.let {
                if (it > 0) {
                    calendar = DateUtils.toCalendar(it)
                    AccountBookManager.getInstance().currentCalendar.postValue(calendar)
                }
            }
            TDAnalyticsManager.trackUILaunch("收支分析")
            // Adds the navigation bar height to the bottom margin so the bottom area sits above
            // the system bar.
            llBottom.setMargins(0, 0, 0, 100.dp + navigationBarHeight)
            rvCategory.layoutManager = LinearLayoutManager(getContext())
            rvCategory.adapter = categoryAdapter
            rvAmount.layoutManager = LinearLayoutManager(getContext())
            rvAmount.adapter = amountAdapter
            updateTabStyle(mode)
            amountAdapter.setEmptyView(emptyAmount)
            categoryAdapter.setEmptyView(emptyCategory)
            // Passes the current mode as "type" and the month's millis as "time", read at click
            // time.
            btnAmountAll.clickWithTrigger {
                startActivity(Intent(this@BillStatisticsActivity, RankAmountDetailsActivity::class.java).apply {
                    putExtra("type", mode)
                    putExtra("time", calendar.timeInMillis)
                })
            }


            btnCategoryAll.clickWithTrigger {
                startActivity(Intent(this@BillStatisticsActivity, RankCateGoryDetailsActivity::class.java).apply {
                    putExtra("type", mode)
                    putExtra("time", calendar.timeInMillis)
                })
            }

            // Opens the clicked bill's detail page using its billId.
            amountAdapter.setItemListener { view, position, data ->
                BillRecordDetailActivity.start(getContext(), data.billId)
            }
            btnAdd.clickWithTrigger {
                AddBillRecordActivity.start(getContext(), "分析页")
            }
            tvAccountBookCurr.clickWithTrigger {
                startActivity(Intent(this@BillStatisticsActivity, AccountBookListActivity::class.java))
            }
            tvMonthCurr.clickWithTrigger {
                // Limits the picker to the range from 2000-01-01 up to now. The picked calendar is
                // cloned before it is stored, so later changes inside the dialog cannot alter the
                // activity's month.
                DatePickerDialog(getContext()).setDisplayType(intArrayOf(0, 1)).setMaxCalendar(Calendar.getInstance()).setDefaultCalendar(calendar)
                    .setMinCalendar(DateUtils.parse("2000-01-01", "yyyy-MM-dd")).setOnSelectListener {
                        changeMonth(it.clone() as Calendar)
                    }.show()
            }
            // Each tab sets mode, restyles the tabs and reloads, even when the mode did not
            // change.
            btnExpenses.clickWithTrigger {
                mode = 0
                updateTabStyle(mode)
                refreshUi()
            }

            btnEarnings.clickWithTrigger {
                mode = 1
                updateTabStyle(mode)
                refreshUi()
            }

            // Menu index 0 opens the yearly view, 1 opens cycle accounts and 2 opens
            // import/export; any other index does nothing.
            btnMore.clickWithTrigger {
                BillMoreMenuDialog(getContext()).show(it) {
                    when (it) {
                        0 -> {
                            startActivity(Intent(this@BillStatisticsActivity, BillYearActivity::class.java))
                        }

                        1 -> {
                            CycleAccountsActivity.start(getContext(), "分析页面")
                        }

                        2 -> {
                            TDAnalyticsManager.trackUIClick("分析页面 — 账单导入和导出")
                            startActivity(Intent(this@BillStatisticsActivity, BillImportExportActivity::class.java))
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the header from the manager and the calendar field, then reloads. A null book title
     * leaves the text empty.
     */
    private fun refreshUi() {
        binding.apply {
            tvAccountBookCurr.text = AccountBookManager.getInstance().currentAccountBook?.title
            tvMonthCurr.text = DateUtils.format(calendar, "yyyy/MM")
        }
        loadData()
    }

    /**
     * Moves the underline indicator by its left margin (20dp for expense, 68dp for income) and
     * swaps the two tab text colors. The two ranking titles are switched to match the mode.
     */
    private fun updateTabStyle(mode: Int) {
        binding.apply {
            if (mode == 0) {
                tvCategoryText.text = "支出类目排行"
                tvAmountText.text = "支出明细排行"
                viewLine.setMargins(20.dp, viewLine.marginTop, viewLine.marginRight, viewLine.marginBottom)
                btnExpenses.setTextColor(Color.parseColor("#544D91"))
                btnEarnings.setTextColor(Color.parseColor("#9391E5"))
            } else {
                tvCategoryText.text = "收入类目排行"
                tvAmountText.text = "收入明细排行"
                viewLine.setMargins(68.dp, viewLine.marginTop, viewLine.marginRight, viewLine.marginBottom)
                btnExpenses.setTextColor(Color.parseColor("#9391E5"))
                btnEarnings.setTextColor(Color.parseColor("#544D91"))
            }
        }
    }

    /**
     * Created lazily on first use in initView and reused by every load.
     */
    private val amountAdapter: BillRankAmountAdapter by lazy { BillRankAmountAdapter() }
    private val categoryAdapter: BillRankCategoryAdapter by lazy { BillRankCategoryAdapter() }


    /**
     * Either source emitting triggers a full refresh. LiveData also delivers an existing value
     * when the activity starts, which gives the first load.
     */
    override fun observeData() {
        super.observeData()
        AccountBookManager.getInstance().accountBookSelected.observe(
            this
        ) { refreshUi() }
        BillRecordDBManager.getInstance().dataChanged.observe(
            this
        ) { refreshUi() }
    }

    /**
     * Reads everything on IO, then applies it on Main. mode and calendar are read when the
     * coroutine runs, not when loadData is called.
     */
    private fun loadData() {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            var billMonthData = BillRecordDBManager.getInstance().getMonthSummary(calendar)
            //上个月
            val lastMonth = calendar.clone() as Calendar
            // Calendar is lenient here. For January, MONTH becomes -1, which rolls over to
            // December of the previous year.
            lastMonth.set(Calendar.MONTH, lastMonth.get(Calendar.MONTH) - 1)
            var lastMonthData = BillRecordDBManager.getInstance().getMonthSummary(lastMonth)
            // Both rankings use the current mode and are capped at 10 rows each.
            var rankCategories = BillRecordDBManager.getInstance().getTopCategoryTotals(calendar, type = mode, limit = 10)
            val rankAmounts = BillRecordDBManager.getInstance().getTopBillAmounts(calendar, type = mode, limit = 10)
            // Views may only be touched on the main thread, so all rendering happens inside this
            // block.
            withContext(Dispatchers.Main) {
                renderPieChart(rankCategories)
                binding.apply {
                    // Calendar.MONTH is zero-based, so 1 is added. The relativeSize range shrinks
                    // the trailing three-character suffix to 0.6 of the text size.
                    tvMonth.text = "${DateUtils.toCalendar(billMonthData.date).get(Calendar.MONTH) + 1}月结余".let {
                        it.relativeSize(it.length - 3..it.length, 0.6f)
                    }
                    // The last-month row is shown only if that month had any expense or income.
                    llLastMonth.isVisible = lastMonthData.expenses > 0 || lastMonthData.earnings > 0
                    tvLastMonthBalance.text = "${AmountFormatter.format(lastMonthData.balance)}".let {
                        it.relativeSize(it.length..it.length, 0.6f)
                    }
                    tvBalance.text = "${AmountFormatter.format(billMonthData.balance)}".let {
                        it.relativeSize(it.length..it.length, 0.6f)
                    }
                    tvExpenses.text = AmountFormatter.format(billMonthData.expenses)
                    tvEarnings.text = AmountFormatter.format(billMonthData.earnings)
                    // Both bars share max = expenses + earnings, so each shows its share of the
                    // month. toInt drops fractions: expenses 30.5 and earnings 69.5 give max 100
                    // with progress 30 and 69.
                    progressExpenses.max = (billMonthData.expenses + billMonthData.earnings).toInt()
                    progressExpenses.progress = billMonthData.expenses.toInt()

                    progressEarnings.max = progressExpenses.max
                    progressEarnings.progress = billMonthData.earnings.toInt()
                    // Category rows are scaled against the month's total for the current mode.
                    categoryAdapter.setMaxValue(if (mode == 0) {
                        billMonthData.expenses
                    } else {
                        billMonthData.earnings
                    })
                    categoryAdapter.setDisplayMode(mode)
                    // Three or fewer categories are all shown and the "all" button is hidden. With
                    // more, only the first three rows appear and the button opens the full
                    // ranking.
                    if ((rankCategories?.size ?: 0) <= 3) {
                        //分类不超过3个时全部显示
                        btnCategoryAll.gone()
                        categoryAdapter.setItems(rankCategories)
                    } else {
                        //如果是多个分类，则只显示3条
                        categoryAdapter.setItems(rankCategories?.subList(0, 3))
                        btnCategoryAll.visible()
                    }

                    amountAdapter.setItems(rankAmounts)
                    // The button appears only when the list reached the query limit of 10, the
                    // only case where more bills may exist.
                    if (amountAdapter.itemCount < 10) {
                        btnAmountAll.gone()
                    } else {
                        btnAmountAll.visible()
                    }
                    // Runs after the texts are laid out. Both bars end at the start of whichever
                    // amount string is longer, so the two bars stay the same length. For example,
                    // "1,234.00" against "56.00" anchors both bars to tv_expenses.
                    tvExpenses.post {
                        if (tvExpenses.textString().length > tvEarnings.textString().length) {
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(ctlProgress)
                            constraintSet.connect(R.id.progress_expenses, ConstraintSet.END, R.id.tv_expenses, ConstraintSet.START)
                            constraintSet.connect(R.id.progress_earnings, ConstraintSet.END, R.id.tv_expenses, ConstraintSet.START)
                            constraintSet.applyTo(ctlProgress)
                        } else {
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(ctlProgress)
                            constraintSet.connect(R.id.progress_expenses, ConstraintSet.END, R.id.tv_earnings, ConstraintSet.START)
                            constraintSet.connect(R.id.progress_earnings, ConstraintSet.END, R.id.tv_earnings, ConstraintSet.START)
                            constraintSet.applyTo(ctlProgress)
                        }
                    }
                }
            }


        }
    }

    /**
     * The qualified this assigns the field rather than the parameter of the same name.
     */
    private fun changeMonth(calendar: Calendar) {
        this@BillStatisticsActivity.calendar = calendar
        refreshUi()
    }

    /**
     * Builds each pie value label as the category name, the percentage rounded to one decimal, and
     * a percent sign.
     */
    class PiePercentFormatter : ValueFormatter() {
        override fun getPieLabel(value: Float, pieEntry: PieEntry?): String {
            val df = DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.ROOT))
            return "${pieEntry?.label} ${AmountFormatter.format(df.format(value).toDouble())}%"
        }
    }
}
