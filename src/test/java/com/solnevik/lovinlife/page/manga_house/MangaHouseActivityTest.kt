/*
 * Logs a backend user in, opens MangaHouseActivity and polls until its list holds and lays out two
 * houses. Tapping the first starts MangaHouseDetailActivity with id "1". That same intent is then
 * used to build the detail screen, which is polled until its page list has two items. Tapping the
 * second house starts VipCenterActivity for this user instead.
 */
package com.solnevik.lovinlife.page.manga_house

import androidx.recyclerview.widget.RecyclerView
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The manga house lists the backend's houses; a free one opens its detail with its pages, a members' one sends a non-VIP user to the VIP centre. */
@RunWith(RobolectricTestRunner::class)
class MangaHouseActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    @Test
    fun listOpensDetailAndVipHouseStaysLocked() {
        SocialTestUser.login()
        val activity = Robolectric.buildActivity(MangaHouseActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_content)!!
        // Both itemCount and childCount are awaited, because getChildAt below needs rows laid out,
        // not just data loaded.
        SocialTestUser.await("manga list") { list.adapter!!.itemCount == 2 && list.childCount == 2 }

        list.getChildAt(0).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(MangaHouseDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("1", detail.getStringExtra("id"))
        // The detail screen is built from the very intent the tap started, so it receives the same
        // id extra.
        val pages = Robolectric.buildActivity(MangaHouseDetailActivity::class.java, detail).setup().get()
            .findViewById<RecyclerView>(R.id.rv_images)!!
        SocialTestUser.await("manga pages") { pages.adapter!!.itemCount == 2 }

        list.getChildAt(1).performClick()
        assertEquals(VipCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
