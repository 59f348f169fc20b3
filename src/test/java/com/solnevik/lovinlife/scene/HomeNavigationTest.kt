package com.solnevik.lovinlife.scene

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.BackendUser
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import com.solnevik.lovinlife.lottery.LotteryDialog
import com.solnevik.lovinlife.social.SocialTestUser
import com.solnevik.lovinlife.social.SocialTestUser.allViews
import com.solnevik.lovinlife.task.TaskActivity
import com.solnevik.lovinlife.widget.navigation.LovinNavigationItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the home, the bottom bar, its tool menu and the top bar reach the entry screen of every area. */
@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { BackendUser.baseUrl }
    }

    @Test
    fun everyAreaIsReachedFromTheHomeBarsAndTheToolMenu() {
        Configure.setAgreeProtocol(true)
        AccountManager.setUser(UserInfoModel().apply { userId = "u1"; status = 1 })
        ConfigManager.remove2(Configure.PUBLIC_CONFIG_PREFIX + "107")
        val controller = Robolectric.buildActivity(SceneMainActivity::class.java).setup()
        val room = controller.get()
        val reached = mutableSetOf<String>()
        fun tap(v: View) {
            Thread.sleep(310) // clicks on one view closer than 300 ms are dropped
            v.performClick(); shadowOf(Looper.getMainLooper()).idle()
            allViews(room.window.decorView).forEach { if (it.javaClass.simpleName.endsWith("Dialog")) reached.add(it.javaClass.simpleName) }
            while (true) shadowOf(room).nextStartedActivity?.let { reached.add(it.component?.className?.substringAfterLast('.') ?: "${it.data}") } ?: break
        }
        val bar = room.binding.navigationBar.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, measuredHeight)
        }
        val items = Configure.getNavigationItems()!!
        for (i in items.indices) if (items[i].code != LovinNavigationItem.TYPE_TOOL) tap(bar.findViewHolderForAdapterPosition(i)!!.itemView)
        val tool = items.indexOfFirst { it.code == LovinNavigationItem.TYPE_TOOL }
        for (p in items[tool].item!!.indices) {
            tap(bar.findViewHolderForAdapterPosition(tool)!!.itemView)
            val menu = allViews(room.window.decorView).last { it.id == R.id.rv_content } as RecyclerView
            menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            menu.layout(0, 0, 1080, menu.measuredHeight)
            tap(menu.findViewHolderForAdapterPosition(p)!!.itemView)
        }
        for (id in listOf(R.id.iv_avatar, R.id.tv_coins, R.id.btn_message_center)) tap(room.findViewById(id)!!)
        val entries = listOf("BillDetailsHomeActivity", "AddBillRecordActivity", "AgendaListActivity", "RecListActivity", "MenstruationActivity",
            "HandDetailDialog", "AccountActivity", "VipCenterActivity", "CoinRechargeActivity", "CircleMainActivity", "WebActivity", "MessageCenterActivity")
        assertTrue(reached.toString(), reached.containsAll(entries))
        controller.pause().stop().destroy()
    }

    /** The room's side menu, as the backend's config lists it, opens the daily gift, the lottery and the task centre. */
    @Test
    fun sideMenuOpensTheDailyGiftTheLotteryAndTheTasks() {
        Configure.setAgreeProtocol(true)
        BackendUser.login()
        SocialTestUser.refreshConfig("1700")
        val controller = Robolectric.buildActivity(SceneMainActivity::class.java).setup()
        val room = controller.get()
        val menu = room.findViewById<android.view.ViewGroup>(R.id.ll_menu)!!
        assertEquals(3, menu.childCount)
        val items = (0 until menu.childCount).map { menu.getChildAt(it) }
        SocialTestUser.await("menu icons") { items.all { it.findViewById<android.widget.ImageView>(R.id.iv_menu_icon)!!.drawable != null } }
        room.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        assertTrue(items.all { it.isShown && it.width > 0 && it.height > 0 })

        items[0].performClick()
        SocialTestUser.await("daily gift") { room.window.decorView.findViewById<View>(R.id.btn_for_get)?.isShown == true }
        items[1].performClick()
        SocialTestUser.await("lottery") { allViews(room.window.decorView).any { it is LotteryDialog } }
        items[2].performClick()
        assertEquals(TaskActivity::class.java.name, shadowOf(room).nextStartedActivity.component!!.className)
        controller.pause().stop().destroy()
    }
}
