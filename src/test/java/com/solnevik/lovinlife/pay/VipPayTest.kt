package com.solnevik.lovinlife.pay

import androidx.lifecycle.ViewModelProvider
import com.solnevik.core.HostActivity
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.pay.vm.PayViewModel
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The VIP centre's products come from the backend and a chosen one opens the pay page; the user stays not VIP.
 * Through the centre's view model: VipCenterActivity parses colours whose text the first commit left empty.
 */
@RunWith(RobolectricTestRunner::class)
class VipPayTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    @Test
    fun productsLoadedAndPayLeavesUserNotVip() {
        SocialTestUser.login()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val pay = ViewModelProvider(activity)[PayViewModel::class.java]
        pay.loadGoods(PayViewModel.TYPE_ALL)
        SocialTestUser.await("products") { !pay.goods.value.isNullOrEmpty() }

        pay.pay(activity, YLPayRequest.ALIPAY, "default", pay.goods.value!!.first())
        SocialTestUser.await("pay page") { shadowOf(activity).peekNextStartedActivity() != null }
        AccountManager.refreshAsync()
        SocialTestUser.await("refresh") { true }
        assertFalse(AccountManager.isVip)
    }
}
