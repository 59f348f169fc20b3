/*
 * Follows one Alipay purchase from the VIP centre to the backend. The centre starts the pay page,
 * and the test builds that page from the recorded intent. A LiveEventBus observer for
 * PayStateEvent is registered before SDKPayActivity is built, so an event posted while the page
 * starts is not missed, and it is removed once an event arrives. Afterwards the account is
 * refreshed in the app and also read straight from the backend to confirm that the user did not
 * become VIP.
 */
package com.solnevik.lovinlife.pay

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Paying in the VIP centre with Alipay: the pay page asks the backend for its order and sign text and hands them
 * to Alipay, whose stand-in answers unpaid; the user stays not VIP.
 */
@RunWith(RobolectricTestRunner::class)
class VipPayTest {
    companion object {
        /**
         * Reads baseUrl once per class before any test; only the read matters.
         */
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** Closes the centre and the pay page, so that later tests' sign-ins don't rebind them. */
    @After
    fun closeActivities() = opened.reversed().forEach { it.pause().stop().destroy() }

    @Test
    fun alipayPaymentReachesAlipayAndEndsUnpaid() {
        val user = SocialTestUser.login()
        val centre = Robolectric.buildActivity(VipCenterActivity::class.java).also { opened.add(it) }.setup().get()
        val products = centre.findViewById<RecyclerView>(R.id.rv_product)!!
        // The pay button is tapped only after the backend's products have filled the list.
        SocialTestUser.await("products") { (products.adapter?.itemCount ?: 0) > 1 }
        centre.findViewById<View>(R.id.rb_alipay)!!.performClick()
        centre.findViewById<View>(R.id.btn_pay)!!.performClick()
        SocialTestUser.await("pay page") { shadowOf(centre).peekNextStartedActivity() != null }

        val results = mutableListOf<PayStateEvent>()
        val heard = androidx.lifecycle.Observer<PayStateEvent> { results.add(it) }
        LiveEventBus.get(PayStateEvent::class.java).observeForever(heard)
        val pay = Robolectric.buildActivity(SDKPayActivity::class.java, shadowOf(centre).nextStartedActivity).also { opened.add(it) }.setup().get()
        SocialTestUser.await("Alipay's answer") { results.isNotEmpty() }
        LiveEventBus.get(PayStateEvent::class.java).removeObserver(heard)
        // single() fails if more than one pay event arrived, and the event's result must be set.
        val answer = results.single().result!!
        assertFalse(answer.isSuccess)
        assertEquals("6001", answer.resultStatus) // Alipay's "cancelled", not a failed order request
        SocialTestUser.await("pay page closed") { pay.isFinishing }
        // A failure toast would point to the order request going wrong rather than to the payment
        // being cancelled.
        assertNotEquals("支付失败", ShadowToast.getTextOfLatestToast())

        // Keeps the current user object, so the wait below can recognise the refreshed value by
        // identity rather than by equality.
        val before = AccountManager.user
        AccountManager.refreshAsync()
        SocialTestUser.await("refresh") { AccountManager.userLiveData.value.let { it != null && it !== before } }
        assertFalse(AccountManager.isVip)
        // Asks the backend directly with the user's token, so the check doesn't rest on the app's
        // cached account.
        val info = JSON.parseObject(SocialTestUser.post("api/User/UserInfo", "{}", user.authToken!!)).getJSONObject("data")
        assertFalse(info.getJSONObject("vip").getBooleanValue("isVip"))
    }
}
