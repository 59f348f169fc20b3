/*
 * Screen for entering a bill record, either a blank one or one passed in the intent under
 * "bill_record". A category pager, a type switch and a numeric keypad all edit one shared
 * BillRecordModel: the pager page sets its type, the category adapter sets its categoryId, and the
 * chosen account book sets its accountBookId. AccountBookManager supplies the books and category
 * order, and its LiveData drive updates. When the screen closes, finish pushes bill records to the
 * manager in the background.
 */
package com.solnevik.lovinlife.page.accountbook

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.databinding.ActivityAddBillRecordBinding
import com.solnevik.lovinlife.page.accountbook.adapter.category.BillCategoryParentAdapter
import com.solnevik.lovinlife.page.accountbook.dialog.AccountBookListDialog
import com.solnevik.lovinlife.page.accountbook.model.AccountBookModel
import com.solnevik.lovinlife.page.accountbook.model.BillRecordModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.scene.ui.GuideStep
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddBillRecordActivity : BaseActivity<ActivityAddBillRecordBinding>() {
    companion object {
        /** Opens the add-bill screen; from names the page it is opened from, for tracking. */
        fun start(context: Context, from: String? = null) {
            context.startActivity(Intent(context, AddBillRecordActivity::class.java).putExtra("from", from))
        }
    }

    private var currentAccountBook: AccountBookModel? = null
    private val categoryAdapter by lazy { BillCategoryParentAdapter() }

    /**
     * Read lazily from the intent; null means a new record is being added.
     */
    private val intentRecord by lazy {
        intent.getSerializableExtra("bill_record") as BillRecordModel?
    }

    /**
     * The record being edited; applyRecord swaps it for the intent record when one is given.
     */
    private var billRecord = BillRecordModel()
    private var firstLoad = true
    /**
     * These two flags stop the keypad from being cleared on the pager's first page selection and
     * on a page switch made by applyRecord.
     */
    private var presetRecord = false

    /**
     * Forwards a non-empty "data" string from a returned activity to the "photo_select_result" bus
     * channel; runCatching swallows any failure in posting.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            val data = result.data?.getStringExtra("data")
            if (!data.isNullOrEmpty()) {
                runCatching {
                    LiveEventBus.get("photo_select_result", String::class.java).post(data)
                }
            }
        }
    }

    override fun createBinding(): ActivityAddBillRecordBinding =
        ActivityAddBillRecordBinding.inflate(layoutInflater)

    override fun finish() {
        // GlobalScope is used because lifecycleScope is cancelled once the activity is destroyed,
        // which could cut the push short.
        GlobalScope.launch(Dispatchers.IO) { AccountBookManager.getInstance().pushBillRecords() }
        super.finish()
    }

    override fun initView() {
        super.initView()
        TDAnalyticsManager.trackUILaunch("添加记账", intent.getStringExtra("from"))

        lifecycleScope.launch(Dispatchers.IO) {
            AccountBookManager.getInstance().fetchAccountBooks()
        }

        GuideStep.showGuide(GuideStep.currentStep(), binding.tvCurrAccountBook, "")

        binding.vpCategory.apply {
            adapter = categoryAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // For example, when the user swipes from page 0 to page 1 after loading, both
                    // flags are false, so input is cleared and the record type becomes 1.
                    if (!firstLoad && !presetRecord) {
                        binding.numericKeypad.clearInput()
                    }
                    firstLoad = false
                    presetRecord = false
                    billRecord.type = position
                }
            })
        }

        // A book is picked here only while the record has no billId.
        if (billRecord.billId.isEmpty()) {
            setCurrentAccountBook(AccountBookManager.getInstance().pickAccountBook())
        }

        binding.switchType.bindViewPager(binding.vpCategory)

        binding.tvCurrAccountBook.clickWithTrigger {
            TDAnalyticsManager.trackUIClick("添加记账 — 右上角切换账本按钮")
            AccountBookListDialog(getContext()).showWithListener {
                setCurrentAccountBook(it)
            }
        }

        categoryAdapter.modelListener = {
            billRecord.categoryId = it.id
            binding.numericKeypad.setCategory(it)
        }

        // Waits 300 ms, then applies the intent record on the main thread, after the pager and
        // adapter have been set up above.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(300)
            withContext(Dispatchers.Main) { applyRecord(intentRecord) }
        }
    }

    override fun observeLoginState() {
        super.observeLoginState()
        // Selection changes are followed only for a record without a billId, so an existing record
        // keeps its own book.
        AccountBookManager.getInstance().accountBookSelected.observe(this) {
            if (billRecord.billId.isEmpty()) {
                setCurrentAccountBook(AccountBookManager.getInstance().currentAccountBook)
            }
        }
        AccountBookManager.getInstance().categorySortsUpdated.observe(this) {
            categoryAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A null book falls back to pickAccountBook. If that is also null, the title is cleared and
     * accountBookId is left unchanged, and a book with a null code gives an empty id.
     */
    private fun setCurrentAccountBook(accountBook: AccountBookModel?) {
        this.currentAccountBook = accountBook
        if (this.currentAccountBook == null) {
            this.currentAccountBook = AccountBookManager.getInstance().pickAccountBook()
        }
        binding.tvCurrAccountBook.text = this.currentAccountBook?.title
        this.currentAccountBook?.let {
            billRecord.accountBookId = it.code ?: ""
        }
    }

    /**
     * With no model, the keypad is bound to the fresh record. presetRecord is set only when the
     * page will actually change, so the flag is consumed by that page callback. For example,
     * current page 0 and type 1 give true, and the callback resets it. If it were set without a
     * page change, the flag would linger and skip clearing on the user's next swipe.
     */
    private fun applyRecord(model: BillRecordModel?) {
        if (model == null) {
            binding.numericKeypad.setRecord(billRecord)
            return
        }
        billRecord = model
        presetRecord = binding.vpCategory.currentItem != model.type
        binding.vpCategory.setCurrentItem(model.type, false)
        setCurrentAccountBook(AccountBookManager.getInstance().findAccountBookByCode(model.accountBookId))
        categoryAdapter.updateSelection(model.categoryId, model.type)
        binding.numericKeypad.setRecord(model)
    }
}
