package com.solnevik.lovinlife.lottery

import android.view.View
import com.alibaba.fastjson.JSON
import com.solnevik.core.HostActivity
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import android.widget.TextView
import com.solnevik.lovinlife.UserTap
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.helper.SceneHelper
import java.io.File
import java.time.Duration

/**
 * The lottery: after the reward video (which the ad stand-in reports watched) a draw is spent and the article that
 * the backend drew is shown and given, or paid in coins when the user has it; with no draws left at the backend, the dialog says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = UserTap.QUALIFIERS)
class LotteryDialogTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    /** Lets the main looper's clock run on until [done] holds: the draw shows its result after a wait. */
    private fun awaitTimed(what: String, done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun drawWinsAPrizeOfTheStripThenCoinsForOneAlreadyOwnedUntilNoneAreLeft() {
        val user = SocialTestUser.login()
        SceneDataHelper.instance.loadData()
        SocialTestUser.await("articles and lottery count") {
            SceneDataHelper.instance.getArticleById(102) != null && File(SceneHelper.imagePath, "lamp.png").isFile && LotteryManager.instance.count > 0
        }
        val count = LotteryManager.instance.count
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        ShadowChoreographer.setPaused(true) // frames follow the clock, so the strip slides as the clock runs
        val dialog = LotteryDialog(activity)
        dialog.showDialog()
        awaitTimed("dialog") { dialog.isShow }
        assertEquals("$count", dialog.binding.lotteryCount.text.toString())
        // The strip shows the catalogue's lottery articles.
        UserTap.layOut(activity.window.decorView)
        shadowOf(Looper.getMainLooper()).idle()
        val strip = SocialTestUser.views<TextView>(dialog.binding.lotteryView).filter { it.id == R.id.item_title }.map { it.text.toString() }
        assertEquals(setOf("台灯", "蕨草", "爱心"), strip.toSet())
        // Its items stand side by side within the strip, item i from i item widths, and slide on one item a second.
        val container = dialog.binding.lotteryView.container
        val items = (0 until container.childCount).map { container.getChildAt(it) }
        fun titleAt(left: Int) = items.single { it.left == left }.findViewById<TextView>(R.id.item_title)!!.text.toString()
        assertEquals(items.indices.map { it * container.itemWidth }, items.map { it.left }.sorted())
        assertTrue(container.translationX > -container.itemWidth && container.translationX <= 0)
        val next = titleAt(container.itemWidth)
        repeat(11) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } // 1.1 s, a frame each 100 ms
        assertEquals(next, titleAt(0))
        assertEquals(items.indices.map { it * container.itemWidth }, items.map { it.left }.sorted())

        // A new user wins the article drawn: its picture and title show, and it is the user's now.
        UserTap.tap(dialog.findViewById(R.id.button_1)!!)
        awaitTimed("prize") { dialog.binding.lotteryResult.visibility == View.VISIBLE }
        assertEquals("${count - 1}", dialog.binding.lotteryCount.text.toString())
        val won = JSON.parseObject(SocialTestUser.post("api/Room/GetUserArticleList", "{}", user.authToken!!)).getJSONArray("data").getIntValue(0)
        assertEquals(SceneDataHelper.instance.getArticleById(won)!!.title, dialog.binding.resultTitle.text.toString())
        awaitTimed("prize picture") { dialog.binding.resultImage.drawable != null }
        assertTrue(SceneDataHelper.instance.containsFavorite(won))
        assertEquals(View.VISIBLE, dialog.binding.resultButton.visibility)

        // Once the user has every prize, the next draw turns the one drawn into coins.
        listOf(102, 103, 202).forEach { SocialTestUser.post("api/Room/ShipingExchange", """{"types":1,"id":"$it"}""", user.authToken!!) }
        UserTap.tap(dialog.binding.resultButton)
        awaitTimed("next draw allowed") { LotteryManager.instance.isExpired() }
        UserTap.tap(dialog.findViewById(R.id.button_1)!!)
        awaitTimed("coins") { dialog.binding.resultButtonText.visibility == View.VISIBLE }
        val records = JSON.parseObject(SocialTestUser.post("api/User/FlowerLst", """{"opt":1}""", user.authToken!!)).getJSONArray("data")
        val prize = records.getJSONObject(0).getIntValue("num")
        assertEquals("转换为花瓣（$prize", dialog.binding.resultButtonText.text.toString())
        assertEquals(prize.toDouble(), AccountManager.flowerCoin, 0.0)

        // The other draws are spent elsewhere; the next one here is refused by the backend.
        repeat(count - 2) { SocialTestUser.post("api/Room/Lottery?extra=$it", "{}", user.authToken!!) }
        UserTap.tap(dialog.binding.resultButtonText)
        awaitTimed("next draw allowed") { LotteryManager.instance.isExpired() }
        UserTap.tap(dialog.findViewById(R.id.button_1)!!)
        awaitTimed("no draws left") { ShadowToast.getTextOfLatestToast() == "今日抽奖次数已经用完啦，明天再来吧~" }
        assertEquals(0, LotteryManager.instance.count)
        shadowOf(Looper.getMainLooper()).idle() // lets the coins reach the user's LiveData before the next test
    }
}
