/*
 * Shows categories ranked by their summed amount for the month of the intent's timestamp, for
 * expenses or income according to the type extra. Each load makes two database reads on the IO
 * dispatcher, one for the month summary and one for the category totals. It then configures the
 * shared lazy adapter on the main thread. The month total that matches the type is passed to the
 * adapter along with the rows. Switching account book, or any change to stored bill records, runs
 * initData again.
 */
package com.solnevik.lovinlife.page.accountbook

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.accountbook.ranking.BillRankCategoryAdapter
import com.solnevik.core.BaseActivity
import androidx.core.view.updatePadding
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.textString
import com.solnevik.lovinlife.databinding.ActivityRankCategoryBinding
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.model.BillRecordMonth
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RankCateGoryDetailsActivity: BaseActivity<ActivityRankCategoryBinding>() {

    /**
     * Defaults to 0, the expense case, when the extra is absent. It also picks the title, the
     * month total and the adapter's display mode.
     */
    private val type by lazy {
        intent.getIntExtra("type", 0)
    }
    private val time by lazy {
        intent.getLongExtra("time", 0)
    }
    private val adapter by lazy {
        BillRankCategoryAdapter()
    }

    override fun createBinding(): ActivityRankCategoryBinding {
        return ActivityRankCategoryBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch(Dispatchers.IO) {
            // Both reads use the same timestamp, so the summary and the category totals describe
            // the same month.
            val currMonthData: BillRecordMonth =
                BillRecordDBManager.getInstance().getMonthSummary(
                    DateUtils.fromMillis(time)
                )
            val rankCategoryList =
                BillRecordDBManager.getInstance().getTopCategoryTotals(
                    DateUtils.fromMillis(time),
                    type = type,
                    limit = -1
                )
            withContext(Dispatchers.Main) {
                // Type 0 passes the month's expenses and any other value passes its earnings.
                // setMaxValue and setDisplayMode are called before setItems, so both are set by
                // the time the new rows arrive.
                adapter.setMaxValue(if(type == 0) currMonthData.expenses else currMonthData.earnings)
                adapter.setDisplayMode(type)
                adapter.setItems(rankCategoryList)
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.llBottom.updatePadding(bottom = navigationBarHeight + 10.dpToPxInt())
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext())
        binding.recyclerView.adapter = adapter
        // Only 0 gives the expense title; every other type shows the income title.
        if(type == 0) {
            binding.tvTitle.text = "支出类目排行"
        } else {
            binding.tvTitle.text = "收入类目排行"
        }
        adapter.setEmptyView(binding.emptyView)
        TDAnalyticsManager.trackUILaunch("支出详情 — ${
            binding.tvTitle.textString()
        }")
    }

    override fun observeLoginState() {
        super.observeLoginState()

        // Each emission starts a new load on the IO dispatcher; the observers follow this
        // activity's lifecycle.
        AccountBookManager.getInstance().accountBookSelected
            .observe(this) {
                initData()
            }
        BillRecordDBManager.getInstance().dataChanged
            .observe(this) {
                initData()
            }
    }
}
