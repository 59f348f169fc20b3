package com.solnevik.lovinlife.lottery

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

/** The lottery shows today's count from the backend; the ad stand-in shows no ad, so no draw is made and no coin granted. */
@RunWith(RobolectricTestRunner::class)
class LotteryDialogTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    @Test
    fun countShownAndNoDrawWithoutAd() {
        SocialTestUser.login()
        LotteryManager.instance.loadData()
        SocialTestUser.await("lottery count") { LotteryManager.instance.count > 0 }
        val count = LotteryManager.instance.count
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val dialog = LotteryDialog(activity)
        dialog.showDialog()
        SocialTestUser.await("dialog") { dialog.isShow }
        assertEquals("$count", dialog.binding.lotteryCount.text.toString())

        dialog.findViewById<android.view.View>(R.id.button_1)!!.performClick()
        SocialTestUser.await("ad") { true }
        assertEquals(count, LotteryManager.instance.count)
        assertEquals(0.0, AccountManager.user!!.flowerCoin, 0.0)
    }
}
