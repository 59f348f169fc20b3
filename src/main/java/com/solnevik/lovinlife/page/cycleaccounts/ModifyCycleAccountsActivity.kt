/*
 * Lets the user create or edit a recurring bill entry. initView reads an optional serialized
 * AccountBillTimerModel from the intent, fills the form, and wires each field's click to a dialog
 * or to the category picker, each of which writes its result straight into timerModel. Pressing
 * finish validates the model and passes it with editMode to CycleAccountsViewModel.modify. The
 * view model's status LiveData toggles the loading indicator, and its optType LiveData triggers a
 * recurring-bill run in AccountBookManager and closes the screen. timerModel, beginCalendar and
 * accountBook are shared state that these callbacks mutate.
 */
package com.solnevik.lovinlife.page.cycleaccounts

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.solnevik.core.BaseActivity
import com.solnevik.core.LoadState
import com.solnevik.core.LoadStatus
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.textString
import com.solnevik.core.utils.ext.showToast
import com.solnevik.lovinlife.databinding.ActivityCycleAccountsModifyBinding
import com.solnevik.lovinlife.page.accountbook.dialog.AccountBookListDialog
import com.solnevik.lovinlife.page.accountbook.model.AccountBookModel
import com.solnevik.lovinlife.page.accountbook.model.BillCategoryModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.cycleaccounts.dialog.CycleTypeDialog
import com.solnevik.lovinlife.page.cycleaccounts.dialog.EditAmountDialog
import com.solnevik.lovinlife.page.cycleaccounts.model.AccountBillTimerModel
import com.solnevik.lovinlife.page.cycleaccounts.vm.CycleAccountsViewModel
import com.solnevik.lovinlife.page.imprint.dialog.DatePickerDialog
import com.solnevik.lovinlife.utils.DateUtils
import formatter.AmountFormatter
import java.util.Calendar

class ModifyCycleAccountsActivity : BaseActivity<ActivityCycleAccountsModifyBinding>() {
    //0 创建 1编辑
    private var editMode = 0

    /**
     * Set only in create mode or from the account book dialog; in edit mode the shown book name
     * comes from timerModel.accountBookName and this stays null.
     */
    private var accountBook: AccountBookModel? = null
    /**
     * Backs the date picker's default and is kept in step with timerModel.beginTime by the picker
     * listener; it starts as the current time and is replaced in edit mode.
     */
    private var beginCalendar = Calendar.getInstance()
    private var timerModel = AccountBillTimerModel()

