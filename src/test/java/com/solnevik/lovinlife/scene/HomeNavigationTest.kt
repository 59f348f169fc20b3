/*
 * Opens the room under Robolectric and taps the bottom bar, each entry of its tool menu, and the
 * top bar's avatar, coins and message buttons. Every dialog shown and every activity started is
 * recorded by name, and the test asserts that all the expected entry screens were reached. A
 * second test reads the side menu once the room's loads have finished and taps its three items in
 * turn. The controllers built by openRoom are kept in opened and destroyed after each test.
 */
package com.solnevik.lovinlife.scene

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.BackendUser
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.UserTap
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import com.solnevik.lovinlife.lottery.LotteryDialog
import com.solnevik.lovinlife.social.SocialTestUser
import com.solnevik.lovinlife.social.SocialTestUser.allViews
import com.solnevik.lovinlife.task.TaskActivity
import com.solnevik.lovinlife.widget.navigation.LovinNavigationItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.job

/** From the home, the bottom bar, its tool menu and the top bar reach the entry screen of every area. */
@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { BackendUser.baseUrl }
    }

    private val opened = mutableListOf<ActivityController<*>>()

    private fun openRoom(): SceneMainActivity =
        Robolectric.buildActivity(SceneMainActivity::class.java).also { opened.add(it) }.setup().get()

    /** The app keeps its own activity stack: a room left open would send the next start past its privacy pop-up. */
    @After
    fun closeActivities() = opened.reversed().forEach { it.pause().stop().destroy() }

    @Test
    fun everyAreaIsReachedFromTheHomeBarsAndTheToolMenu() {
        Configure.setAgreeProtocol(true)
        AccountManager.setUser(UserInfoModel().apply { userId = "u1"; status = 1 })
        // Without config 107 the bar is built from its default items, whatever an earlier test
        // stored.
        ConfigManager.remove(Configure.PUBLIC_CONFIG_PREFIX + "107")
        val room = openRoom()
        val reached = mutableSetOf<String>()
        // After each tap, records every view in the window whose class name ends in "Dialog", then
        // drains every started intent. Intents without a component are recorded by their data.
        fun tap(v: View) {
            Thread.sleep(310) // clicks on one view closer than 300 ms are dropped
            v.performClick(); shadowOf(Looper.getMainLooper()).idle()
            allViews(room.window.decorView).forEach { if (it.javaClass.simpleName.endsWith("Dialog")) reached.add(it.javaClass.simpleName) }
            // nextStartedActivity returns null once the queue is empty, which ends the loop
            // through break.
            while (true) shadowOf(room).nextStartedActivity?.let { reached.add(it.component?.className?.substringAfterLast('.') ?: "${it.data}") } ?: break
        }
        // The bar is laid out so that its view holders exist for findViewHolderForAdapterPosition.
        val bar = room.binding.navigationBar.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, measuredHeight)
        }
        val items = Configure.getNavigationItems()!!
        // Every bar item except the tool item is tapped once.
        for (i in items.indices) if (items[i].code != LovinNavigationItem.TYPE_TOOL) tap(bar.findViewHolderForAdapterPosition(i)!!.itemView)
        val tool = items.indexOfFirst { it.code == LovinNavigationItem.TYPE_TOOL }
        // The menu is opened again before each of its entries is tapped. The last rv_content in
        // the window is taken as the newest menu.
        for (p in items[tool].item!!.indices) {
            tap(bar.findViewHolderForAdapterPosition(tool)!!.itemView)
            val menu = allViews(room.window.decorView).last { it.id == R.id.rv_content } as RecyclerView
            menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            menu.layout(0, 0, 1080, menu.measuredHeight)
            tap(menu.findViewHolderForAdapterPosition(p)!!.itemView)
        }
        // The top bar's avatar, coins and message buttons.
        for (id in listOf(R.id.iv_avatar, R.id.tv_coins, R.id.btn_message_center)) tap(room.findViewById(id)!!)
        val entries = listOf("BillDetailsHomeActivity", "AddBillRecordActivity", "AgendaListActivity", "RecListActivity", "MenstruationActivity",
            "HandDetailDialog", "AccountActivity", "VipCenterActivity", "CoinRechargeActivity", "CircleMainActivity", "WebActivity", "MessageCenterActivity")
        // containsAll allows screens beyond the list. On failure the message shows everything that
        // was reached.
        assertTrue(reached.toString(), reached.containsAll(entries))
    }

    /** The room's side menu, as the backend's config lists it, opens the daily gift, the lottery and the task centre. */
    @Test
    fun sideMenuOpensTheDailyGiftTheLotteryAndTheTasks() {
        Configure.setAgreeProtocol(true)
        BackendUser.login()
        // Loads config "1700", which the room's side menu is built from.
        SocialTestUser.refreshConfig("1700")
        val room = openRoom()
        val menu = room.findViewById<android.view.ViewGroup>(R.id.ll_menu)!!
        // Each check-in load and config refresh of the room rebuilds the menu: its items are read as the
        // user sees them once the room's loads have ended and the icons are in, then tapped at once.
        fun shownItems(): List<View> {
            SocialTestUser.await("menu settled") {
                room.lifecycleScope.coroutineContext.job.children.none() &&
                    (0 until menu.childCount).all { menu.getChildAt(it).findViewById<android.widget.ImageView>(R.id.iv_menu_icon)!!.drawable != null }
            }
            UserTap.layOut(room.window.decorView)
            val items = (0 until menu.childCount).map { menu.getChildAt(it) }
            // The menu must hold exactly three items, tapped below in order: daily gift, lottery
            // and tasks.
            assertEquals(3, items.size)
            assertTrue(items.all { it.isShown && it.width > 0 && it.height > 0 })
            return items
        }

        shownItems()[0].performClick()
        SocialTestUser.await("daily gift") { room.window.decorView.findViewById<View>(R.id.btn_for_get)?.isShown == true }
        shownItems()[1].performClick()
        SocialTestUser.await("lottery") { allViews(room.window.decorView).any { it is LotteryDialog } }
        shownItems()[2].performClick()
        assertEquals(TaskActivity::class.java.name, shadowOf(room).nextStartedActivity.component!!.className)
    }
}
