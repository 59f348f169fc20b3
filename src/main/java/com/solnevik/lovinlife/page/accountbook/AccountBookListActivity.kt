package com.solnevik.lovinlife.page.accountbook

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithEffect
import com.solnevik.lovinlife.databinding.ActivityAccountBookListBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.accountbook.adapter.AccountBookListAdapter
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.model.AccountBookModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.imprint.dialog.CommonTipsDialog
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.thinkingdata.TDAnalyticsManager
import formatter.AmountFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountBookListActivity : BaseActivity<ActivityAccountBookListBinding>() {

    private val adapter by lazy { AccountBookListAdapter() }

    override fun createBinding(): ActivityAccountBookListBinding {
        return ActivityAccountBookListBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // Books are fetched off the main thread; the results reach the screen through the
        // observers registered in observe().
        lifecycleScope.launch(Dispatchers.IO) {
            AccountBookManager.getInstance().fetchAccountBooks()
        }
    }

    override fun initView() {
        super.initView()
        TDAnalyticsManager.trackUILaunch("账本列表")
        binding.rvList.layoutManager = LinearLayoutManager(getContext())
        binding.rvList.addItemDecoration(AccountBookListAdapter.BottomSpaceDecoration())
        binding.rvList.adapter = adapter
        binding.btnAdd.clickWithEffect {
            TDAnalyticsManager.trackUIClick("账本列表 — 添加")
            // Creating an account book is a VIP feature; point other users to the VIP center
            if (!AccountManager.isVip) {
                CommonTipsDialog.CommonTipsDialogBuilder(getContext())
                    .setContent("此为 VIP 专属权益，开通VIP 还可享受多种高达数十项专属权益")
                    .configureNegative(show = false)
                    .configurePositive("去查看") {
                        VipCenterActivity.startVipCenter(getContext(), posId = "createbook")
                    }
                    .getDialog()
                    .show()
                // Stops here so non-VIP users never fall through to the add screen.
                return@clickWithEffect
            }
            startActivity(Intent(this, AddAccountBookActivity::class.java))
        }
        adapter.setItemListener { v, i, item ->
            AccountBookManager.getInstance().useAccountBook(item)
            // Picking a book closes the list right away.
            finish()
        }
    }

    override fun observe() {
        super.observe()
        AccountBookManager.getInstance().accountBooks.observe(this, ::onRecordsChanged)
        AccountBookManager.getInstance().accountBookSelected.observe(this, ::onStateChanged)
    }

    private fun onRecordsChanged(list: List<AccountBookModel>) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Totals are filled into the models on the IO dispatcher, off the main thread, before
            // the list reaches the adapter, so rows bind with their amounts already set.
            BillRecordDBManager.getInstance().fillBooksTotals(list)
            withContext(Dispatchers.Main) {
                adapter.setItems(list)
                // Reads adapter.balance only after setItems, so the sum reflects the list just
                // shown.
                binding.tvTotalAmount.text = "财务合计：${AmountFormatter.format(adapter.balance)}"
            }
        }
    }

    private fun onStateChanged(b: Boolean) {
        // The flag is ignored; any change in the selected book triggers a full refetch of the
        // books.
        initData()
    }

}
