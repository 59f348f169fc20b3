/*
 * Sets a password on PasswordSetActivity by typing it twice on its keypad, then checks that the
 * screen finishes and that the code is stored under "app_lock_password". It then opens
 * AppLockOpenActivity and types a wrong code and the right one. Taps go through UserTap.tap under
 * its screen qualifiers, not through performClick.
 */
package com.solnevik.lovinlife.page.lock

import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.UserTap
import com.solnevik.lovinlife.UserTap.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Setting the app-lock password twice stores it; the unlock screen refuses a wrong one and opens on the right one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = UserTap.QUALIFIERS)
class PasswordLockTest {

    /**
     * Maps each digit to its key; any other character taps the 9 key, so callers pass only digits.
     */
    private fun LockInputView.type(digits: String) = digits.forEach { d ->
        when (d) {
            '0' -> binding.tvKeyboard0; '1' -> binding.tvKeyboard1; '2' -> binding.tvKeyboard2
            '3' -> binding.tvKeyboard3; '4' -> binding.tvKeyboard4; '5' -> binding.tvKeyboard5
            '6' -> binding.tvKeyboard6; '7' -> binding.tvKeyboard7; '8' -> binding.tvKeyboard8
            else -> binding.tvKeyboard9
        }.let { tap(it) }
    }

    @Test
    fun setThenEnterPassword() {
        val set = Robolectric.buildActivity(PasswordSetActivity::class.java).setup().get()
        val keypad = set.findViewById<LockInputView>(com.solnevik.lovinlife.R.id.lock_input_view)!!
        keypad.type("135790")
        keypad.type("135790")
        assertTrue(set.isFinishing)
        assertEquals("135790", ConfigManager.getString("app_lock_password", null))

        val open = Robolectric.buildActivity(AppLockOpenActivity::class.java).setup().get()
        val input = open.findViewById<LockInputView>(com.solnevik.lovinlife.R.id.lock_input_view)!!
        input.type("111111")
        // A wrong code leaves the unlock screen open; only the stored code finishes it.
        assertFalse(open.isFinishing)
        input.type("135790")
        assertTrue(open.isFinishing)
    }
}
