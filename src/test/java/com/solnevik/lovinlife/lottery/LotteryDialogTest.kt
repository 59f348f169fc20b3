package com.solnevik.lovinlife.lottery

import android.view.View
import com.alibaba.fastjson.JSON
import com.solnevik.core.HostActivity
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import java.time.Duration

/**
 * The lottery: after the reward video (which the ad stand-in reports watched) a draw is spent and the prize that
 * the backend chose is shown and paid; with no draws left at the backend, the dialog says so.
 */
@RunWith(RobolectricTestRunner::class)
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
    fun drawSpendsADrawAndShowsTheBackendsPrizeUntilNoneAreLeft() {
        val user = SocialTestUser.login()
        LotteryManager.instance.loadData()
        SocialTestUser.await("lottery count") { LotteryManager.instance.count > 0 }
        val count = LotteryManager.instance.count
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val dialog = LotteryDialog(activity)
        dialog.showDialog()
        SocialTestUser.await("dialog") { dialog.isShow }
        assertEquals("$count", dialog.binding.lotteryCount.text.toString())

        dialog.findViewById<View>(R.id.button_1)!!.performClick()
        awaitTimed("prize") { dialog.binding.lotteryResult.visibility == View.VISIBLE }
        assertEquals("${count - 1}", dialog.binding.lotteryCount.text.toString())
        val records = JSON.parseObject(SocialTestUser.post("api/User/FlowerLst", """{"opt":1}""", user.authToken!!)).getJSONArray("data")
        val prize = records.getJSONObject(0).getIntValue("num")
        assertEquals("转换为花瓣（$prize", dialog.binding.resultButtonText.text.toString())
        assertEquals(prize.toDouble(), AccountManager.flowerCoin, 0.0)

        // The other draws are spent elsewhere; the next one here is refused by the backend.
        repeat(count - 1) { SocialTestUser.post("api/Room/Lottery?extra=$it", "{}", user.authToken!!) }
        dialog.binding.resultButtonText.performClick()
        awaitTimed("next draw allowed") { LotteryManager.instance.isExpired() }
        dialog.findViewById<View>(R.id.button_1)!!.performClick()
        awaitTimed("no draws left") { ShadowToast.getTextOfLatestToast() == "今日抽奖次数已经用完啦，明天再来吧~" }
        assertEquals(0, LotteryManager.instance.count)
        shadowOf(Looper.getMainLooper()).idle() // lets the coins reach the user's LiveData before the next test
    }
}
