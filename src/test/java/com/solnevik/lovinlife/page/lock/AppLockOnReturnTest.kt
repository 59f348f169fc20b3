/*
 * Tests the app lock through the app's lifecycle. AppLockHelper is registered on the Robolectric
 * application, a password and mode are stored through ConfigManager, and a HostActivity is sent to
 * the background and brought back with the system clock moved forward in between. The activity
 * started on return is read from the shadow. The second test drives AppLockActivity's switch and
 * mode row and reads the stored keys back. The @After removes the password, so later tests start
 * unlocked.
 */
package com.solnevik.lovinlife.page.lock

import android.view.View
import android.widget.CompoundButton
import com.solnevik.core.BaseApp
import com.solnevik.core.HostActivity
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.R
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The app lock as App registers it: coming back to the front opens the unlock screen, at once in safe
 * mode, after two minutes away in the default mode. A helper of its own, as the shared one keeps the
 * activities that earlier test classes left started. Its settings screen picks the mode and turns it off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class AppLockOnReturnTest {

    @After
    fun unlock() = ConfigManager.remove("app_lock_password")

    /**
     * Stops the activity, moves the clock forward by away, and brings it back. Returns the class
     * name of the activity the return started, or null if none was started.
     */
    private fun ActivityController<HostActivity>.leaveAndReturn(away: Duration): String? {
        pause().stop()
        ShadowSystemClock.advanceBy(away)
        restart().start().resume()
        return shadowOf(get()).nextStartedActivity?.component?.className
    }

    @Test
    fun lockShownOnReturnAsTheModeSays() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        AppLockHelper().registerLifecycleCallbacks(app)
        ConfigManager.put("app_lock_password", "135790")
        ConfigManager.put("app_lock_mode", 0)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup()
        // Drains any start made during setup, so only a start caused by a later return is read.
        shadowOf(activity.get()).nextStartedActivity

        // In mode 0, 60 s away starts nothing, while 121 s starts the unlock screen.
        assertNull(activity.leaveAndReturn(Duration.ofSeconds(60)))
        assertEquals(AppLockOpenActivity::class.java.name, activity.leaveAndReturn(Duration.ofSeconds(121)))

        ConfigManager.put("app_lock_mode", 1)
        assertEquals(AppLockOpenActivity::class.java.name, activity.leaveAndReturn(Duration.ofSeconds(1)))

        ConfigManager.remove("app_lock_password")
        // Once the password is removed, even 300 s away starts nothing.
        assertNull(activity.leaveAndReturn(Duration.ofSeconds(300)))
    }

    @Test
    fun settingsPickTheModeAndTurnTheLockOff() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        ConfigManager.put("app_lock_password", "135790")
        ConfigManager.put("app_lock_mode", 0)
        val activity = Robolectric.buildActivity(AppLockActivity::class.java).setup().get()
        val lock = activity.findViewById<CompoundButton>(R.id.app_lock)!!
        assertTrue(lock.isChecked)
        activity.findViewById<View>(R.id.normal_mode)!!.performClick()
        assertEquals(1, ConfigManager.getInt("app_lock_mode", 0))

        // Turning the switch off removes the password, and editing the password is then refused
        // with the toast. Turning the switch back on starts PasswordSetActivity.
        lock.performClick()
        assertNull(ConfigManager.getString("app_lock_password", null))
        activity.findViewById<View>(R.id.edit_password)!!.performClick()
        assertEquals("请先开启应用锁", ShadowToast.getTextOfLatestToast())
        lock.performClick()
        assertEquals(PasswordSetActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
