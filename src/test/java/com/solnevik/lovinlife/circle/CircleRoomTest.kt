/*
 * Signs users in at the shared backend and drives the circle screens. One user finds another
 * through the circle search, opens their room, and follows, likes and reports it; the backend's
 * room data is then read back. The second test leaves a guest-book message through the backend and
 * checks that the home screen's message-centre badge shows. It then deletes the message in the
 * message centre and checks that the badge hides once the home screen resumes. Opened activities
 * are torn down in reverse order after each test.
 */
package com.solnevik.lovinlife.circle

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import com.solnevik.lovinlife.page.messagecenter.MessageCenterActivity
import com.solnevik.lovinlife.scene.SceneMainActivity
import com.solnevik.lovinlife.social.SocialTestUser
import com.solnevik.lovinlife.social.SocialTestUser.await
import com.solnevik.lovinlife.social.SocialTestUser.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Another user's room from the circle search (follow, like, report), and the guest book's red point and delete. */
@RunWith(RobolectricTestRunner::class)
class CircleRoomTest {
    companion object {
        /**
         * Touches SocialTestUser.baseUrl once before any test in the class runs; the value itself
         * is discarded.
         */
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    private val opened = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    @After
    fun close() = opened.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Asks the backend for the owner's room as the viewer sees it, signed with the viewer's token,
     * and returns its data object.
     */
    private fun room(viewer: UserInfoModel, owner: UserInfoModel) = JSON.parseObject(
        SocialTestUser.post("api/Yingji/GetRoomDate", """{"ToUid":"${owner.userId}"}""", viewer.authToken!!)).getJSONObject("data")

    /**
     * Lays the list out at 1080x1920 so view holders exist; findViewHolderForAdapterPosition finds
     * none in a list that was never laid out.
     */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun searchOpensARoomThatTakesFollowLikeAndReport() {
        val owner = SocialTestUser.login()
        val viewer = SocialTestUser.login()
        val search = open(CircleSearchActivity::class.java)
        search.findViewById<EditText>(R.id.et_content)!!.setText(owner.userId)
        search.findViewById<View>(R.id.btn_search)!!.performClick()
        val results = search.findViewById<View>(R.id.frame_content)!!
        await("search result") { views<RecyclerView>(results).any { (it.adapter?.itemCount ?: 0) == 1 } }
        // The single result row is clicked directly, and the room screen is built from the intent
        // that the search then started.
        laidOut(views<RecyclerView>(results).first()).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val look = open(SceneLookActivity::class.java, shadowOf(search).nextStartedActivity)
        await("room") { look.circleMode?.user?.userId == owner.userId }

        look.findViewById<View>(R.id.care)!!.performClick()
        await("followed") { look.findViewById<TextView>(R.id.care)!!.text.toString() == "已关注" }
        look.findViewById<View>(R.id.zan)!!.performClick()
        await("liked") { look.findViewById<TextView>(R.id.zan_value)!!.text.toString() == "1" }
        look.findViewById<View>(R.id.jubao)!!.performClick()
        await("reported") { ShadowToast.getTextOfLatestToast() == "已提交举报" }
        val data = room(viewer, owner)
        // The screen's texts alone are not enough; reading the room back from the backend checks
        // that the follow and the like were stored there.
        assertEquals(2, data.getIntValue("followState"))
        assertEquals(1, data.getJSONObject("user").getIntValue("zanCount"))
    }

    @Test
    fun newGuestBookMessageLightsTheRedPointUntilReadAndTheOwnerDeletesIt() {
        val visitor = SocialTestUser.login()
        val owner = SocialTestUser.login()
        SocialTestUser.post("api/GuestBook/DoLeaveMessage", """{"ToUserid":"${owner.userId}","Content":"hi there"}""", visitor.authToken!!)
        ConfigManager.put("guest_book_last_message_time", 0L)
        Configure.setAgreeProtocol(true)
        val home = open(SceneMainActivity::class.java)
        val badge = home.findViewById<View>(R.id.badge_message_center)!!
        await("red point") { badge.visibility == View.VISIBLE }

        val center = open(MessageCenterActivity::class.java)
        await("message listed") { views<TextView>(center.window.decorView).any { it.text.toString() == "hi there" } }
        val list = views<RecyclerView>(center.window.decorView).first { (it.adapter?.itemCount ?: 0) > 0 }
        // The remove button inside the first row is clicked. Deletion is then confirmed by polling
        // the owner's guest-book list at the backend until its lst array is empty.
        laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_remove)!!.performClick()
        await("deleted") {
            JSON.parseObject(SocialTestUser.post("api/GuestBook/GetList?ToUserId=${owner.userId}", "{}", owner.authToken!!))
                .getJSONObject("data").getJSONArray("lst").isEmpty()
        }

        // The home screen is picked out of the opened controllers by identity, then paused and
        // resumed, after which its badge must be gone.
        opened.first { it.get() === home }.pause().resume()
        await("red point gone") { badge.visibility == View.GONE }
    }
}
