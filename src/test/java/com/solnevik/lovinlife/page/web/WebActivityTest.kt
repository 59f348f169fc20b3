package com.solnevik.lovinlife.page.web

import android.content.Intent
import android.webkit.WebView
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WebActivity loads its URL with the macros expanded to the current user and the app. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    @Test
    fun loadsPageWithMacrosExpanded() {
        val user = SocialTestUser.login()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WebActivity::class.java)
            .putExtra("extra_url", "http://127.0.0.1/page?uid=[USERID]&pk=[PKNAME]&x=[NONE]")
            .putExtra("extra_title", "T")
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val web = SocialTestUser.views<WebView>(activity.window.decorView).first()
        assertEquals("http://127.0.0.1/page?uid=${user.userId}&pk=${app.packageName}&x=[NONE]", shadowOf(web).lastLoadedUrl)
    }
}
