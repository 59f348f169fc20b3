/*
 * Edits which bill categories of one type are in use and in what order. Two four-column grids show
 * the categories in use and those that can still be added, and tapping an item in one grid passes
 * it to the other grid's adapter. Both lists are rebuilt from AccountBookManager when custom
 * categories finish loading or the login state changes. When the activity finishes, a changed
 * order is saved.
 */
package com.solnevik.lovinlife.page.accountbook

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.relativeSize
import com.solnevik.core.utils.ext.setMargins
import com.solnevik.lovinlife.databinding.ActivityModifyCategoryBinding
import com.solnevik.lovinlife.page.accountbook.adapter.category.BillCategoryCanAddAdapter
import com.solnevik.lovinlife.page.accountbook.adapter.category.BillCategoryUsingAdapter
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight

class ModifyCategoryActivity : BaseActivity<ActivityModifyCategoryBinding>() {

    /**
     * Both adapters are lazy and take their RecyclerView, so they are built on first use from the
     * binding.
     */
    private val usingAdapter: BillCategoryUsingAdapter by lazy {
        BillCategoryUsingAdapter(binding.rvUsing)
    }
    private val canAddAdapter: BillCategoryCanAddAdapter by lazy {
        BillCategoryCanAddAdapter(binding.rvCanAdd)
    }

    /**
     * The type defaults to 0 when the extra is missing. It selects the categories for both lists
     * and is forwarded to the custom-category screen.
     */
    private val type: Int by lazy {
        intent.getIntExtra("type", 0)
    }

    /**
     * The observed value is ignored, so every emission rebuilds both lists: filter gives the
     * categories in use, and exclude gives the rest.
     */
    private fun onAccountBookChanged(b: Boolean?){
        //重新获取分类数据后刷新视图
        val manager = AccountBookManager.getInstance()
        usingAdapter.setItems(manager.filterBillCategories(type))
        canAddAdapter.setItems(manager.excludeBillCategories(type))
    }

    override fun createBinding(): ActivityModifyCategoryBinding {
        return ActivityModifyCategoryBinding.inflate(layoutInflater)
    }

    override fun finish() {
        // The sort order is sent before super.finish, and only when the using adapter has flagged
        // a change, so an untouched screen writes nothing.
        if (usingAdapter.modified) {
            AccountBookManager.getInstance().modifyCategorySorts(type, usingAdapter.getCategoryIds())
        }
        super.finish()
    }

    override fun onLoginStateChanged() {
        super.onLoginStateChanged()
        val manager = AccountBookManager.getInstance()
        usingAdapter.setItems(manager.filterBillCategories(type))
        canAddAdapter.setItems(manager.excludeBillCategories(type))
    }

    override fun initView() {
        super.initView()
        TDAnalyticsManager.trackUILaunch("记账图标编辑界面")
        // Shrinks the characters at 3..13 to 0.7 size, so the drag hint reads smaller than the
        // title.
        binding.tvUsingTitle.text = relativeSize("使用中（长按拖动图标排序）", IntRange(3, 13), 0.7f)
        binding.rvUsing.layoutManager = GridLayoutManager(getContext(), 4)
        binding.rvUsing.adapter = usingAdapter
        binding.rvCanAdd.layoutManager = GridLayoutManager(getContext(), 4)
        binding.rvCanAdd.adapter = canAddAdapter
        // Adds the navigation bar height to the existing bottom margin, so a 16 px margin with a
        // 48 px bar becomes 64.
        binding.btnAddCustom.setMargins(
            bottom = navigationBarHeight + ((binding.btnAddCustom.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        )
        canAddAdapter.setEmptyView(binding.emptyCanAdd)

        binding.btnAddCustom.clickWithTrigger {
            TDAnalyticsManager.trackUIClick("分类设置界面 — 添加自定义分类")
            startActivity(Intent(this, AddCustomCategoryActivity::class.java).apply {
                putExtra("type", this@ModifyCategoryActivity.type)
            })
        }
        // An item tapped in the using list is added to the can-add list, and an item tapped in the
        // can-add list is added to the using list.
        usingAdapter.onItemClick = {
            canAddAdapter.addItem(it)
        }
        canAddAdapter.itemClickListener = {
            usingAdapter.addItem(it)
        }
    }

    override fun observeLoginState() {
        super.observeLoginState()
        val manager = AccountBookManager.getInstance()
        // The observer is tied to this activity's lifecycle, so refreshes stop when it is
        // destroyed.
        manager.customCategoryLoaded.observe(this) { onAccountBookChanged(it) }
    }
}
