/*
 * Shows one bill record, found by the id that start passes in, with its category, amount, account
 * book, date, remark and photos, and lets the user edit or delete it. initView checks the id and
 * sets up a three-column photo grid. onResume calls bindData each time the screen comes back, so
 * changes made on the edit screen are reloaded from the database. Deleting sets the record's state
 * to 0, saves it, pushes records from a background coroutine and then closes the screen.
 */
package com.solnevik.lovinlife.page.accountbook

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import app.imagechooser.ImageChooseAdapter
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithEffect
import com.solnevik.lovinlife.databinding.ActivityBillRecordDetailBinding
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.imprint.dialog.CommonTipsDialog
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 记录详情
 * */
class BillRecordDetailActivity : BaseActivity<ActivityBillRecordDetailBinding>() {

    companion object {
        fun start(context: Context, billId: String?) {
            context.startActivity(
                Intent(context, BillRecordDetailActivity::class.java).also {
                    it.putExtra("billId", billId)
                }
            )
        }
    }

    private val photoAdapter by lazy {
        ImageChooseAdapter(binding.rvPhotos)
    }

    /**
     * Read lazily from the "billId" extra that start writes; initView finishes the screen when it
     * is null or empty.
     */
    private val billId by lazy {
        intent.getStringExtra("billId")
    }

    override fun createBinding(): ActivityBillRecordDetailBinding {
        return ActivityBillRecordDetailBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        bindData()
    }

    override fun initView() {
        super.initView()
        if (billId.isNullOrEmpty()) {
            finish()
            return
        }
        TDAnalyticsManager.trackUILaunch("记录详情")
        binding.rvPhotos.layoutManager = GridLayoutManager(getContext(), 3)
        binding.rvPhotos.adapter = photoAdapter
        binding.btnDelete.clickWithEffect {

        }
    }

    private fun bindData() {
        // Fetched again on every resume. If no record matches, the views keep their earlier text,
        // but the edit and delete buttons are still set up with a null record.
        val billRecord = BillRecordDBManager.getInstance().getBillById(billId!!)
        binding.apply {
            billRecord?.let {
                tvCategoryName.text = it.category?.name
                Glide.with(ivCategoryCover)
                    .load(it.category?.cover)
                    .into(ivCategoryCover)
                tvAmount.text = it.formatAmount()
                tvAccountBookName.text = it.accountBook?.title
                tvTime.text = DateUtils.formatDate(DateUtils.fromMillis(it.date), "yyyy.MM.dd")
                tvRemark.text = it.remark
                // Cleared before adding, so repeated resumes do not stack duplicate photos in the
                // grid.
                photoAdapter.clear()
                photoAdapter.addItemList(it.parseImages())
            }
            // The listeners are reassigned on each bindData, so they capture the record just
            // loaded rather than an older one.
            btnEdit.clickWithEffect {
                TDAnalyticsManager.trackUIClick("记录详情 — 编辑")
                startActivity(
                    Intent(
                        this@BillRecordDetailActivity,
                        AddBillRecordActivity::class.java
                    ).also {
                        it.putExtra("bill_record", billRecord)
                    }
                )
            }
            btnDelete.clickWithEffect {
                TDAnalyticsManager.trackUIClick("记录详情 — 删除")
                CommonTipsDialog.CommonTipsDialogBuilder(getContext())
                    .setTitle("是否确认删除该条记录")
                    .configurePositive{
                        BillRecordDBManager.getInstance().apply {
                            // The record is saved with state 0, not removed from the database.
                            billRecord?.state = 0
                            saveBill(billRecord)
                        }
                        // This scope is not tied to the activity, so the push keeps running after
                        // finish closes the screen.
                        CoroutineScope(Dispatchers.IO).launch {
                            AccountBookManager.instance.pushBillRecords()
                        }
                        finish()
                    }.dialog.show()
            }
        }
    }
}
