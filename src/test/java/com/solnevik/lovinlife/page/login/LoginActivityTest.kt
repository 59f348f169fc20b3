package com.solnevik.lovinlife.page.login

import android.view.View
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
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
 * One-key login through its stand-in: a device with a number logs in as that number; without one the row is
 * hidden and a tap is refused.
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
        SocialTestUser.await("user info") { AccountManager.userLiveData.value?.isNewUser == false } // the login's refresh, posted late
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

    @Test
    fun deviceWithANumberLogsInByOneKey() {
        AccountManager.logout()
        SocialTestUser.withOwnNumber("13800138000") {
            val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_login_verification)!!.visibility)
            assertEquals("138****8000", activity.findViewById<TextView>(R.id.tv_verification_mobile_number)!!.text.toString())
            activity.findViewById<View>(R.id.check_protocol)!!.performClick()
            activity.findViewById<View>(R.id.btn_login_verification)!!.performClick()
            SocialTestUser.await("login") { activity.isFinishing }
            assertEquals("13800138000", AccountManager.user!!.phone)
            // The login's refresh replaces the new user's sign-in answer (isNewUser) with the user's info.
            SocialTestUser.await("user info") { AccountManager.userLiveData.value?.isNewUser == false }
        }
    }
}
