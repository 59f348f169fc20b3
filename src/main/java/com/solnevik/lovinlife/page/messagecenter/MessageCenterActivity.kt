/*
 * Shows a two-page message screen: a ViewPager2 of two fragments under a TabLayout, opened on the
 * page named by the intent's "tab" query parameter. initView binds the pages, styles the indicator
 * and tabs, and hides the second tab's badge whenever page 1 is selected. selectTab picks the page
 * for both the launching intent and any later intent passed to onNewIntent. A background request,
 * rerun on every login state change, decides whether that badge is shown.
 */
package com.solnevik.lovinlife.page.messagecenter

import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.net.ApiError
import app.net.ApiResponse
import app.tabs.RoundedTabIndicator
import app.tabs.TabTextStyler
import com.alibaba.fastjson.JSONObject
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.bindFragments
import com.solnevik.core.utils.ext.gone
import com.solnevik.lovinlife.databinding.ActivityMessageCenterBinding
import com.solnevik.lovinlife.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessageCenterActivity : BaseActivity<ActivityMessageCenterBinding>() {
    /**
     * Titles are read by tab position, so their order must match the order of fragments.
     */
    private val tabTitles = arrayOf("留言", "赞")
    /**
     * Position 0 is GuestBookFragment and position 1 is CircleCommendFragment; the badge logic
     * below relies on index 1.
     */
    private val fragments: List<Fragment> = listOf(
        GuestBookFragment.newInstance(),
        CircleCommendFragment.newInstance()
    )

    override fun createBinding(): ActivityMessageCenterBinding {
        return ActivityMessageCenterBinding.inflate(layoutInflater)
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent or a missing parameter gives null, which selectTab turns into page 0.
        val type = intent?.data?.getQueryParameter("tab")
        selectTab(type)
    }

    override fun onLoginStateChanged() {
        super.onLoginStateChanged()
        bindGuestBookBadge()
    }

    override fun initView() {
        super.initView()
        binding.viewPager.bindFragments(supportFragmentManager, lifecycle, fragments)
        // A color of 0 is fully transparent, so tab presses show no visible ripple.
        binding.tabLayout.tabRippleColor = ColorStateList.valueOf(0)
        val indicator = RoundedTabIndicator::class.java.newInstance()
        indicator.attach(binding.tabLayout)
        indicator.withRadius(dpToPxInt(4))
            .withHeight(dpToPxInt(6))
            .withWidth(dpToPxInt(36))
            .apply()
        // The mediator calls setupTab once for each page to give that tab its title and text
        // style.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setupTab(this, binding, tab, position)
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Once hidden here, the badge stays hidden until bindGuestBookBadge runs again.
                if (position == 1) {
                    binding.badgeCommend.gone()
                }
            }
        })
        val type = intent.data?.getQueryParameter("tab")
        selectTab(type)
    }

    private fun bindGuestBookBadge() {
        lifecycleScope.launch {
            // A thrown error becomes an error response through ApiError, and a null result falls
            // back to an empty ApiResponse, so response is never null.
            val response: ApiResponse<JSONObject> = withContext(Dispatchers.IO) {
                runCatching {
                    val apiService = apiService
                    val jsonObject = JSONObject()
                    // Both stored timestamps default to 0L if they were never saved.
                    jsonObject.put(
                        "CreateTimeLong",
                        ConfigManager.getLong("guest_book_last_message_time", 0L)
                    )
                    jsonObject.put(
                        "UserZanTime",
                        ConfigManager.getLong("circle_commend_last_message_time", 0L)
                    )
                    apiService.selectGuestBookRedPoint(jsonObject)
                }.let { result ->
                    if (result.isSuccess) {
                        result.getOrNull()
                    } else {
                        ApiError.fromThrowable(result.exceptionOrNull()).toResult()
                    }
                } ?: ApiResponse()
            }
            // Missing data or a missing "zanRed" key gives false, so the badge is hidden.
            val zanRed = response.data?.getBoolean("zanRed") ?: false

            // This runs on the main thread, because withContext returns to the lifecycleScope
            // dispatcher before this line.
            binding.badgeCommend.visibility = if (zanRed) View.VISIBLE else View.GONE
        }
    }


    private fun setupTab(
        activity: MessageCenterActivity,
        binding: ActivityMessageCenterBinding,
        tab: TabLayout.Tab,
        position: Int
    ) {
        tab.text = activity.tabTitles[position]
        // Each tab gets its own styler, and equal sizes of 20f keep selected and unselected text
        // the same size.
        val textStyler = TabTextStyler::class.java.newInstance()
        textStyler.attach(binding.tabLayout)
        textStyler.withUnselectedTextSize(20f)
            .withSelectedTextSize(20f)
            .styleTab(tab)
    }

    private fun selectTab(type: String?) {
        // "like" gives 1, and anything else, including null, gives 0; for example, "?tab=like"
        // opens the second page and hides its badge.
        val index = if (type == "like") 1 else if (type == "leavemessage") 0 else 0
        if (index == 1) {
            binding.badgeCommend.gone()
        }
        binding.viewPager.currentItem = index
    }
}
