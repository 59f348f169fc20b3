/*
 * When the opening animation ends, this shows the exit dialog's discount count view and removes
 * the animation view. Start, cancel and repeat do nothing, so a cancelled animation leaves the
 * count hidden.
 */
package com.solnevik.lovinlife.page.vip_center.dialog

import android.animation.Animator
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.show
import com.solnevik.lovinlife.databinding.DialogVipExitDiscountBinding

class OpenAnimationListener(private val binding: DialogVipExitDiscountBinding) :
    Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {

    }

    override fun onAnimationEnd(p0: Animator) {
        binding.rflDiscountCount.show()
        binding.lottieOpenAnim.gone()
    }

    override fun onAnimationCancel(p0: Animator) {

    }

    override fun onAnimationRepeat(p0: Animator) {

    }

}
