/*
 * Shows two child pages, a detail list and a month view, in a ViewPager2 whose pages change only
 * through the tab strip, plus a floating add button that opens the bill entry screen. initView
 * binds the pager first, then styles the TabLayout, then lets TabLayoutMediator name each tab from
 * tabTitles by position, so the titles and the fragments list must stay in the same order.
 */
package com.solnevik.lovinlife.page.accountbook.fragment.details

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.solnevik.core.BaseBindingFragment
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.bindFragments
import com.solnevik.lovinlife.databinding.FragmentBillDetailsParentBinding
import com.solnevik.lovinlife.page.accountbook.AddBillRecordActivity
import com.solnevik.thinkingdata.TDAnalyticsManager
import app.tabs.RoundedTabIndicator
import app.tabs.TabTextStyler

/**
 * 账单明细父页面
 * 功能：切换月历和明细两个子页面，展示账单记录
 */
class BillDetailsParentFragment : BaseBindingFragment<FragmentBillDetailsParentBinding>() {

    /**
     * 提供创建实例的静态方法
     */
    companion object {
        fun newInstance(): BillDetailsParentFragment {
            // No arguments Bundle is set because the page needs no input.
            return BillDetailsParentFragment().apply { arguments = null }
        }
    }

    //标题
    private val tabTitles = arrayOf("明细", "月历")

    //页面数据
    private val fragments =
        mutableListOf<Fragment>(BillDetailsFragment.newInstance(), BillMonthFragment.create())


    /**
     * UI初始化
     */
    override fun initView() {
        super.initView()
        binding.apply {
            //ViewPager2初始化
            viewPager.bindFragments(
                childFragmentManager, lifecycle, fragments
            )
            //禁止滑动
            viewPager.setUserInputEnabled(false)

            //去掉水波纹
            tabLayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT))

            //自定义tab指示线，圆角
            RoundedTabIndicator().apply { attach(binding.tabLayout) }
                .withRadius(4.dpToPxInt())
                .withHeight(4.dpToPxInt())
                .withWidth(46.dpToPxInt())
                .apply()

            //设置tab的文本
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = tabTitles[position]
                // Runs once for each tab the mediator builds: position 0 gets "明细" and position 1
                // gets "月历". A third fragment with no third title would throw
                // ArrayIndexOutOfBoundsException on the line above.
                TabTextStyler().apply { attach(binding.tabLayout) }
                    .withUnselectedTextSize(20f)
                    .withSelectedTextSize(20f)
                    .styleTab(tab)
            }.attach()

            //新增账单
            btnAdd.clickWithTrigger {
                TDAnalyticsManager.trackUIClick("记账明细 — 添加记账悬浮按钮")
                // The click is reported before the screen is launched. requireActivity() throws
                // IllegalStateException if the fragment is detached when the click arrives.
                requireActivity().startActivity(Intent(requireActivity(), AddBillRecordActivity::class.java))
            }
        }
    }

    override fun createBinding(): FragmentBillDetailsParentBinding {
        return FragmentBillDetailsParentBinding.inflate(layoutInflater)
    }


}
