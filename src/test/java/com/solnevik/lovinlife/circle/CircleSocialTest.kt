/*
 * Signs users in at the shared backend and drives the circle screens. The main list must fill from
 * the backend, and the search panel must open, find a user by id and close on back. A guest-book
 * message written in CreateMessageActivity must then show in that user's GuestBookActivity. Lists
 * are awaited by polling until a RecyclerView under the screen has items.
 */
package com.solnevik.lovinlife.circle

import com.solnevik.lovinlife.UserTap
import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.social.SocialTestUser
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The circle lists other users from the backend and is searched from its main screen by tapping; a guest-book
 * message left for one shows in their book.
 */
@RunWith(RobolectricTestRunner::class)
class CircleSocialTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    @Test
    fun circleListsOtherUsers() {
        // Two logins, so the backend holds at least two users when the list loads.
        SocialTestUser.login()
        SocialTestUser.login()
        val activity = Robolectric.buildActivity(CircleMainActivity::class.java).setup().get()
        SocialTestUser.await("circle list") {
            SocialTestUser.views<RecyclerView>(activity.window.decorView).any { (it.adapter?.itemCount ?: 0) > 0 }
        }
    }

    /** Taps [view] as a user would on a 1080x1920 phone: it must be shown, sized and on the screen. */
    private fun tap(view: View) {
        // Unlike UserTap.tap, which sends touch events at the view's centre, this calls
        // performClick, so a view covering this one would not take the click.
        UserTap.assertOnScreen(view)
        view.performClick()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun circleSearchedFromItsMainScreenAndLeftByBack() {
        val owner = SocialTestUser.login()
        SocialTestUser.login()
        val activity = Robolectric.buildActivity(CircleMainActivity::class.java).setup().get()
        val panel = activity.findViewById<View>(R.id.search_content_group)!!
        assertEquals(View.GONE, panel.visibility)
        tap(activity.findViewById(R.id.search_click)!!)
        assertEquals(View.VISIBLE, panel.visibility)
        activity.findViewById<EditText>(R.id.search_layout)!!.setText(owner.userId)
        tap(activity.findViewById(R.id.search_button)!!)
        val results = activity.findViewById<View>(R.id.search_content)!!
        // Exactly one row is expected for a search by the owner's user id.
        SocialTestUser.await("search result") { SocialTestUser.views<RecyclerView>(results).any { (it.adapter?.itemCount ?: 0) == 1 } }

        // The first back only closes the search panel and leaves the activity open.
        tap(activity.findViewById(R.id.bar_back)!!)
        assertEquals(View.GONE, panel.visibility)
        assertFalse(activity.isFinishing)
        Thread.sleep(310) // one tap per 300 ms of wall-clock time
        tap(activity.findViewById(R.id.bar_back)!!)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun guestBookMessageLeftAndListed() {
        val owner = SocialTestUser.login()
        SocialTestUser.login()
        val app = RuntimeEnvironment.getApplication()
        val create = Robolectric.buildActivity(CreateMessageActivity::class.java,
            Intent(app, CreateMessageActivity::class.java).putExtra("userId", owner.userId)).setup().get()
        create.findViewById<EditText>(R.id.et_input)!!.setText("hello neighbour")
        create.findViewById<android.view.View>(R.id.btn_publish)!!.performClick()
        // The create screen finishing is taken as the sign that the send completed.
        SocialTestUser.await("message sent") { create.isFinishing }

        val book = Robolectric.buildActivity(GuestBookActivity::class.java,
            Intent(app, GuestBookActivity::class.java).putExtra("userId", owner.userId)).setup().get()
        SocialTestUser.await("guest book") {
            SocialTestUser.views<RecyclerView>(book.window.decorView).any { (it.adapter?.itemCount ?: 0) > 0 }
        }
        // Once the list has items, at least one text under the book's window must show the message
        // left above.
        assertTrue(SocialTestUser.views<android.widget.TextView>(book.window.decorView).any { it.text.toString() == "hello neighbour" })
    }
}
