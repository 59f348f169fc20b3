/*
 * Logs a backend user in, claims the daily gift through the backend, opens the recharge screen and
 * follows its record button to the records screen. Each records fragment is found by its
 * "opt_type" argument: -1 for all records, 0 for recharges. Every check polls with
 * SocialTestUser.await until the backend's answer reaches the list. The second tab is selected
 * before its fragment is looked up, so that fragment's view may not exist yet when the polling
 * starts.
 */
package com.solnevik.lovinlife.page.coins

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The coin records opened from the recharge screen: all records list the daily gift; the recharge tab is empty, as nothing was paid. */
@RunWith(RobolectricTestRunner::class)
class CoinRecordActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    @Test
    fun tabsListAllRecordsAndNoRecharge() {
        val user = SocialTestUser.login()
        // The gift is claimed before any screen opens, so the all-records list has a record to
        // show.
        SocialTestUser.post("api/Room/ReceiveBenefitsV2", "{}", user.authToken!!)
        val recharge = Robolectric.buildActivity(CoinRechargeActivity::class.java).setup().get()
        recharge.findViewById<View>(R.id.btn_record)!!.performClick()
        val records = Robolectric.buildActivity(CoinRecordActivity::class.java, shadowOf(recharge).nextStartedActivity).setup().get()
        assertEquals(2, records.findViewById<TabLayout>(R.id.tabLayout)!!.tabCount)
        // Finds a page by its "opt_type" argument, not by tab position; first throws while no
        // fragment with that type is attached.
        fun page(index: Int) = records.supportFragmentManager.fragments.filterIsInstance<CoinRecordFragment>()
            .first { it.requireArguments().getInt("opt_type") == index }.requireView()
        SocialTestUser.await("all records") {
            SocialTestUser.views<RecyclerView>(page(-1)).any { (it.adapter?.itemCount ?: 0) > 0 }
        }

        records.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem = 1
        SocialTestUser.await("recharge records") {
            // runCatching turns the throw from page(0) into false while ViewPager2 has not yet
            // created the recharge fragment, so await keeps polling.
            runCatching { page(0).findViewById<View>(R.id.empty_layout)?.visibility == View.VISIBLE }.getOrDefault(false)
        }
        assertEquals(0, SocialTestUser.views<RecyclerView>(page(0)).sumOf { it.adapter?.itemCount ?: 0 })
    }
}
