/*
 * Lets the user pick a bill category from paged lists and hands the choice back to the calling
 * screen. The tab switch is bound to the pager, and tapping a category finishes the screen with
 * it. Category sort changes refresh the adapter.
 */
package com.solnevik.lovinlife.page.cycleaccounts

import android.content.Intent

import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.databinding.ActivityBillCategoryBinding
import com.solnevik.lovinlife.page.accountbook.adapter.category.BillCategoryParentAdapter
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager

class ChooseBillCategoryActivity : BaseActivity<ActivityBillCategoryBinding>() {

    private val adapter by lazy {
        BillCategoryParentAdapter(1)
    }

    override fun createBinding() = ActivityBillCategoryBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.vpCategory.adapter = adapter
        binding.switchType.bindViewPager(binding.vpCategory)
        adapter.modelListener = {
            val intent = Intent()
            intent.putExtra("category", it)
            intent.putExtra("bill_type", binding.vpCategory.currentItem)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun observeLoginState() {
        super.observeLoginState()
        // Observed with this activity as the lifecycle owner, so refreshes stop once the screen is
        // destroyed.
        AccountBookManager.getInstance().categorySortsUpdated.observe(this) {
            adapter.notifyDataSetChanged()
        }
    }
}
