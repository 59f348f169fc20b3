/*
 * Signs a new user in, asks DailyGiftManager.check to show the gift dialog on a bare HostActivity,
 * takes the coins, then asks again on a second activity for the same user. The first dialog shows
 * five coins and changes in place once taken; the second shows the taken state without a button
 * row, and the coin total stays the same.
 */
package com.solnevik.lovinlife.widget.top

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.solnevik.core.HostActivity
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The daily gift from the top bar: today's coins are taken once; asked again, the dialog says they were. */
@RunWith(RobolectricTestRunner::class)
class DailyGiftTest {
    /**
     * Only reads baseUrl once before any test runs; its effect is whatever the BackendUser.baseUrl
     * getter does on first access.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    @Test
    fun giftTakenOncePerDay() {
        SocialTestUser.login()
        val first = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        DailyGiftManager.check(first, first.lifecycleScope)
        // Waits until the dialog's button is on screen; the "x5" label matches the 5.0 coins that
        // tapping it gives.
        SocialTestUser.await("gift") { first.findViewById<View>(R.id.btn_for_get)?.isShown == true }
        assertEquals("x5", first.findViewById<TextView>(R.id.tv_coin)!!.text.toString())
        first.findViewById<View>(R.id.btn_for_get)!!.performClick()
        SocialTestUser.await("coins") { AccountManager.flowerCoin == 5.0 }
        // After the tap, the same dialog switches its title and hides the button row ll_btn.
        assertEquals("已领取今日福利", first.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals(View.GONE, first.findViewById<View>(R.id.ll_btn)!!.visibility)

        val second = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        DailyGiftManager.check(second, second.lifecycleScope)
        // The second check shows tv_obtained instead of a button, and the total stays at 5.0, not
        // 10.0.
        SocialTestUser.await("taken") { second.findViewById<View>(R.id.tv_obtained)?.isShown == true }
        assertEquals(View.GONE, second.findViewById<View>(R.id.ll_btn)!!.visibility)
        assertEquals(5.0, AccountManager.flowerCoin, 0.0)
    }
}
