/*
 * Shows a ranked list of single bill amounts for the month of the timestamp passed in the
 * launching intent, either expenses or income depending on the type extra. initView sets up the
 * list, title and empty view, and initData runs the query on the IO dispatcher. It then hands the
 * rows to the shared lazy adapter on the main thread. Changes to the selected account book or to
 * stored bill records re-run initData, so the list keeps up with later edits. Tapping a row opens
 * the detail screen for that bill's id.
 */
package com.solnevik.lovinlife.page.accountbook

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.accountbook.ranking.BillRankAmountAdapter
import com.solnevik.core.BaseActivity
import androidx.core.view.updatePadding
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.textString
import com.solnevik.lovinlife.databinding.ActivityRankCategoryBinding
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RankAmountDetailsActivity: BaseActivity<ActivityRankCategoryBinding>() {

    /**
     * A missing extra falls back to 0, which both the title and the query treat as the expense
     * ranking.
     */
    private val type by lazy {
        intent.getIntExtra("type", 0)
    }
    private val time by lazy {
        // Epoch milliseconds, turned into a date by DateUtils.fromMillis on every load; a missing
        // extra gives 0.
        intent.getLongExtra("time", 0)
    }
    private val adapter by lazy {
        BillRankAmountAdapter()
    }

    override fun createBinding(): ActivityRankCategoryBinding {
        return ActivityRankCategoryBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch(Dispatchers.IO) {
            val rankAmountList =
                BillRecordDBManager.getInstance().getTopBillAmounts(
                    DateUtils.fromMillis(time),
                    type = type,
                    limit = -1
                )
            // The adapter and its views are only touched on the main thread, so the result moves
            // back from IO before setItems replaces the list.
            withContext(Dispatchers.Main) {
                adapter.setItems(rankAmountList)
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.llBottom.updatePadding(bottom = navigationBarHeight + 10.dpToPxInt())
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext())
        binding.recyclerView.adapter = adapter
        // Only 0 selects the expense title; any other type value shows the income title.
        if(type == 0) {
            binding.tvTitle.text = "支出明细排行"
        } else {
            binding.tvTitle.text = "收入明细排行"
        }
        adapter.setEmptyView(binding.emptyView)
        TDAnalyticsManager.trackUILaunch("支出详情 — ${
            binding.tvTitle.textString()
        }")
        adapter.setItemListener { view, position, data ->
            BillRecordDetailActivity.start(getContext(), data.billId)
        }
    }

    override fun observeLoginState() {
        super.observeLoginState()

        // Each emission starts a fresh load. The observers are bound to this activity's lifecycle,
        // so they stop when it is destroyed.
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
