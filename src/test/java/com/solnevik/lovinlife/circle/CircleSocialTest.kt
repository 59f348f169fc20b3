package com.solnevik.lovinlife.circle

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The circle lists other users from the backend; a guest-book message left for one shows in their book. */
@RunWith(RobolectricTestRunner::class)
class CircleSocialTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    @Test
    fun circleListsOtherUsers() {
        SocialTestUser.login()
        SocialTestUser.login()
        val activity = Robolectric.buildActivity(CircleMainActivity::class.java).setup().get()
        SocialTestUser.await("circle list") {
            SocialTestUser.views<RecyclerView>(activity.window.decorView).any { (it.adapter?.itemCount ?: 0) > 0 }
        }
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
        SocialTestUser.await("message sent") { create.isFinishing }

        val book = Robolectric.buildActivity(GuestBookActivity::class.java,
            Intent(app, GuestBookActivity::class.java).putExtra("userId", owner.userId)).setup().get()
        SocialTestUser.await("guest book") {
            SocialTestUser.views<RecyclerView>(book.window.decorView).any { (it.adapter?.itemCount ?: 0) > 0 }
        }
        assertTrue(SocialTestUser.views<android.widget.TextView>(book.window.decorView).any { it.text.toString() == "hello neighbour" })
    }
}
