/*
 * Runs ThirdLoginManager.login for WeChat and QQ on a started HostActivity and inspects the
 * ThirdLoginParam it hands back. The checks cover its platform, its reporting name, and the JSON
 * body built for the backend's login. The helper idles the main looper so the sign-in result is
 * delivered, then requires exactly one callback.
 */
package com.solnevik.lovinlife.page.login.manager

import android.os.Looper
import com.solnevik.core.BaseApp
import com.solnevik.core.HostActivity
import com.tencent.mmkv.MMKV
import com.umeng.socialize.bean.SHARE_MEDIA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Third-party login through the sign-in stand-in, up to the body sent to the backend's login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ThirdLoginTest {

    private fun login(media: SHARE_MEDIA): ThirdLoginParam? {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val params = mutableListOf<ThirdLoginParam?>()
        ThirdLoginManager.login(activity, media) { params += it }
        shadowOf(Looper.getMainLooper()).idle()
        // single throws if the callback ran zero times or more than once, so a missing or repeated
        // result fails the test.
        return params.single()
    }

    @Test
    fun wechatLoginBuildsTheBackendLoginBody() {
        val param = login(SHARE_MEDIA.WEIXIN)!!

        assertEquals(ThirdLoginParam.WECHAT, param.platform)
        assertEquals("微信", param.getReportPlatformName())
        val body = param.toLoginJsonParam()
        assertEquals(ThirdLoginParam.WECHAT, body.getIntValue("OpType"))
        // Only the "weixin_" prefix of exID is checked; the rest is not fixed by this test.
        assertTrue(body.getString("exID").startsWith("weixin_"))
        // The stand-in gives no gender, so no Sex is sent.
        assertFalse(body.containsKey("Sex"))
    }

    @Test
    fun qqLoginIsTaggedAsQq() {
        val param = login(SHARE_MEDIA.QQ)!!

        assertEquals(ThirdLoginParam.QQ, param.toLoginJsonParam().getIntValue("OpType"))
        assertEquals("QQ", param.getReportPlatformName())
    }
}
