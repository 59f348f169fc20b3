package com.solnevik.lovinlife.scene

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import com.solnevik.lovinlife.page.launch.LaunchActivity
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.lovinlife.scene.db.SceneDataManager
import com.solnevik.lovinlife.widget.navigation.LovinNavigationItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The start and the room home, as the app runs them: App, the launch screen's privacy pop-up,
 * the room with its items, and decorating it from the navigation bar's house item.
 */
@RunWith(RobolectricTestRunner::class)
class SceneHomeTest {

    private val opened = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    /** The app keeps its own activity stack: each test leaves it empty, as a new start finds it. */
    @After
    fun closeActivities() {
        opened.reversed().forEach { it.pause().stop().destroy() }
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun openRoom(): SceneMainActivity {
        Configure.setAgreeProtocol(true)
        val room = open(SceneMainActivity::class.java)
        idleUntil { room.binding.sceneView.scenes.isNotEmpty() }
        return room
    }

    private fun clickHouse(room: SceneMainActivity) {
        val bar = room.binding.navigationBar
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        bar.layout(0, 0, bar.measuredWidth, bar.measuredHeight)
        val items = Configure.getNavigationItems()!!
        val house = items.indexOfFirst { it.code == LovinNavigationItem.TYPE_HOUSE }
        bar.findViewHolderForAdapterPosition(house)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun firstStart(button: Int): Pair<LaunchActivity, Intent> {
        Configure.setAgreeProtocol(false)
        val launch = open(LaunchActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        launch.window.decorView.findViewById<View>(button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return launch to shadowOf(launch).nextStartedActivity
    }

    @Test
    fun agreeingToThePrivacyTermsOpensTheRoomWithItsItemsAndLaterStartsGoStraightIn() {
        val next = firstStart(R.id.btn_positive).second
        assertTrue(Configure.isAgreeProtocol())
        assertEquals(SceneMainActivity::class.java.name, next.component!!.className)
        val room = open(SceneMainActivity::class.java, next)
        idleUntil { room.binding.sceneView.scenes.isNotEmpty() }
        assertTrue(room.binding.sceneView.scenes.isNotEmpty())

        closeActivities()
        opened.clear()
        val later = open(LaunchActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SceneMainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
    }

    @Test
    fun decliningThePrivacyTermsOpensThePreviewOnly() {
        val next = firstStart(R.id.btn_negative).second
        assertFalse(Configure.isAgreeProtocol())
        assertEquals(SceneMainPreviewActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun decoratingNeedsALogin() {
        AccountManager.setUser(null)
        val room = openRoom()
        clickHouse(room)
        assertEquals(LoginActivity::class.java.name, shadowOf(room).nextStartedActivity.component!!.className)
        assertFalse(room.binding.sceneView.editMode)
    }

    @Test
    fun aDecoratedRoomIsSavedAndACancelledOneIsNot() {
        AccountManager.setUser(UserInfoModel().apply { userId = "u1"; status = 1 })
        val room = openRoom()
        val before = room.binding.sceneView.scenes.size

        clickHouse(room)
        assertTrue(room.binding.sceneView.editMode)
        room.binding.sceneView.removeScene(room.binding.sceneView.viewMap.values.flatten().first { it.canEditModel() })
        room.binding.sceneSelectView.binding.cancel.performClick()
        room.window.decorView.findViewById<View>(R.id.okay)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(room.binding.sceneView.editMode)
        assertEquals(before, room.binding.sceneView.scenes.size)

        Thread.sleep(350) // the house item takes one tap per 300 ms
        clickHouse(room)
        room.binding.sceneView.removeScene(room.binding.sceneView.viewMap.values.flatten().first { it.canEditModel() })
        room.binding.sceneSelectView.saveScene()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(room.binding.sceneView.editMode)
        assertEquals(before - 1, SceneDataManager.instance.loadScenes("1900-01-01")!!.size)
    }
}
