package com.solnevik.lovinlife.page.checkin

import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.social.SocialTestUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Check-in state comes from the backend: a logged-in user may check in; logged out, nobody may. */
@RunWith(RobolectricTestRunner::class)
class CheckInHelperTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    @Test
    fun checkInAvailableOnlyWhenLoggedIn() {
        SocialTestUser.login()
        val helper = CheckInHelper.instance
        runBlocking { helper.loadData() }
        assertTrue(helper.isCheckInAvailable())

        AccountManager.logout()
        runBlocking { helper.loadData() }
        assertFalse(helper.isCheckInAvailable())
    }
}
