/*
 * Shows an expense page and an income page in a ViewPager2 with swiping turned off. Both pages
 * come from the same fragment class, with type 0 and type 1. Pages change through switchType,
 * which is bound to the pager after the fragments are.
 */
package com.solnevik.lovinlife.page.accountbook.fragment.statistics

import androidx.fragment.app.Fragment
import com.solnevik.core.BaseBindingFragment
import com.solnevik.core.utils.ext.bindFragments
import com.solnevik.lovinlife.databinding.FragmentBillStatisticsParentBinding
import com.solnevik.thinkingdata.TDAnalyticsManager

/**
 * 账单统计父页面
 * 功能：切换支出和收入两个子页面
 */
class BillStatisticsParentFragment : BaseBindingFragment<FragmentBillStatisticsParentBinding>() {

    /**
     * 提供创建实例的静态方法
     */
    companion object {
        fun newInstance(): BillStatisticsParentFragment {
            return BillStatisticsParentFragment().apply { arguments = null }
        }
    }

    //页面数据：0 支出，1 收入
    private val fragments =
        mutableListOf<Fragment>(
            BillStatisticsFragment.newInstance(0),
            BillStatisticsFragment.newInstance(1)
        )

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
            //bindViewPager
            switchType.bindViewPager(viewPager)

        }
    }

    override fun createBinding(): FragmentBillStatisticsParentBinding {
        return FragmentBillStatisticsParentBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first display, so each return to this page logs
        // another launch.
        TDAnalyticsManager.trackUILaunch("统计界面")
    }

}
