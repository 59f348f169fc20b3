/*
 * Screen for creating or editing an account book: a name field plus a horizontal cover picker
 * backed by AccountBookCoverAdapter. A book passed in the intent is prefilled; otherwise a blank
 * model is used and the delete button is hidden. Confirm and delete both send the same model
 * through viewModel.modifyAccountBook, differing only in status (1 or 0). When the view model
 * publishes the result, the shared AccountBookManager list is re-fetched and the screen closes.
 */
package com.solnevik.lovinlife.page.accountbook

import android.graphics.Rect
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseActivity
import com.solnevik.core.LoadState
import com.solnevik.core.LoadStatus
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.showToast
import com.solnevik.core.utils.ext.textString
import com.solnevik.lovinlife.databinding.ActivityAddAccountBookBinding
import com.solnevik.lovinlife.page.accountbook.adapter.AccountBookCoverAdapter
import com.solnevik.lovinlife.page.accountbook.model.AccountBookModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.accountbook.vm.AccountBooksViewModel
import com.solnevik.lovinlife.page.imprint.dialog.CommonTipsDialog
import com.solnevik.thinkingdata.TDAnalyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 新建 账本
 */
class AddAccountBookActivity : BaseActivity<ActivityAddAccountBookBinding>() {
    private val adapter by lazy { AccountBookCoverAdapter() }

    /**
     * Assigned in initView before any click handler can read it.
     */
    private lateinit var accountBook: AccountBookModel

    private val viewModel: AccountBooksViewModel by viewModels()

    override fun createBinding(): ActivityAddAccountBookBinding {
        return ActivityAddAccountBookBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        TDAnalyticsManager.trackUILaunch("新建账本")

        // With no "account_book" extra, a fresh model is used, so the code below treats it as new.
        accountBook = intent.getSerializableExtra("account_book") as AccountBookModel? ?: AccountBookModel()

        binding.rvCover.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvCover.addItemDecoration(SpacingItemDecoration())
        binding.rvCover.itemAnimator = null
        binding.rvCover.adapter = adapter

        // A non-empty code marks an existing book, which gets its title and cover prefilled; a new
        // book cannot be deleted.
        if (!accountBook.code.isNullOrEmpty()) {
            binding.etName.setText(accountBook.title)
            adapter.selectCover(accountBook.icon)
        } else {
            binding.btnDelete.gone()
        }
        binding.btnConfirm.click {
            if (binding.etName.textString().trim().isEmpty()) {
                "账本名称不可为空".showToast()
                return@click
            }

            // With no cover selected, the icon is set to an empty string.
            accountBook.icon = adapter.getSelected()?.cover.orEmpty()
            // The delete path sends this same model with status 0 instead.
            accountBook.status = 1
            accountBook.title = binding.etName.textString().trim()
            viewModel.modifyAccountBook(accountBook)

            // Tracked as soon as the request is sent, whatever its result.
            TDAnalyticsManager.track("tally_cover_amt") {
                put("name", adapter.getSelected()?.name)
            }
        }
        binding.btnDelete.click {
            val value = AccountBookManager.getInstance().accountBooks.value
            // A missing list counts as size 0, so deletion is refused with 0 or 1 books; for
            // example, a single book shows the toast.
            if ((value?.size ?: 0) <= 1) {
                "至少保留1个账本".showToast()
                return@click
            }
            val builder = CommonTipsDialog.CommonTipsDialogBuilder(getContext())
                .setTitle("请注意")
                .setContent("删除账本后，其中的账单数据将不可找回，是否确认删除？")
                .configurePositive {
                    // Deletion reuses the save call, so its result also reaches onAccountBookSaved
                    // and closes the screen.
                    accountBook.status = 0
                    viewModel.modifyAccountBook(accountBook)
                }
            builder.dialog.show()
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.statusLiveData.observe(this) {
            onLoadStateChanged(it)
        }
        viewModel.accountBook.observe(this) {
            onAccountBookSaved(it)
        }
    }

    /**
     * Only LOADING shows the spinner; SUCCESS and FAILED hide it, and any other state leaves it
     * unchanged.
     */
    private fun onLoadStateChanged(loadStatus: LoadStatus) {
        when (loadStatus.status) {
            LoadState.LOADING -> showLoading()
            LoadState.SUCCESS, LoadState.FAILED -> hideLoading()
            else -> {}
        }
    }

    /**
     * Reached after both save and delete; the manager's list is re-fetched with true in
     * lifecycleScope, and finish() is called without waiting for it.
     */
    private fun onAccountBookSaved(model: AccountBookModel) {
        lifecycleScope.launch(Dispatchers.Main) {
            AccountBookManager.getInstance().fetchAccountBooks(true)
        }
        finish()
    }

    /**
     * Adds 16dp to the right of every cover item, including the last one.
     */
    inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // 在这里设置每个 item 的右侧间距
            outRect.right = 16.dpToPxInt()
        }
    }
}
