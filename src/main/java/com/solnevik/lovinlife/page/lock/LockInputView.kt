/*
 * Six-digit PIN pad. Digit keys append to a LockView and delete removes its last digit. After the
 * sixth digit the entry is handed to listener and the dots are cleared for the next attempt.
 * Callers get results only through listener and show feedback through showMessage.
 */
package com.solnevik.lovinlife.page.lock

import android.content.Context
import com.zackratos.ultimatebarx.ultimatebarx.addNavigationBarBottomPadding
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solnevik.core.utils.ext.clickNormal
import com.solnevik.lovinlife.databinding.ActivityPasswordLockViewLayoutBinding

class LockInputView @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null) :
    FrameLayout(ctx, set) {

    /**
     * Inflated without a parent, then attached in init with addView.
     */
    val binding: ActivityPasswordLockViewLayoutBinding =
        ActivityPasswordLockViewLayoutBinding.inflate(LayoutInflater.from(ctx))


    var listener: LockResultListener? = null

    init {

        addView(binding.root)
        binding.tvKeyboard0.clickNormal {
            inputDigit("0")
        }
        binding.tvKeyboard1.clickNormal {
            inputDigit("1")
        }
        binding.tvKeyboard2.clickNormal {
            inputDigit("2")
        }
        binding.tvKeyboard3.clickNormal {
            inputDigit("3")
        }
        binding.tvKeyboard4.clickNormal {
            inputDigit("4")
        }
        binding.tvKeyboard5.clickNormal {
            inputDigit("5")
        }
        binding.tvKeyboard6.clickNormal {
            inputDigit("6")
        }
        binding.tvKeyboard7.clickNormal {
            inputDigit("7")
        }
        binding.tvKeyboard8.clickNormal {
            inputDigit("8")
        }
        binding.tvKeyboard9.clickNormal {
            inputDigit("9")
        }
        binding.tvKeyboardDelete.clickNormal {
            binding.lockView.deleteLast()
        }
        // Pads the key grid by the navigation bar height so the bottom row is not covered.
        binding.keyboardGroup.addNavigationBarBottomPadding()
    }

    private fun inputDigit(s: String) {
        //输入一个数字
        binding.lockView.appendPassword(s)
        // Earlier error text disappears as soon as a new attempt starts.
        binding.msg.text = ""
        if (binding.lockView.password.orEmpty().length == 6) {
            // The listener runs before the entry is cleared, so a message it sets through
            // showMessage stays until the next key press.
            listener?.onResult(binding.lockView.password ?: "")
            binding.lockView.setShowPassword(null)
        }
    }

    fun showMessage(msg: String) {
        binding.msg.text = msg
    }

}
