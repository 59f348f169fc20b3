/*
 * Lists recurring bills from CycleAccountsViewModel and reloads them each time the screen resumes,
 * so changes made in ModifyCycleAccountsActivity appear on return. The add button starts that
 * activity with no extras, editing a row passes the tapped bill as the model extra, and deleting
 * calls modify on the view model. Any value emitted on optType triggers another getData, and each
 * result from bills is handed to the adapter.
 */
package com.solnevik.lovinlife.page.cycleaccounts

import android.content.Context
import android.content.Intent
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.setMargins
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.databinding.ActivityCycleAccountsBinding
import com.solnevik.lovinlife.page.cycleaccounts.adapter.CycleBillItemAdapter
import com.solnevik.lovinlife.page.cycleaccounts.model.AccountBillTimerModel
import com.solnevik.lovinlife.page.cycleaccounts.vm.CycleAccountsViewModel
import com.solnevik.thinkingdata.TDAnalyticsManager

class CycleAccountsActivity : BaseActivity<ActivityCycleAccountsBinding>() {
    companion object {
        /** Opens the recurring bills; from names the page it is opened from, for tracking. */
        fun start(context: Context, from: String? = null) {
            context.startActivity(Intent(context, CycleAccountsActivity::class.java).putExtra("from", from))
        }
    }

    private val adapter: CycleBillItemAdapter by lazy {
        CycleBillItemAdapter()
    }

    private val viewModel by viewModels<CycleAccountsViewModel>()

    private fun onBillsChanged(list: List<AccountBillTimerModel>?) {
        adapter.setItems(list)
    }

    /**
     * The emitted value is ignored: any optType emission, null included, reloads the list.
     */
    private fun onRefreshSignal(integer: Int?) {
        viewModel.getData();
    }

    override fun createBinding(): ActivityCycleAccountsBinding {
        return ActivityCycleAccountsBinding.inflate(layoutInflater);
    }

    /**
     * onResume runs on first display and on every return from the add or edit screen, so both
     * cases fetch fresh data.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getData()
    }


    override fun initView() {
        super.initView()
        // The from extra is null when start was called without it, and that null is what gets
        // tracked.
        TDAnalyticsManager.trackUILaunch("定时记账", intent.getStringExtra("from"))
        binding.apply {
            // The bottom margin is 50dp added to navigationBarHeight. With 50dp at density 2, that is 100px
            // plus that value.
            btnAdd.setMargins(bottom = navigationBarHeight + 50.dpToPxInt())
            btnAdd.clickWithTrigger {
                startActivity(Intent(this@CycleAccountsActivity, ModifyCycleAccountsActivity::class.java))
                TDAnalyticsManager.trackUIClick("添加定时记账")
            }
            rvList.layoutManager = LinearLayoutManager(getContext())
            rvList.addItemDecoration(CycleBillItemAdapter.BottomSpaceDecoration())
            rvList.adapter = adapter
            // viewEmpty is handed to the adapter, so the adapter rather than this activity decides
            // when it shows.
            adapter.setEmptyView(viewEmpty)
            // Opens the same screen as the add button, but with the tapped bill attached under the
            // model extra.
            adapter.editListener = {
                startActivity(Intent(this@CycleAccountsActivity, ModifyCycleAccountsActivity::class.java).apply {
                    putExtra("model", it)
                })
            }
            // The adapter is not updated here; the list changes only when the view model emits
            // again on bills or optType.
            adapter.deleteListener = {
                viewModel.modify(2, it)
            }
        }
    }



    override fun observeLoginState() {
        super.observeLoginState()
        // Both observers are bound to the activity, so they stop once it is destroyed.
        viewModel.bills.observe(this) {
            onBillsChanged(it)
        }
        viewModel.optType.observe(this) {
            onRefreshSignal(it)
        }
    }
}
