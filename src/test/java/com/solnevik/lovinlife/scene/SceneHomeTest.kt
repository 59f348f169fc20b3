/*
 * Runs the app's start and its room home under Robolectric. The tests cover the launch screen's
 * privacy pop-up, where agreeing opens the room and declining opens the preview; decorating, which
 * needs a login; saving versus cancelling a decoration; and dragging a widget and saving its new
 * place. Activities are opened through open and recorded in opened, then destroyed newest first
 * after each test. idleUntil runs the main looper up to 200 times in 20 ms steps and returns
 * without failing when its condition never holds, so callers assert afterwards. Taps go through
 * UserTap, followed by 350 ms of looper time, because each view accepts one tap per 300 ms.
 */
package com.solnevik.lovinlife.scene

import com.solnevik.lovinlife.UserTap
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.BackendUser
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import com.solnevik.lovinlife.page.launch.LaunchActivity
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.lovinlife.scene.db.SceneDataManager
import com.solnevik.lovinlife.scene.dialog.GifTipsDialog
import com.solnevik.lovinlife.scene.holder.SceneHolder
import com.solnevik.lovinlife.scene.ui.GuideLayout
import com.solnevik.lovinlife.social.SocialTestUser.allViews
import com.solnevik.lovinlife.utils.TodayCache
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
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The start and the room home, as the app runs them: App, the launch screen's privacy pop-up,
 * the room with its items, and decorating it from the navigation bar's house item.
 */
@RunWith(RobolectricTestRunner::class)
class SceneHomeTest {
    companion object {
        @JvmStatic @org.junit.BeforeClass
        fun backend() { BackendUser.baseUrl }
    }

    private val opened = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    /** The app keeps its own activity stack: each test leaves it empty, as a new start finds it. */
    @After
    fun closeActivities() {
        opened.reversed().forEach { it.pause().stop().destroy() }
    }

    /**
     * Unlike a throwing wait, this one returns silently after 200 rounds, and the assertion that
     * follows reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun openRoom(): SceneMainActivity {
        // The agreement is set first, so the room does not show the privacy pop-up.
        Configure.setAgreeProtocol(true)
        val room = open(SceneMainActivity::class.java)
        idleUntil { room.binding.sceneView.scenes.isNotEmpty() }
        return room
    }

    private fun clickHouse(room: SceneMainActivity) {
        val bar = room.binding.navigationBar
        // The bar gets an exact 1080 width and an unconstrained height, then is laid out at its
        // measured size so its view holders exist.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        bar.layout(0, 0, bar.measuredWidth, bar.measuredHeight)
        val items = Configure.getNavigationItems()!!
        val house = items.indexOfFirst { it.code == LovinNavigationItem.TYPE_HOUSE }
        bar.findViewHolderForAdapterPosition(house)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Starts the launch screen with no agreement, taps the pop-up's button, and returns the launch
     * activity with the intent it started.
     */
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

        // Empties the app's activity stack, as a new start finds it; clearing opened stops the
        // After method from destroying the same controllers twice.
        closeActivities()
        opened.clear()
        val later = open(LaunchActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        // Once the user has agreed, a later launch goes straight to the room.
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
        // With no user set, the house item must start LoginActivity and leave the room out of edit
        // mode.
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
        // Removes the first widget that can be edited, then cancels. The okay button confirms the
        // discard, so the room's scene count must be as before.
        room.binding.sceneView.removeScene(room.binding.sceneView.viewMap.values.flatten().first { it.canEditModel() })
        room.binding.sceneSelectView.binding.cancel.performClick()
        room.window.decorView.findViewById<View>(R.id.okay)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(room.binding.sceneView.editMode)
        assertEquals(before, room.binding.sceneView.scenes.size)

        Thread.sleep(350) // the house item takes one tap per 300 ms
        clickHouse(room)
        room.binding.sceneView.removeScene(room.binding.sceneView.viewMap.values.flatten().first { it.canEditModel() })
        // saveScene ends edit mode and stores the room; the stored list under "1900-01-01" must
        // hold one scene fewer.
        room.binding.sceneSelectView.saveScene()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(room.binding.sceneView.editMode)
        assertEquals(before - 1, SceneDataManager.instance.loadScenes("1900-01-01")!!.size)
    }

    /** Touches [activity]'s window at window point (x, y) with [action]. */
    private fun touch(activity: Activity, action: Int, x: Float, y: Float, down: Long) {
        // Every event of one gesture carries the same down time, as MotionEvent expects for a
        // single touch sequence.
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
        activity.window.decorView.dispatchTouchEvent(event)
        event.recycle()
    }

    /** Taps [view] at its centre as a finger does: it must show, have a size and lie on the 1080x1920 screen. */
    private fun tap(view: View) {
        UserTap.tap(view)
        // 350 ms of looper time means a later tap on the same view is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350)) // one tap per 300 ms per view
    }

