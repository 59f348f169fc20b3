/*
 * Clicks the settings page's switches and checks where each value ends up. The music flag lands in
 * Configure at once, and the visit permission lands on the cached user once its save returns. The
 * second test records every MediaPlayer created so it can see one playing after music is switched
 * on. It also compares the downloaded track byte for byte with the backend's source file.
 */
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
import org.robolectric.shadows.ShadowMediaPlayer
import android.media.MediaPlayer
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue

/** Settings: the music switch is kept in the settings and plays the chosen track, the visit permission is saved at the backend. */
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
        // After the click the switch is flipped, so isAllowHouse must become 1 if the switch was
        // off before and 0 if it was on.
        val allow = if (room.isChecked) 0 else 1
        room.performClick()
        SocialTestUser.await("visit permission") { AccountManager.user?.isAllowHouse == allow }
    }

    @Test
    fun musicSwitchedOnPlaysTheChosenTrack() {
        SocialTestUser.login()
        // Starts with music off so the click below turns it on.
        Configure.setEnableBackgroundMusic(false)
        val players = java.util.Collections.synchronizedList(mutableListOf<MediaPlayer>())
        // Every media source reports a 500 ms duration and no preparation delay, so shadow players
        // can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        // Players may be created off the test thread, so they are collected in a synchronized
        // list.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val tracks = activity.findViewById<RecyclerView>(R.id.rv_music)!!
        // Waits for both tracks to load before switching music on.
        SocialTestUser.await("tracks") { (tracks.adapter?.itemCount ?: 0) == 2 }
        activity.findViewById<CompoundButton>(R.id.switch_bg_music)!!.performClick()
        assertTrue(Configure.isEnableBackgroundMusic())
        SocialTestUser.await("music") { players.any { it.isPlaying } }
        val track = Configure.getSelectedBackgroundMusic()!!
        assertEquals("morning", track.code)
        // The selected track's file under filesDir/background_music must equal the backend's
        // source file byte for byte.
        assertArrayEquals(File("stubs/backend/data/bgm/morning.wav").readBytes(),
            File(activity.filesDir, "background_music/" + track.getFileName()).readBytes())
        // Leaves music off for later tests.
        Configure.setEnableBackgroundMusic(false)
    }
}
