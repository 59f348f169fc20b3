package com.solnevik.lovinlife.page.route

import android.content.Intent
import android.net.Uri
import com.solnevik.lovinlife.page.manga_house.MangaHouseActivity
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.page.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** IntentActivity routes a deep link's host to its screen, a web link to WebActivity, and drops unknown hosts. */
@RunWith(RobolectricTestRunner::class)
class IntentActivityTest {

    private fun route(link: String): Intent? {
        val intent = Intent(RuntimeEnvironment.getApplication(), IntentActivity::class.java).setData(Uri.parse(link))
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun eachKnownHostOpensItsScreen() {
        assertEquals(VipCenterActivity::class.java.name, route(IntentActivity.VIP_CENTER_TARGET)!!.component!!.className)
        assertEquals(MangaHouseActivity::class.java.name, route("lovinlife.direct.target://maga-house")!!.component!!.className)
        val web = route("lovinlife.direct.target://web?url=" + Uri.encode("http://127.0.0.1/p") + "&title=T")!!
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("http://127.0.0.1/p", web.getStringExtra("extra_url"))
        assertNull(route("lovinlife.direct.target://nowhere"))
    }
}
