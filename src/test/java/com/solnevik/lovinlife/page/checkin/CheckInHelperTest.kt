/*
 * Robolectric tests of CheckInHelper against the test backend that SocialTestUser provides. One
 * test reloads the helper after a login and after a logout and checks whether check-in is allowed
 * each time. The other sets the daily guide limit to one more than today's count, shows the guide
 * on a HostActivity, taps its image to start WebActivity, and checks that a second call shows
 * nothing.
 */
package com.solnevik.lovinlife.page.checkin

import android.os.Looper
import android.view.View
import com.solnevik.core.HostActivity
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.web.WebActivity
import com.solnevik.lovinlife.utils.TodayCache
import com.solnevik.lovinlife.social.SocialTestUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Check-in state comes from the backend: a logged-in user may check in; logged out, nobody may.
 * The challenge guide shows up to the configured number of times a day and opens the challenge page.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInHelperTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    @Test
    fun checkInAvailableOnlyWhenLoggedIn() {
        SocialTestUser.login()
        // A shared singleton, so loadData must be called again after each login change.
        val helper = CheckInHelper.instance
        runBlocking { helper.loadData() }
        assertTrue(helper.isCheckInAvailable())

        AccountManager.logout()
        runBlocking { helper.loadData() }
        assertFalse(helper.isCheckInAvailable())
        shadowOf(Looper.getMainLooper()).idle() // lets the logout reach the user's LiveData before the next test
    }

    @Test
    fun guideShownUpToTheDailyCountAndOpensTheChallenge() {
        SocialTestUser.login()
        val shown = TodayCache.instance.getInt("check_in_guide_dialog_count")
        // day is set to today's count plus one, so exactly one more show is allowed whatever
        // earlier runs left. interval and loop are 0.
        ConfigManager.put("public_config_106", """{"interval":0,"loop":0,"day":${shown + 1},"url":"https://h5.example/checkin"}""")
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        CheckInHelper.instance.checkAndShowGuide(activity)
        // Waits until the guide's image view exists before tapping it.
        SocialTestUser.await("guide") { activity.findViewById<View>(R.id.image) != null }
        activity.findViewById<View>(R.id.image)!!.performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component?.className)

        val again = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The limit has now been reached. After the looper idles, no guide image may appear.
        CheckInHelper.instance.checkAndShowGuide(again)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(again.findViewById<View>(R.id.image))
        // Removes the config so other tests do not see this limit.
        ConfigManager.remove("public_config_106")
    }
}
