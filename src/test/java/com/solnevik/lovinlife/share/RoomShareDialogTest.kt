package com.solnevik.lovinlife.share

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import com.solnevik.core.HostActivity
import android.view.View
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import com.solnevik.lovinlife.scene.SceneMainActivity
import com.solnevik.lovinlife.social.SocialTestUser
import com.solnevik.lovinlife.share.dialog.RoomShareDialog
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The room share dialog hands the picture to WeChat through the share stand-in, which opens the system share sheet with it. */
@RunWith(RobolectricTestRunner::class)
class RoomShareDialogTest {
    private val opened = mutableListOf<ActivityController<*>>()

    /** A room left open would send the next start past its privacy pop-up. */
    @After
    fun closeActivities() = opened.reversed().forEach { it.pause().stop().destroy() }

    @Test
    fun wechatShareOpensShareSheet() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val dialog = RoomShareDialog(activity).setShareBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        dialog.showDialog()
        com.solnevik.lovinlife.social.SocialTestUser.await("share dialog") { dialog.isShow }

        // The pop-up stand-in lays nothing out here; the shared picture needs a size.
        dialog.findViewById<android.view.View>(R.id.ctl_share_content)!!.layout(0, 0, 100, 100)
        dialog.findViewById<android.view.View>(R.id.btn_share_wechat)!!.performClick()
        com.solnevik.lovinlife.social.SocialTestUser.await("share sheet") { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared picture itself goes to the sheet, through the app's file provider.
        assertEquals("image/*", send.type)
        val picture = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.solnevik.lovinlife.fileprovider", picture.authority)
        val shared = activity.contentResolver.openInputStream(picture)!!.use { android.graphics.BitmapFactory.decodeStream(it) }
        assertEquals(100 to 100, shared.width to shared.height)
    }

    /** The room's share button (top bar) shares the room picture through the page share dialog's "more". */
    @Test
    fun roomShareFromTheHomeOpensTheShareSheet() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Configure.setAgreeProtocol(true)
        AccountManager.setUser(UserInfoModel().apply { userId = "u1"; status = 1 })
        val room = Robolectric.buildActivity(SceneMainActivity::class.java).also { opened.add(it) }.setup().get()
        room.binding.sceneView.layout(0, 0, 100, 100)
        room.findViewById<View>(R.id.btn_share)!!.performClick()
        val decor = room.window.decorView
        SocialTestUser.await("share dialog") { decor.findViewById<View>(R.id.btn_share_more) != null }
        decor.findViewById<View>(R.id.btn_share_more)!!.performClick()
        SocialTestUser.await("share sheet") { shadowOf(room).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(room).nextStartedActivity.action)
    }
}
