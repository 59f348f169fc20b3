/*
 * Lets the user create a custom bill category by entering a name, picking an icon from a
 * horizontally paged list, and saving. The layout manager reports page changes, which redraw the
 * dot indicator under the list. Saving checks both inputs, records an analytics click, builds a
 * BillCategoryModel using the type from the launching intent, and passes it to the view model. The
 * activity watches the view model's load status to show or hide loading, and closes once
 * modifySuccess emits.
 */
package com.solnevik.lovinlife.page.accountbook

import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseActivity
import com.solnevik.core.LoadState
import com.solnevik.core.utils.ext.clickWithEffect
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.textString
import com.solnevik.core.utils.ext.setMargins
import com.solnevik.core.utils.ext.showToast
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityAddCustomCategoryBinding
import com.solnevik.lovinlife.page.accountbook.adapter.category.CategoryIconAdapter
import com.solnevik.lovinlife.page.accountbook.model.BillCategoryModel
import com.solnevik.lovinlife.page.accountbook.vm.CustomCategoryViewModel
import com.solnevik.lovinlife.utils.ViewPagerLinearLayoutManager
import com.solnevik.thinkingdata.TDAnalyticsManager

class AddCustomCategoryActivity : BaseActivity<ActivityAddCustomCategoryBinding>() {
    private val layoutManager by lazy {
        ViewPagerLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL)
    }

    private val iconAdapter by lazy {
        CategoryIconAdapter()
    }

    private val viewModel by viewModels<CustomCategoryViewModel>()

    /**
     * Read lazily from the "type" intent extra; falls back to 0 when the extra is missing.
     */
    private val categoryType by lazy {
        intent.getIntExtra("type", 0)
    }

    override fun createBinding() = ActivityAddCustomCategoryBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.rvCoins.layoutManager = layoutManager
        binding.rvCoins.itemAnimator = null
        binding.rvCoins.adapter = iconAdapter
        // Wires the manager to the list so it can deliver the page callbacks registered next.
        layoutManager.bindRecyclerView(binding.rvCoins)
        layoutManager.setPageListener(object : ViewPagerLinearLayoutManager.PageChangeListener {
            override fun onLayoutFinished() {
            }

            override fun onPageSelected(position: Int, isSelected: Boolean) {
                drawIndicators(position, iconAdapter.itemCount)
            }

            override fun onChildDetached(isPre: Boolean, pos: Int) {}
        })
        // Draws the first dots before any page callback arrives, using the adapter's item count at
        // this moment; with zero items no dots are drawn.
        drawIndicators(0, iconAdapter.itemCount)

        binding.btnSave.clickWithEffect {
            val name = binding.etName.textString().trim().toString()
            // A name of only spaces becomes empty after trim, so it is rejected here with a toast.
            if (name.isEmpty()) {
                "分类名称不可为空".showToast()
                return@clickWithEffect
            }
            if (iconAdapter.getSelectedModel() == null) {
                "图标不可为空".showToast()
                return@clickWithEffect
            }
            TDAnalyticsManager.trackUIClick("自定义分类界面 — 保存")
            val model = BillCategoryModel()
            model.name = binding.etName.textString().trim().toString()
            // The null check above has already passed, so the fallback applies only when the
            // selected model has no cover.
            model.cover = (iconAdapter.getSelectedModel()?.cover) ?: ""
            model.type = categoryType
            viewModel.modify(model)
        }
    }

    override fun observeLoginState() {
        super.observeLoginState()
        viewModel.statusLiveData.observe(this) { loadStatus ->
            when (loadStatus.status) {
                // A failed save also hides loading but leaves the screen open; any other status is
                // ignored.
                LoadState.SUCCESS, LoadState.FAILED -> hideLoading()
                LoadState.LOADING -> showLoading()
                else -> {}
            }
        }
        // Every emission closes the screen, whatever value it carries.
        viewModel.modifySuccess.observe(this) {
            finish()
        }
    }

    // Rebuilds the page dots, highlighting the selected page with a wider dot
    private fun drawIndicators(selectedIndex: Int, serviceCount: Int) {
        val llIndicator = binding.llIndicator
        llIndicator.removeAllViews()
        for (i in 0 until serviceCount) {
            val view = View(llIndicator.context)
            if (i == selectedIndex) {
                // Three pages with page 1 selected give dot widths of 8, 25 and 8 dp, plus 6 dp of
                // margins per dot, for a row of 59 dp.
                view.layoutParams = LinearLayout.LayoutParams(dpToPxInt(25), dpToPxInt(8))
                view.setBackgroundResource(R.drawable.bg_indicator_focus)
            } else {
                view.layoutParams = LinearLayout.LayoutParams(dpToPxInt(8), dpToPxInt(8))
                view.setBackgroundResource(R.drawable.bg_indicator_normal)
            }
            view.setMargins(left = dpToPxInt(3), right = dpToPxInt(3))
            llIndicator.addView(view)
        }
    }
}
