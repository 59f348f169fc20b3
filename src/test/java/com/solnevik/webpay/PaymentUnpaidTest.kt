/*
 * Drives PayLauncher's Alipay and WeChat Pay calls from a Robolectric HostActivity and collects
 * every PayCallback answer in a list. The Alipay test waits for its answer by idling the main
 * looper. The WeChat test reads the list straight away. The paid flag set through
 * PayTask.setPaidForTest is reset after each test.
 */
package com.solnevik.webpay

import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.solnevik.core.BaseApp
import com.solnevik.core.HostActivity
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Alipay and WeChat Pay through their stand-ins: nothing is paid, and the page is told so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class PaymentUnpaidTest {

    private val results = mutableListOf<Pair<Int, PayResult>>()
    private val callback = PayCallback { code, result, _ -> results += code to result }

    private fun activity(): HostActivity {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    /**
     * Polls up to 200 times, idling the main looper and then sleeping 10 ms, so it waits at least
     * about two seconds before failing. single() also fails the test if more than one answer
     * arrived.
     */
    private fun awaitResult(): Pair<Int, PayResult> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (results.isNotEmpty()) return results.single()
            Thread.sleep(10)
        }
        throw AssertionError("no payment result")
    }

    @After
    fun unpaid() = PayTask.setPaidForTest(false)

    @Test
    fun alipayAnswersUnpaidUnlessTheTestPays() {
        val activity = activity()
        PayLauncher.payAlipay(activity, "order=1", null, callback)
        val (_, unpaid) = awaitResult()
        assertFalse(unpaid.isSuccess)
        assertEquals("2", unpaid.statusFlag)

        // Cleared so that the second payment's answer is the only one left, since single() would
        // fail on two.
        results.clear()
        PayTask.setPaidForTest(true)
        PayLauncher.payAlipay(activity, "order=2", null, callback)
        assertEquals("1", awaitResult().second.statusFlag)
    }

    @Test
    fun wechatPayWithoutTheAppFailsAtOnce() {
        PayLauncher.payWechat(activity(), mapOf("appid" to "wx1", "package" to "Sign_WNL_WXPay"), null, callback)

        // There is no looper idling here, so the failure must already be in the list when
        // payWechat returns.
        val (code, result) = results.single()
        assertEquals(PayLauncher.STATUS_FAILURE, code)
        assertFalse(result.isSuccess)
    }
}
