/*
 * Drives EditAmountDialog on a bare FragmentActivity. Each case opens a fresh dialog with 0.0 and
 * a callback that records the amount, types into its field and taps okay. A refused amount leaves
 * the callback unrun, keeps the dialog shown and raises the toast. An accepted amount is handed
 * back and the dialog closes.
 */
package com.solnevik.lovinlife.page.cycleaccounts.dialog

import androidx.fragment.app.FragmentActivity
import com.solnevik.core.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class EditAmountDialogTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun open(onAmount: (Double) -> Unit) =
        EditAmountDialog(activity).apply { showWithCallback(0.0, onAmount) }

    @Test
    fun emptyZeroAndTooLargeAmountsAreRefusedAndTheDialogStays() {
        // Empty text, zero and 100000000 each take the refusal path; the toast is read as the
        // latest one after each tap.
        for (typed in listOf("", "0", "100000000")) {
            var given: Double? = null
            val dialog = open { given = it }
            dialog.binding.etBudget.setText(typed)
            dialog.binding.btnOkay.performClick()
            assertNull(typed, given)
            assertTrue(typed, dialog.isShow)
            assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun typedAmountKeepsTwoDecimalsAndIsHandedBack() {
        var given: Double? = null
        val dialog = open { given = it }
        "12.345".forEach { dialog.binding.etBudget.text.append(it) }
        assertEquals("12.34", dialog.binding.etBudget.text.toString())
        dialog.binding.btnOkay.performClick()
        assertEquals(12.34, given!!, 0.0)
        assertFalse(dialog.isShow)
    }
}
