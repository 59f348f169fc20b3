/*
 * Shows the nickname dialog on a bare host activity, prefilled with a name. An empty entry is
 * refused with a toast, the dialog stays open and the callback is not called. A new name, entered
 * after a pause, reaches the callback exactly once and closes the dialog.
 */
package com.solnevik.lovinlife.page.account.dialog

import android.os.Looper
import com.solnevik.core.BaseApp
import com.solnevik.core.HostActivity
import com.tencent.mmkv.MMKV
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
import org.robolectric.shadows.ShadowToast

/** The nickname editor that the user info page opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class EditNickNameDialogTest {

    @Test
    fun emptyNameIsRefusedAndANewOneIsHandedOn() {
        // MMKV is initialised first, before any app code that may read it runs.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val names = mutableListOf<String>()
        val dialog = EditNickNameDialog(activity)
        dialog.show("小林") { names += it }
        // Runs pending main-looper work so the dialog has been shown before its field is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("小林", dialog.binding.etNickname.text.toString())

        dialog.binding.etNickname.setText("")
        dialog.binding.btnOkay.performClick()
        assertEquals("总得填点什么吧~", ShadowToast.getTextOfLatestToast())
        assertTrue(names.isEmpty())
        assertTrue(dialog.isShow)

        // Taps on one button closer than 300 ms (by the wall clock) apart count once.
        Thread.sleep(350)
        dialog.binding.etNickname.setText("林小满")
        dialog.binding.btnOkay.performClick()
        // Runs posted main-looper work so the callback and the dismissal have happened before they
        // are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("林小满"), names)
        assertFalse(dialog.isShow)
    }
}