    private val viewModel by viewModels<CycleAccountsViewModel>()

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    private val categoryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCategoryResult(result)
        }


    /**
     * Cancelled results and results without a category extra are ignored, leaving the previous
     * category untouched; bill_type falls back to 0 when absent.
     */
    private fun onCategoryResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return
            val temp = data.getSerializableExtra("category") as BillCategoryModel?
            temp ?: return
            binding.tvType.text = temp.name
            timerModel.type = temp.id
            timerModel.billType = data?.getIntExtra("bill_type", 0) ?: 0
        }
    }


    override fun createBinding() = ActivityCycleAccountsModifyBinding.inflate(layoutInflater)


    override fun observeLoginState() {
        super.observeLoginState()
        // Both observers are bound to this activity's lifecycle.
        viewModel.statusLiveData.observe(this) {
            onLoadStateChanged(it)
        }
        viewModel.optType.observe(this) {
            onSaveSuccess(it)
        }
    }

    private fun onLoadStateChanged(loadStatus: LoadStatus) {
        // Any other state leaves the loading indicator as it is.
        when (loadStatus.status) {
            LoadState.SUCCESS,
            LoadState.FAILED -> {
                hideLoading()
            }

            LoadState.LOADING -> {
                showLoading()
            }

            else -> {}
        }
    }

    private fun onSaveSuccess(t: Int?) {
        // Any emission of optType, whatever its value, is treated as a completed save: pending
        // recurring records are run and the screen closes.
        AccountBookManager.getInstance().runCycleSaveBillRecord()
        finish()
    }

    override fun initView() {
        super.initView()
        // A missing extra falls back to a fresh model, which puts the screen in create mode below.
        timerModel = intent.getSerializableExtra("model") as AccountBillTimerModel? ?: AccountBillTimerModel()

        binding.tvRepeatType.text = timerModel.getRepeatTypeName()
        // A non-empty account book id is the only marker of edit mode; editMode 1 is then passed
        // to modify.
        if (!timerModel.accountBookId.isNullOrEmpty()) {
            binding.tvTitle.text = "编辑定时记账"
            editMode = 1
            binding.apply {
                tvAccountBook.text = timerModel.accountBookName
                // The category name is looked up by bill type and category id; if no category
                // matches, the label is left empty.
                tvType.text =
                    AccountBookManager.getInstance()
                        .findBillCategory(timerModel.billType, timerModel.type)?.name
                tvAmount.text = AmountFormatter.format(timerModel.amount)
                tvTime.text = DateUtils.formatDate(timerModel.getBeginCalendar(), "yyyy年MM月dd日")
                tvRepeatType.text = timerModel.getRepeatTypeName()
                etRemark.setText(timerModel.remark)
            }

            beginCalendar = timerModel.getBeginCalendar()
        } else {
            binding.tvTitle.text = "添加定时记账"
            // Create mode preselects a book from the manager; if it returns null the id stays null
            // and finish rejects the entry.
            accountBook = AccountBookManager.getInstance().pickAccountBook()
            binding.tvAccountBook.text = accountBook?.title
            timerModel.accountBookId = accountBook?.code
        }
        binding.apply {
            tvAccountBook.click {
                AccountBookListDialog(context).showWithListener {
                    accountBook = it
                    tvAccountBook.text = accountBook?.title
                    timerModel.accountBookId = accountBook?.code
                }
            }
            tvType.click {
                categoryLauncher.launch(Intent(this@ModifyCycleAccountsActivity, ChooseBillCategoryActivity::class.java))
            }
            tvAmount.click {
                EditAmountDialog(context).showWithCallback(0.0) {
                    tvAmount.text = it?.let { amount -> AmountFormatter.format(amount) }
                    timerModel.amount = it ?: 0.0
                }
            }
            tvTime.click {
                DatePickerDialog(context)
                    .setDefaultCalendar(beginCalendar)
                    .setMinCalendar(Calendar.getInstance())
                    .setMaxCalendar((beginCalendar.clone() as Calendar).also {
                        it.set(Calendar.YEAR, it[Calendar.YEAR] + 10)
                    })
                    .setShowWeek(true)
                    .setListeners({
                        // The clone keeps later changes the dialog makes to its own calendar from
                        // altering beginCalendar.
                        beginCalendar = it.clone() as Calendar
                        tvTime.text = DateUtils.formatDate(beginCalendar, "yyyy年MM月dd日")
                        // Stored as a full timestamp string; the finish check only tests it for
                        // emptiness.
                        timerModel.beginTime = DateUtils.formatDate(beginCalendar, "yyyy-MM-dd HH:mm:ss")
                    }, {})
                    .show()
            }

            tvRepeatType.click {
                CycleTypeDialog(context)
                    .withSelectedType(timerModel.repeatType)
                    .showWithCallback {
                        // The chosen index is used both to read the display name and as the stored
                        // repeatType.
                        tvRepeatType.text = AccountBillTimerModel.getRepeatTypeStr()[it]
                        timerModel.repeatType = it
                    }
            }

            btnFinish.click {
                // Checks run in field order and stop at the first failure with a single toast; -1
                // in type or repeatType counts as not chosen, and the amount must be strictly
                // positive.
                if (timerModel.accountBookId.isNullOrEmpty()) {
                    "请选择账本".showToast()
                    return@click
                }

                if (timerModel.type == -1) {
                    "请选择记账类别".showToast()
                    return@click
                }

                if (timerModel.amount <= 0) {
                    "请输入记账金额".showToast()
                    return@click
                }

                if (timerModel.beginTime.isNullOrEmpty()) {
                    "请选择首次记账时间".showToast()
                    return@click
                }

                if (timerModel.repeatType == -1) {
                    "请选择重复周期".showToast()
                    return@click
                }

                // The remark is read only at save time, unlike the other fields, which are written
                // as they change.
                timerModel.remark = etRemark.textString()
                viewModel.modify(editMode, timerModel)
            }
        }
    }


}
