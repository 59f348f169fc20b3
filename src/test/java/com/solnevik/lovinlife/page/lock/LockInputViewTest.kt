/*
 * Builds a LockInputView on the application context, with no activity, and collects what it passes
 * to its LockResultListener. Keys are tapped through the view's binding, and any non-digit
 * character maps to the delete key. The tests check three things: nothing is reported before the
 * sixth digit, the sixth digit hands on the whole code and clears the field, and delete removes
 * one digit or does nothing when the field is empty.
 */
package com.solnevik.lovinlife.page.lock

import android.view.View
import com.solnevik.core.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app lock's keypad, as the lock and password screens embed it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class LockInputViewTest {

    private val results = mutableListOf<String>()

    private fun keypad() = LockInputView(RuntimeEnvironment.getApplication()).also { view ->
        view.listener = object : LockResultListener {
            override fun onResult(result: String) { results += result }
        }
    }

    private fun LockInputView.key(digit: Char): View = when (digit) {
        '0' -> binding.tvKeyboard0; '1' -> binding.tvKeyboard1; '2' -> binding.tvKeyboard2
        '3' -> binding.tvKeyboard3; '4' -> binding.tvKeyboard4; '5' -> binding.tvKeyboard5
        '6' -> binding.tvKeyboard6; '7' -> binding.tvKeyboard7; '8' -> binding.tvKeyboard8
        '9' -> binding.tvKeyboard9; else -> binding.tvKeyboardDelete
    }

    @Test
    fun sixDigitsAreHandedOnAndTheFieldEmpties() {
        val view = keypad()
        // The message is shown first so the test can see it cleared once typing starts.
        view.showMessage("密码错误")

        "20261".forEach { view.key(it).performClick() }
        assertTrue(results.isEmpty())
        assertEquals("", view.binding.msg.text.toString())
        view.key('6').performClick()

        assertEquals(listOf("202616"), results)
        assertNull(view.binding.lockView.password)
    }

    @Test
    fun deleteTakesBackTheLastDigitAndDoesNothingWhenEmpty() {
        val view = keypad()

        // Delete on an empty field is tapped first; it reports nothing and does not break the
        // later count of six digits.
        view.key('x').performClick()
        "12".forEach { view.key(it).performClick() }
        view.key('x').performClick()
        "34567".forEach { view.key(it).performClick() }

        assertEquals(listOf("134567"), results)
    }
}
