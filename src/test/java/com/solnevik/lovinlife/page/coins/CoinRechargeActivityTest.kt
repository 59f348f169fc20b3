package com.solnevik.lovinlife.page.coins

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.lottery.LotteryManager
import com.solnevik.lovinlife.page.account.AccountActivity
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.coins.adapter.CoinProductAdapter
import com.solnevik.lovinlife.pay.SDKPayActivity
import com.solnevik.lovinlife.pay.YLPayRequest
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The coin recharge screen lists the backend's coin products, priced with one currency sign, after the video
 * entry with its coins; a chosen product goes to
 * the pay page unpaid, and a video watched from its entry adds the video's coins.
 */
@RunWith(RobolectricTestRunner::class)
class CoinRechargeActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    @Test
    fun coinProductsPaidUnpaidAndVideoAddsItsCoins() {
        SocialTestUser.login()
        // The video entry brings its own ad slot; the lottery's data is not needed for it.
        LotteryManager.instance.lotteryData = null
        val centre = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        centre.findViewById<View>(R.id.btn_recharge)!!.performClick()
        val recharge = Robolectric.buildActivity(CoinRechargeActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
        val list = recharge.findViewById<RecyclerView>(R.id.rv_product)!!
        val adapter = list.adapter as CoinProductAdapter
        SocialTestUser.await("products") { adapter.itemCount > 1 && list.findViewHolderForAdapterPosition(adapter.itemCount - 1) != null }
        assertTrue(adapter.getData(0).shipingData != null)
        assertTrue((1 until adapter.itemCount).all { adapter.getData(it).isCoinProduct() })
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals("10", row(0).findViewById<TextView>(R.id.tv_coin_value)!!.text.toString())
        assertEquals("￥6", row(1).findViewById<TextView>(R.id.tv_price)!!.text.toString())

        val chosen = adapter.getData(adapter.itemCount - 1)
        list.findViewHolderForAdapterPosition(adapter.itemCount - 1)!!.itemView.performClick()
        recharge.findViewById<View>(R.id.rb_alipay)!!.performClick()
        recharge.findViewById<View>(R.id.btn_pay)!!.performClick()
        SocialTestUser.await("pay page") { shadowOf(recharge).peekNextStartedActivity() != null }
        val pay = shadowOf(recharge).nextStartedActivity
        assertEquals(SDKPayActivity::class.java.name, pay.component?.className)
        val request = pay.getSerializableExtra("pay_request") as YLPayRequest
        assertEquals(chosen.goodsId, request.goodsId)
        assertEquals(YLPayRequest.ALIPAY, request.payWay)

        // The video entry: the ad stand-in reports the video watched, and the backend pays its coins.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        SocialTestUser.await("video coins") { AccountManager.flowerCoin == 10.0 }
        SocialTestUser.await("shown") { recharge.findViewById<TextView>(R.id.tv_coin_total)!!.text.toString() == "您当前有10朵花瓣" }
    }
}
