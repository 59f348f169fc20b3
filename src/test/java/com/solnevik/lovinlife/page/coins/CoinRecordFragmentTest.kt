package com.solnevik.lovinlife.page.coins

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.HostActivity
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The coin records tab lists the user's coin records from the backend (here the daily gift).
 * Hosted alone: CoinRecordActivity parses an indicator colour whose text the first commit left empty.
 */
@RunWith(RobolectricTestRunner::class)
class CoinRecordFragmentTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    @Test
    fun allRecordsTabListsDailyGift() {
        val user = SocialTestUser.login()
        SocialTestUser.post("api/Room/ReceiveBenefitsV2", "{}", user.authToken!!)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = CoinRecordFragment().apply { arguments = Bundle().apply { putInt("opt_type", -1) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        SocialTestUser.await("coin records") {
            SocialTestUser.views<RecyclerView>(fragment.requireView()).any { (it.adapter?.itemCount ?: 0) > 0 }
        }
    }
}
