/*
 * Shows the user's coin records as two swipeable pages, each a CoinRecordFragment whose "opt_type"
 * argument is -1 for the first page and 0 for the second. initView pads the pager for the
 * navigation bar, binds the fragments to the ViewPager, styles the tab indicator and links the
 * TabLayout to the pager. The mediator then calls configureTab for each page, which reads its
 * title from tabTitles at the same index.
 */
package com.solnevik.lovinlife.page.coins

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.dpToPxInt
import androidx.core.view.updatePadding
import com.solnevik.core.utils.ext.bindFragments
import com.solnevik.lovinlife.databinding.ActivityCoinRecordBinding
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import app.tabs.RoundedTabIndicator

class CoinRecordActivity : BaseActivity<ActivityCoinRecordBinding>()  {
    override fun createBinding(): ActivityCoinRecordBinding {
        return ActivityCoinRecordBinding.inflate(layoutInflater)
    }

    /**
     * Built while the activity is being constructed, in page order. tabTitles is indexed by the
     * same positions, so both must keep the same length.
     */
    private val fragments: List<Fragment> = listOf(createFragment(-1),createFragment(0))
    private val tabTitles = arrayOf("","")

    override fun initView() {
        super.initView()
        // Bottom padding is the pager's bottom margin (0 if its params carry no margins) plus the
        // navigation bar height. For example, an 8 px margin and a 48 px bar give 56 px of
        // padding.
        binding.viewPager.updatePadding(bottom = ((binding.viewPager.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin?:0) + navigationBarHeight)
        binding.viewPager.bindFragments(
            supportFragmentManager, lifecycle,
            fragments
        )
        binding.tabLayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT))
        // 为 tabLayout 绑定指示器
        val indicator = RoundedTabIndicator::class.java.newInstance()
        indicator.attach(binding.tabLayout)
        indicator.withRadius(4.dpToPxInt())
            .withHeight(4.dpToPxInt())
            .setIndicatorColor(Color.parseColor("#EA6058"))
            .withWidth(30.dpToPxInt())
            .apply()
        // attach() has to follow bindFragments, because TabLayoutMediator fails to attach to a
        // ViewPager2 that has no adapter yet.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        TDAnalyticsManager.trackUILaunch("")
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val tabTextView = TextView(getContext())
        tabTextView.text = tabTitles[position]
        // Passing the TabLayout's own color state list makes the selected and unselected text
        // colors follow the TabLayout's styling.
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        tabTextView.gravity = Gravity.CENTER
        tabTextView.setTextColor(binding.tabLayout.tabTextColors)
        tab.customView = tabTextView
        // Clearing the background removes the default tab background drawn behind the custom view.
        tab.view.background = null
    }

    /**
     * Called from the fragments field initializer, so it runs before onCreate.
     */
    fun createFragment(type:Int): CoinRecordFragment {
        val bundle = Bundle()
        bundle.putInt("opt_type",type)
        val fragment = CoinRecordFragment()
        fragment.arguments = bundle
        return fragment
    }
}
