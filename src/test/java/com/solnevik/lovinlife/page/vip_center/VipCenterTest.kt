/*
 * Exercises VipCenterActivity against the test backend reached through SocialTestUser. Each test
 * signs in and may load a named public config. It then opens the centre and waits until the
 * product list holds more than one item. The tests click views and poll with SocialTestUser.await
 * for dialogs, toasts, started intents or account state. Controllers are destroyed in reverse
 * order after each test, and the exit test removes its config key from ConfigManager so that it
 * does not leak into later tests.
 */
package com.solnevik.lovinlife.page.vip_center

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.vip_center.adapter.VipProductAdapter
import com.solnevik.lovinlife.pay.YLPayRequest
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
 * The VIP centre opens on the backend's products and lists the chosen plan's privileges; leaving it offers the
 * backend's discount once, paid through the payment choice (unpaid: the user stays not VIP); the returning-user gift
 * is taken with a friend's code.
 */
@RunWith(RobolectricTestRunner::class)
class VipCenterTest {
    companion object {
        /**
         * Touches SocialTestUser.baseUrl once per class, before any test runs; the value is
         * discarded and only the read matters.
         */
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** Closes the centre, so that later tests' sign-ins don't rebind it. */
    @After
    fun closeActivities() = opened.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Builds and shows the centre, then blocks until the products adapter has at least two items,
     * so callers never act on a list that is still loading.
     */
    private fun open(): VipCenterActivity {
        val activity = Robolectric.buildActivity(VipCenterActivity::class.java).also { opened.add(it) }.setup().get()
        val products = activity.findViewById<RecyclerView>(R.id.rv_product)!!
        SocialTestUser.await("products") { (products.adapter?.itemCount ?: 0) > 1 }
        return activity
    }

    @Test
    fun privilegesOfTheChosenPlanAreListed() {
        SocialTestUser.login()
        // Loads the aviptq config; the asserts below expect three privileges for the preselected
        // plan and four for the goodsType 99 plan.
        SocialTestUser.refreshConfig("aviptq")
        val activity = open()
        val privileges = activity.findViewById<RecyclerView>(R.id.rv_vip_infos)!!
        assertEquals(3, privileges.adapter!!.itemCount)
        val products = activity.findViewById<RecyclerView>(R.id.rv_product)!!.apply {
            // Measures and lays out the list 1080 wide so that its rows get view holders; without
            // a layout, findViewHolderForAdapterPosition would return null.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, measuredHeight)
        }
        // Position of the first product whose goodsType is 99; first throws if the backend sent
        // none.
        val forever = (0 until products.adapter!!.itemCount).first { (products.adapter as VipProductAdapter).getData(it).goodsType == 99 }
        products.findViewHolderForAdapterPosition(forever)!!.itemView.performClick()
        assertEquals(4, privileges.adapter!!.itemCount)
    }

    @Test
    fun leavingOffersTheDiscountOnce() {
        SocialTestUser.login()
        SocialTestUser.refreshConfig("androidexitconfig")
        val activity = open()
        // The first back press does not close the centre. It brings up the discount offer, which
        // is awaited through btn_unlock appearing.
        activity.onBackPressed()
        SocialTestUser.await("discount") { activity.findViewById<View>(R.id.btn_unlock) != null }
        assertEquals("20", activity.findViewById<TextView>(R.id.tv_discount_value)!!.text.toString())
        val offer = (activity.findViewById<RecyclerView>(R.id.rv_product)!!.adapter as VipProductAdapter).getPreselectedProduct()!!
        assertEquals("4800", offer.price)
        activity.findViewById<View>(R.id.btn_unlock)!!.performClick()
        SocialTestUser.await("payment choice") { activity.findViewById<View>(R.id.btn_alipay) != null }
        activity.findViewById<View>(R.id.btn_alipay)!!.performClick()
        SocialTestUser.await("pay page") { shadowOf(activity).peekNextStartedActivity() != null }
        // The pay request is read from the started intent's pay_request extra. Goods id and pay
        // way are compared as one list, so a mismatch shows both values.
        val request = shadowOf(activity).nextStartedActivity.getSerializableExtra("pay_request") as YLPayRequest
        assertEquals(listOf("vip_forever", YLPayRequest.ALIPAY), listOf(request.goodsId, request.payWay))
        assertFalse(activity.isFinishing)
        // A second back press, after the offer was taken up, finishes the centre: the discount is
        // offered only once.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // Nothing was paid, so the account stays not VIP.
        assertFalse(AccountManager.isVip)
        // Removes the saved exit config so that later tests don't load it.
        ConfigManager.remove("public_config_androidexitconfig")
    }

    @Test
    fun returningUserGiftTakenWithACode() {
        // Two sign-ins: the first account only lends its userId as the code, and the second,
        // current account redeems it.
        val friend = SocialTestUser.login()
        SocialTestUser.login()
        val activity = open()
        activity.findViewById<View>(R.id.iv_old_user_gift)!!.performClick()
        SocialTestUser.await("gift dialog") { activity.findViewById<View>(R.id.et_code) != null }
        // Confirming with an empty code field shows the enter-code toast and leaves the dialog
        // open.
        activity.findViewById<View>(R.id.btn_positive)!!.performClick()
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.et_code)!!.setText(friend.userId)
        Thread.sleep(310) // one tap per 300 ms of wall-clock time
        activity.findViewById<View>(R.id.btn_positive)!!.performClick()
        SocialTestUser.await("redeemed") { ShadowToast.getTextOfLatestToast() == "回归礼包领取成功" }
        // Waits for the account refresh that marks the gift code as used, then checks that the
        // dialog is gone.
        SocialTestUser.await("refreshed") { AccountManager.userLiveData.value?.isUseGiftCode == true }
        assertEquals(null, activity.findViewById<View>(R.id.et_code))
    }
}
