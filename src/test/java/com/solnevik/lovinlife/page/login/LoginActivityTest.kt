package com.solnevik.lovinlife.page.login

import android.view.View
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** WeChat login on the login screen goes through the sign-in stand-in to the backend, and the user is logged in. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    @Test
    fun wechatLoginReachesBackendAfterProtocolAgreed() {
        AccountManager.logout()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_login_wechat)!!.performClick()
        SocialTestUser.await("refusal") { true }
        assertFalse(AccountManager.isLoggedIn)
        Thread.sleep(310) // the button takes one tap per 300 ms of wall-clock time

        activity.findViewById<View>(R.id.check_protocol)!!.performClick()
        activity.findViewById<View>(R.id.btn_login_wechat)!!.performClick()
        SocialTestUser.await("login") { AccountManager.isLoggedIn }
        assertTrue(!AccountManager.user!!.userId.isNullOrEmpty())
    }
}
