/*
 * Drives the account centre, settings, user info, bind-phone, about, rating and focus pages
 * through their view ids, with the users that SocialTestUser logs in against the backend. Dialogs
 * are confirmed through their positive button once it can be found. Started screens are read from
 * the shadow's queue of started intents, and each read removes one intent from that queue. Tests
 * that change global values in Configure, the debug flag and the launch count, set them back at
 * their end.
 */
package com.solnevik.lovinlife.page.account

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.solnevik.core.HostActivity
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.manager.RateDialogManager
import com.solnevik.lovinlife.page.login.BindPhoneActivity
import com.solnevik.lovinlife.page.web.WebActivity
import com.solnevik.lovinlife.scene.SceneMainActivity
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The account centre's jobs: log out, log off, bind phone, about, feedback, the rating prompt and my focus. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    companion object {
        /**
         * Only reads SocialTestUser.baseUrl and drops the value, so whatever that read sets up
         * happens once, before any test in the class.
         */
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    /**
     * Waits until btn_positive can be found from the activity, since the dialog may appear only
     * after an asynchronous step, then clicks it.
     */
    private fun confirm(activity: Activity) {
        SocialTestUser.await("dialog") { activity.findViewById<View>(R.id.btn_positive) != null }
        activity.findViewById<View>(R.id.btn_positive)!!.performClick()
    }

    /**
     * Class name of the next activity this one started, or null if none. nextStartedActivity takes
     * that intent off the queue, so a second call gives the one after it.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun logoutThenLogOffDeletesTheAccount() {
        SocialTestUser.login()
        val centre = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        centre.findViewById<View>(R.id.btn_logout)!!.performClick()
        confirm(centre)
        // Confirming logout clears the local session at once, opens the main scene and finishes
        // the centre.
        assertFalse(AccountManager.isLoggedIn)
        assertEquals(SceneMainActivity::class.java.name, started(centre))
        assertTrue(centre.isFinishing)

        // Logs in again, since logout ended the session, and keeps this user's token to ask the
        // backend about the account after log off.
        val user = SocialTestUser.login()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.btn_log_off)!!.performClick()
        confirm(settings)
        // Log off completes asynchronously, so the test waits for the local flag to drop before
        // querying the backend.
        SocialTestUser.await("log off") { !AccountManager.isLoggedIn }
        val info = JSON.parseObject(SocialTestUser.post("api/User/UserInfo", "{}", user.authToken!!))
        // A deleted account's token no longer gets status 200 from UserInfo.
        assertNotEquals(200, info.getIntValue("status"))
    }

    @Test
    fun bindPhoneWithoutCarrierNumberOffersTheCodePage() {
        SocialTestUser.login()
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        info.findViewById<View>(R.id.btn_phone)!!.performClick()
        val intent = shadowOf(info).nextStartedActivity
        assertEquals(BindPhoneActivity::class.java.name, intent.component?.className)

        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java, intent).setup().get()
        // With no number reported by the device, the page shows 无 instead of a masked number, and
        // the one-tap button only toasts.
        assertEquals("无", bind.findViewById<TextView>(R.id.tv_verification_mobile_number)!!.text.toString())
        bind.findViewById<View>(R.id.btn_login_verification)!!.performClick()
        assertEquals("未获取当前号码", ShadowToast.getTextOfLatestToast())
        bind.findViewById<View>(R.id.bind_by_code)!!.performClick()
        // Binding by code opens the web page and closes the bind screen, and the account still has
        // no phone.
        assertEquals(WebActivity::class.java.name, started(bind))
        assertTrue(bind.isFinishing)
        assertFalse(AccountManager.hasPhone)
    }

    @Test
    fun bindPhoneTakesTheDevicesNumberShownOnTheUserPage() {
        SocialTestUser.login()
        // withOwnNumber makes the device report this number while the block runs. The page keeps
        // the first three and last four digits, so 13900139000 shows as 139****9000.
        SocialTestUser.withOwnNumber("13900139000") {
            val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
            info.findViewById<View>(R.id.btn_phone)!!.performClick()
            val bind = Robolectric.buildActivity(BindPhoneActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
            assertEquals("139****9000", bind.findViewById<TextView>(R.id.tv_verification_mobile_number)!!.text.toString())
            bind.findViewById<View>(R.id.btn_login_verification)!!.performClick()
            SocialTestUser.await("bound") { bind.isFinishing }
            assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
            // The still-open user page picks up the full number on its own once binding succeeds.
            SocialTestUser.await("shown") { info.findViewById<TextView>(R.id.tv_phone)!!.text.toString() == "13900139000" }
        }
    }

    @Test
    fun aboutShowsVersionAndFeedbackOpensItsPage() {
        SocialTestUser.login()
        val centre = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        centre.findViewById<View>(R.id.btn_about)!!.performClick()
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
        assertEquals("v1.0.0", about.findViewById<TextView>(R.id.tv_version)!!.text.toString())
        val debug = Configure.isDebug()
        val title = about.findViewById<TextView>(R.id.tv_title)!!
        // Five taps on the title flip Configure's debug flag. The title gains the (debug) suffix
        // when debug turns on and loses it when debug turns off.
        repeat(5) { title.performClick() }
        assertEquals(!debug, Configure.isDebug())
        assertEquals(if (debug) "关于我们" else "关于我们(debug)", title.text.toString())
        // Puts the flag back so later tests see the earlier value.
        Configure.setDebug(debug)

        centre.findViewById<View>(R.id.btn_feedback)!!.performClick()
        assertEquals(WebActivity::class.java.name, started(centre))
    }

    @Test
    fun ratingAskedOnTheSecondLaunchOnly() {
        // The launch count is global. It is saved here and restored at the end.
        val launches = Configure.getLovinAppLaunchCount()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        Configure.setLovinAppLaunchCount(3)
        RateDialogManager.showRateDialog(activity)
        shadowOf(Looper.getMainLooper()).idle()
        // With a count of 3, nothing is shown: after the main looper runs, no positive button
        // exists.
        assertNull(activity.findViewById<View>(R.id.btn_positive))

        Configure.setLovinAppLaunchCount(2)
        RateDialogManager.showRateDialog(activity)
        confirm(activity)
        // With a count of 2, the dialog appears, and confirming it opens the market details link
        // for the app's package.
        assertEquals("market://details?id=com.solnevik.lovinlife", shadowOf(activity).nextStartedActivity.data.toString())
        Configure.setLovinAppLaunchCount(launches)
    }

    @Test
    fun myFocusListsOnlyFollowedRooms() {
        val followed = SocialTestUser.login()
        SocialTestUser.login()
        // Three users log in in turn, so the session ends as me. Only the first of them is
        // followed, so exactly one room must be listed.
        val me = SocialTestUser.login()
        SocialTestUser.post("api/Yingji/Follow", """{"toUid":"${followed.userId}","isFollow":1}""", me.authToken!!)
        val activity = Robolectric.buildActivity(MyFocusActivity::class.java).setup().get()
        // Sums item counts over every RecyclerView in the window, so rows in any list on the page
        // are counted.
        fun rooms() = SocialTestUser.views<RecyclerView>(activity.window.decorView).sumOf { it.adapter?.itemCount ?: 0 }
        SocialTestUser.await("my focus") { rooms() > 0 }
        assertEquals(1, rooms())
    }
}
