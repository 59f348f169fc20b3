/*
 * Opens AboutActivity with Robolectric and asks for the loading pop-up twice. It then checks that
 * exactly one ProcessingDialog hangs on the window's decor view, showing the first tip, and that
 * hideLoading removes it. The main looper is idled after each step, so posted show and dismiss
 * work runs before the decor view's children are counted.
 */
package com.solnevik.core

import android.os.Looper
import android.widget.TextView
import com.solnevik.core.widget.ProcessingDialog
import com.solnevik.lovinlife.page.account.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * BaseActivity's loading pop-up over the pop-up library's stand-in: shown with its tip over the
 * page, shown once however often it is asked for, and gone after hideLoading.
 */
@RunWith(RobolectricTestRunner::class)
class LoadingDialogTest {

    /**
     * Only the decor view's direct children are scanned, so a ProcessingDialog nested deeper would
     * not be counted.
     */
    private fun dialogs(activity: AboutActivity): List<ProcessingDialog> {
        val decor = activity.window.decorView as android.view.ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<ProcessingDialog>()
    }

    @Test
    fun showLoadingShowsTheTipOnceAndHideLoadingDismissesIt() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        activity.showLoading("正在保存")
        activity.showLoading("again")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, dialogs(activity).size)
        val tip = dialogs(activity)[0].findViewById<TextView>(com.solnevik.core.R.id.tv_loading)!!
        assertEquals("正在保存", tip.text.toString())

        activity.hideLoading()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialogs(activity).firstOrNull())
    }
}
