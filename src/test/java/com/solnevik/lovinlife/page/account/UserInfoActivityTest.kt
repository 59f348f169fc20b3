/*
 * Logs in a user and edits the user info page through its dialogs and its avatar picker. The
 * results are checked on a freshly built page and in the backend's UserInfo reply. Dialog views
 * are reached with dialogView, which waits until the view can be found from the activity. The
 * avatar test sends uploads to the test backend through a system property and first uploads a
 * missing file to get the failure toast. It then returns a generated picture as the gallery result
 * and waits for the view model's result, so no posted value is left undelivered for later tests.
 */
package com.solnevik.lovinlife.page.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.vm.AccountViewModel
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The user info page: nickname, gender and city picked in their dialogs, and the avatar, are saved at the backend and shown. */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    /**
     * Waits until the id can be found from this activity, then returns the view cast to T. A wrong
     * T fails as a ClassCastException in the caller.
     */
    private fun <T : View> Activity.dialogView(id: Int): T {
        SocialTestUser.await("dialog") { findViewById<View>(id) != null }
        return findViewById(id)!!
    }

    @Test
    fun nicknameGenderAndCitySaved() {
        val user = SocialTestUser.login()
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.btn_nickname)!!.performClick()
        activity.dialogView<EditText>(R.id.et_nickname).setText("林小满")
        activity.findViewById<View>(R.id.btn_okay)!!.performClick()
        SocialTestUser.await("nickname") { AccountManager.user?.nickName == "林小满" }

        activity.findViewById<View>(R.id.btn_gender)!!.performClick()
        // Picker value 1 is expected to save sex 1, which the pages show as 男.
        activity.dialogView<NumberPicker>(R.id.number_picker).value = 1
        activity.findViewById<View>(R.id.btn_positive)!!.performClick()
        SocialTestUser.await("gender") { AccountManager.user?.sex == 1 }

        activity.findViewById<View>(R.id.btn_location)!!.performClick()
        // Value 1 picks the second city offered. The expected texts are therefore taken from the
        // user afterwards rather than fixed.
        activity.dialogView<NumberPicker>(R.id.picker_city).value = 1
        activity.findViewById<View>(R.id.btn_positive)!!.performClick()
        // The location label leaves its placeholder once the city has been saved.
        SocialTestUser.await("city") { activity.findViewById<TextView>(R.id.tv_location)!!.text.toString() != "未填写" }
        val picked = AccountManager.user!!
        // A new page shows only what the cached user holds, so this proves the values were kept
        // and not just displayed by the dialogs.
        val page = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        fun shown(id: Int) = page.findViewById<TextView>(id)!!.text.toString()
        assertEquals(listOf("林小满", "男", picked.showAddress), listOf(shown(R.id.tv_nickname), shown(R.id.tv_gender), shown(R.id.tv_location)))

        val stored = JSON.parseObject(SocialTestUser.post("api/User/UserInfo", "{}", user.authToken!!))
            .getJSONObject("data").getJSONObject("userinfo")
        assertEquals("林小满", stored.getString("nickName"))
        assertEquals(1, stored.getIntValue("sex"))
        assertEquals(picked.city, stored.getString("city"))
        assertEquals(picked.province, stored.getString("province"))
    }

    @Test
    fun avatarUploadedAndSavedAndAFailedUploadTold() {
        // Uploads go to the test backend's upload path. The property is set before the login and
        // before the page is built.
        System.setProperty("qiniu.upload.host", SocialTestUser.baseUrl + "upload")
        val user = SocialTestUser.login()
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[AccountViewModel::class.java]

        // A path with no file behind it makes the upload fail: the failure toast appears and the
        // icon stays empty.
        viewModel.uploadAvatar(File(activity.cacheDir, "missing.png").path)
        SocialTestUser.await("failure told") { ShadowToast.getTextOfLatestToast() == "头像上传失败" }
        assertEquals("", AccountManager.user!!.icon)

        // Picked in the gallery, the picture is cropped and compressed by the page's engines, then uploaded.
        val picture = File(activity.filesDir, "DCIM/avatar.png").apply {
            parentFile!!.mkdirs()
            // A 300x200 PNG written under filesDir is the picture the gallery will return.
            outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Both the storage permission and the media-images permission are granted, so the picker
        // does not stop to ask.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES")
        // The picker takes one call per 600 ms of uptime, which it keeps across tests.
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        activity.binding.btnAvatar.performClick()
        SocialTestUser.await("gallery") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val gallery = shadowOf(activity).nextStartedActivityForResult.intent
        // Answers the gallery request by hand with a content Uri for the picture from the app's
        // FileProvider.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(activity, "com.solnevik.lovinlife.fileprovider", picture)))
        // Until the page's result, posted after the user, arrives (the user is changed in place, so the LiveData's value
        // shows the icon before its post is delivered): a post left undelivered would hold back the next tests' posts.
        SocialTestUser.await("avatar") { viewModel.modifyResult.value == true && AccountManager.userLiveData.value?.icon.isNullOrEmpty().not() }
        val stored = JSON.parseObject(SocialTestUser.post("api/User/UserInfo", "{}", user.authToken!!))
            .getJSONObject("data").getJSONObject("userinfo")
        // The backend's icon equals the cached user's icon, so the uploaded address was saved and
        // not only set locally.
        assertEquals(AccountManager.user!!.icon, stored.getString("icon"))
    }
}
