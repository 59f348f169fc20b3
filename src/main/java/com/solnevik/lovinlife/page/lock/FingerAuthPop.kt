/*
 * Centered XPopup dialog shown during fingerprint authentication. onCreate builds a horizontal
 * shake animator and wires both buttons to dismiss. updateState switches between the idle prompt
 * and the retry layout, and shakes the content on retry. Dismissing the popup, by either button or
 * any other way, cancels authentication on a helper attached with setHelper. showPopup keeps the
 * instance after dismissal so it can be shown again.
 */
package com.solnevik.lovinlife.page.lock

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogFingerAuthBinding

open class FingerAuthPop(context: Context) : CenterPopupView(context) {

    /**
     * Binds popupImplView, the inflated content of getImplLayoutId, on first access. Read it from
     * onCreate onwards.
     */
    val binding: DialogFingerAuthBinding by lazy {
        DialogFingerAuthBinding.bind(popupImplView)
    }

    private var helper: FingerprintHelper? = null

    fun setHelper(helper: FingerprintHelper) {
        this.helper = helper
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_finger_auth
    }

    /**
     * Null until onCreate runs, which is why updateState starts it with ?.
     */
    var animator: ObjectAnimator? = null

    /**
     * 初始化抖动动画
     */
    private fun setupAnimator() {
        animator = ObjectAnimator
            .ofFloat(binding.moveLayout, "translationX", 0f, -50f, 0f, 50f, 0f, -30f, 0f, 30f, 0f)
            .apply {
                duration = 400 // 动画持续时间，单位毫秒
                interpolator = AccelerateInterpolator(0.3f) // 设置动画插值器
            }
    }

    override fun onCreate() {
        super.onCreate()
        setupAnimator()
        binding.cancel.clickWithTrigger {
            dismiss()
        }
        binding.goPassword.clickWithTrigger {
            dismiss()
        }
    }

    open fun updateState(showRetry: Boolean) {

        if (showRetry) {
            binding.goPassword.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.tips.text = "再试一次"
            binding.tips1.visibility = View.GONE
            animator?.start()
        } else {
            binding.goPassword.visibility = View.GONE
            binding.divider.visibility = View.GONE
            binding.tips.text = "“万年历”"
            binding.tips1.visibility = View.VISIBLE
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        helper?.cancelAuthentication()
    }

    fun showPopup() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(false)
            .asCustom(this)
            .show()
    }
}
