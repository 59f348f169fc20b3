package com.solnevik.lovinlife.page.login

import android.view.View
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * WeChat login on the login screen goes through the sign-in stand-in to the backend, and the user is logged in.
 * One-key login through its stand-in finds no carrier number: the row is hidden and a tap is refused.
 */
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

    @Test
    fun oneKeyLoginWithoutCarrierNumberFails() {
        AccountManager.logout()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_login_verification)!!.visibility)
        activity.findViewById<View>(R.id.check_protocol)!!.performClick()
        activity.findViewById<View>(R.id.btn_login_verification)!!.performClick()
        SocialTestUser.await("refusal") { ShadowToast.getTextOfLatestToast() == "登录失败，请重试~" }
        assertFalse(AccountManager.isLoggedIn)
        assertFalse(activity.isFinishing)
    }
}
