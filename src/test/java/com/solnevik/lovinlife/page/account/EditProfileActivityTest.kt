/*
 * Logs in a user, types a description with spaces around it on the edit page and saves it. Once
 * the page finishes, the trimmed text is expected both in AccountManager's cached user and in the
 * UserInfo that the backend returns for the user's token.
 */
package com.solnevik.lovinlife.page.account

import android.view.View
import android.widget.EditText
import com.alibaba.fastjson.JSON
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The profile description typed on the edit screen is saved at the backend and kept for the user. */
@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    @Test
    fun descriptionSaved() {
        val user = SocialTestUser.login()
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_input)!!.setText(" a quiet room ")
        activity.findViewById<View>(R.id.btn_save)!!.performClick()
        // The page finishing marks the end of the save before either copy is checked.
        SocialTestUser.await("saved") { activity.isFinishing }

        // Surrounding spaces are dropped: " a quiet room " is kept as "a quiet room".
        assertEquals("a quiet room", AccountManager.user!!.desc)
        val stored = JSON.parseObject(SocialTestUser.post("api/User/UserInfo", "{}", user.authToken!!)).getJSONObject("data").getJSONObject("userinfo")
        assertEquals("a quiet room", stored.getString("desc"))
    }
}
