package com.solnevik.lovinlife.page.account

import android.widget.CompoundButton
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Settings: the music switch is kept in the settings, the visit permission is saved at the backend. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    @Test
    fun switchesAreStored() {
        SocialTestUser.login()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val music = activity.findViewById<CompoundButton>(R.id.switch_bg_music)!!
        val before = Configure.isEnableBackgroundMusic()
        music.performClick()
        assertEquals(!before, Configure.isEnableBackgroundMusic())

        val room = activity.findViewById<CompoundButton>(R.id.switch_room)!!
        val allow = if (room.isChecked) 0 else 1
        room.performClick()
        SocialTestUser.await("visit permission") { AccountManager.user?.isAllowHouse == allow }
    }
}
