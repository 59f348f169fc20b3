/*
 * Shows a two-page circle screen: a hot feed and a normal feed in a pager, linked to a tab strip
 * with a rounded indicator and fixed-size titles. Each page gets its load type through a
 * "load_type" argument. initView shows or hides the back button from the "from" argument, fills
 * the optional tips banner, wires the tabs and the search button, then moves to the second page
 * after a short delay. newInstance sets the "from" argument that fromArg reads.
 */
package com.solnevik.lovinlife.main.fragment

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.solnevik.core.BaseBindingFragment
import com.solnevik.core.utils.ext.bindFragments
import com.solnevik.core.utils.ext.dp
import com.solnevik.core.utils.ext.hide
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.show
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.circle.CircleSearchActivity
import com.solnevik.lovinlife.circle.fragment.CircleLoadType
import com.solnevik.lovinlife.circle.fragment.HotFragment
import com.solnevik.lovinlife.circle.fragment.NormalFragment
import com.solnevik.lovinlife.databinding.ActivityMainPageCircleFragmentBinding
import com.solnevik.lovinlife.page.web.WebActivity
import app.tabs.RoundedTabIndicator
import app.tabs.TabTextStyler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CircleFragment : BaseBindingFragment<ActivityMainPageCircleFragmentBinding>() {

    private val tabTitles = arrayOf("热门", "全部")
    /**
     * Read once; it is null when the fragment has no arguments, and null counts as not "home".
     */
    private val fromArg by lazy {
        arguments?.getString("from")
    }
    /**
     * Built once per instance; index 0 is the hot page and 1 the normal page, matching tabTitles
     * and the later setCurrentItem(1).
     */
    private val fragmentList by lazy {
        mutableListOf<Fragment>().also {
            HotFragment().apply {
                arguments = Bundle().apply {
                    putInt("load_type", CircleLoadType.hot())
                }
            }.let { fragment -> it.add(fragment) }
            NormalFragment().apply {
                arguments = Bundle().apply {
                    putInt("load_type", CircleLoadType.normal())
                }
            }.let { fragment -> it.add(fragment) }
        }
    }

    override fun initView() {
        super.initView()
        binding.run {
            // Only the exact value "home" hides the back button; null or any other value shows it.
            if (fromArg != "home") {
                stateBarBack.show()
            } else {
                stateBarBack.hide()
            }
            buildTopTips()
            viewPager.bindFragments(childFragmentManager, lifecycle, this@CircleFragment.fragmentList)
            tabLayout.tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
            RoundedTabIndicator().apply { attach(this@run.tabLayout) }
                .withRadius(6.dp).withHeight(4.dp).withWidth(36.dp).apply()
            // The callback runs once per page, and position indexes tabTitles, so the page list
            // must not grow past its two titles.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = this@CircleFragment.tabTitles[position]
                TabTextStyler().apply { attach(this@run.tabLayout) }.withUnselectedTextSize(20f).withSelectedTextSize(20f).styleTab(tab)
            }.attach()
            searchClick.clickWithTrigger {
                val intent = Intent(requireActivity(), CircleSearchActivity::class.java)
                requireActivity().startActivity(intent)
            }
            // The wait runs off the main thread, and the pager is only touched back on Main; the
            // launch belongs to the fragment's lifecycleScope, so it is cancelled with that scope.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(200)
                withContext(Dispatchers.Main) {
                    this@run.viewPager.setCurrentItem(1, true)
                }
            }
        }
    }

    /**
     * 构建顶部Tips数据
     */
    fun buildTopTips() {
        val configTips = Configure.getJsonObjectConfig111()
        // A missing or empty config hides the whole banner; otherwise its "text" and "url" fields
        // are read.
        if (configTips == null || configTips.isEmpty()) {
            binding.llTips.hide()
        } else {
            val text = configTips.getString("text")
            val url = configTips.getString("url")
            binding.tvTips.text = text
            binding.llTips.clickWithTrigger {
                // With a null or empty url the banner still shows its text, but a tap does
                // nothing.
                if (!url.isNullOrEmpty()) {
                    WebActivity.launch(context, null, url)
                }
            }
        }
    }


    override fun createBinding(): ActivityMainPageCircleFragmentBinding {
        return ActivityMainPageCircleFragmentBinding.inflate(layoutInflater)
    }

    companion object {

        /**
         * Stores from under the "from" key that fromArg reads back.
         */
        fun newInstance(from: String): CircleFragment {
            val fragment = CircleFragment()
            val bundle = Bundle()
            bundle.putString("from", from)
            fragment.arguments = bundle
            return fragment
        }
    }

}