    /** Taps through the first-visit guides and the free-gift pop-up that entering decoration shows. */
    private fun tapThroughTips(room: SceneMainActivity) {
        // At most six rounds; each round waits 600 ms and then dismisses a guide or the gift
        // pop-up. The loop returns as soon as neither is shown.
        repeat(6) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            val decor = room.window.decorView
            val guide = allViews(decor).firstOrNull { it is GuideLayout }
            val gift = allViews(decor).filterIsInstance<GifTipsDialog>().firstOrNull()
            when {
                guide != null -> tap(guide)
                gift != null -> tap(gift.binding.cancel)
                else -> return
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun fromAFirstStartAWidgetDraggedDownStaysInTheRoomWhereItWasDropped() {
        // Decorating needs a signed-in user (signing in is the account screens' job).
        AccountManager.setUser(UserInfoModel().apply { userId = "u1"; status = 1 })
        // As on a first start: no launch before this one (a second asks for a rating), and today's gift out of the way
        // (the scene data's last list update outlives earlier tests and would pop it over the room at once).
        Configure.setLovinAppLaunchCount(0)
        // Marks today's random gift as taken for user u1, so it does not pop up over the room.
        TodayCache.instance.putBoolean("today_random_gift_got_u1", true)
        // No guide seen yet (other screens' guides move the step on).
        listOf("guide_step", "guide_step_new").forEach { ConfigManager.remove(it) }
        Configure.setAgreeProtocol(false)
        val launch = open(LaunchActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        tap(launch.window.decorView.findViewById<View>(R.id.btn_positive)!!)
        val room = open(SceneMainActivity::class.java, shadowOf(launch).nextStartedActivity)
        idleUntil { room.binding.sceneView.scenes.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The bar's house item is found by its tag "house_item_view" and tapped as a finger would
        // tap it.
        tap(room.window.decorView.findViewWithTag<View>("house_item_view"))
        assertTrue(room.binding.sceneView.editMode)
        tapThroughTips(room)

        // The topmost widget that can be moved, whose centre is on screen above the decoration panel.
        val scene = room.binding.sceneView
        // The y position in the window where the decoration panel begins.
        val panelTop = IntArray(2).also { room.binding.sceneSelectView.binding.bottomGroup.getLocationInWindow(it) }[1]
        fun rect(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val children = (0 until scene.childCount).map { scene.getChildAt(it) }
        // Children are checked from the last one, which is drawn on top. A widget qualifies when
        // it can be edited and its centre lies within x 0..1080 and y from 300 to 250 px above the
        // panel, and when no later child covers that centre.
        val widget = children.indices.reversed().map { children[it] }.first { v ->
            val r = rect(v)
            (v.tag as SceneHolder).canEditModel() && r.centerX() in 0..1080 && r.centerY() in 300..(panelTop - 250) &&
                children.drop(children.indexOf(v) + 1).none { rect(it).contains(r.centerX(), r.centerY()) }
        }
        val holder = widget.tag as SceneHolder
        val before = rect(widget)
        // Tapping the widget makes its holder the drag layout's current holder.
        tap(widget)
        assertEquals(holder, room.binding.dragLayout.dragViewHolder)

        val down = SystemClock.uptimeMillis()
        val x = before.exactCenterX()
        val y = before.exactCenterY()
        touch(room, MotionEvent.ACTION_DOWN, x, y, down)
        // Ten moves of 20 px each take the finger 200 px straight down before the release at y +
        // 200.
        for (step in 1..10) touch(room, MotionEvent.ACTION_MOVE, x, y + step * 20f, down)
        touch(room, MotionEvent.ACTION_UP, x, y + 200f, down)
        shadowOf(Looper.getMainLooper()).idle()
        // Confirms the drag, then saves the decoration, which must end edit mode.
        tap(room.binding.dragLayout.dragButton.okay)
        tap(room.binding.sceneSelectView.binding.save)
        assertFalse(scene.editMode)

        val moved = (0 until scene.childCount).map { scene.getChildAt(it) }.first { (it.tag as SceneHolder).model === holder.model }
        val after = rect(moved)
        // The widget's top must have moved 200 px and its left must be unchanged, both within 3
        // px, and it must still lie inside the room.
        assertEquals(before.top + 200f, after.top.toFloat(), 3f)
        assertEquals(before.left.toFloat(), after.left.toFloat(), 3f)
        assertTrue("inside the room", rect(scene).contains(after))
        // The stored scene is matched by id, type and x, and its y must equal the holder's y
        // within 0.01.
        val saved = SceneDataManager.instance.loadScenes("1900-01-01")!!.first { it.id == holder.model!!.id && it.type == holder.model!!.type && it.x == holder.model!!.x }
        assertEquals(holder.model!!.y, saved.y, 0.01f)
    }
}
