/*
 * Variant of FingerAuthPop whose retry state keeps the go-to-password button and divider hidden,
 * so the dialog offers only cancel. Its idle state shows its own title text instead of the
 * parent's.
 */
package com.solnevik.lovinlife.page.lock

import android.content.Context
import android.view.View

class FingerDefaultAuthPop(context: Context) : FingerAuthPop(context) {

    override fun updateState(showRetry: Boolean) {

        if (showRetry) {
            binding.goPassword.visibility = View.GONE
            binding.divider.visibility = View.GONE
            binding.tips.text = "再试一次"
            binding.tips1.visibility = View.GONE
            animator?.start()
        } else {
            binding.goPassword.visibility = View.GONE
            binding.divider.visibility = View.GONE
            binding.tips.text = "“随记小屋”"
            binding.tips1.visibility = View.VISIBLE
        }
    }

}
