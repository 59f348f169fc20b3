/*
 * Loading popup built on XPopup's center popup. It shows a tip text whose letters bounce in a
 * wave, and on each show it plays one of two animation files picked at random. The setters store
 * the tip and dismiss options in fields that showDialog reads when it builds the popup, so they
 * must be called before showDialog. The popup is not destroyed on dismiss, so the same instance
 * can be shown again.
 */
package com.solnevik.core.widget

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.R
import com.solnevik.core.databinding.DialogProcessingBinding
import com.solnevik.core.utils.jumping.JumpingBeans
import kotlin.random.Random

class ProcessingDialog(context: Context) : CenterPopupView(context) {
    /**
     * Set once onCreate has run and the bound views exist.
     */
    private var shown= false
    private var dismissOnBack=true
    private var dismissOnTouchOutside=false
    private var tip = "拼命加载中..."
    /**
     * Bound on first use against the popup's inflated content view.
     */
    private val binding by lazy {
        DialogProcessingBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvLoading.setText(tip)
        shown =true
    }
    override fun onShow() {
        super.onShow()
        // Picks 0 or 1, which selects loading0.pag or loading1.pag.
        val type = Random.nextInt( 2)
        binding.tvLoading.setText(tip)
        JumpingBeans.with(binding.tvLoading)
            .makeLettersJump(0, binding.tvLoading.length())
            .setIsWave(true)
            .setLoopDuration(1000)
            .build()
        binding.pagView.play(
            "assets://pag/loading$type.pag"
        )
    }



    fun showDialog() {
        // The text is only pushed early on an instance that has already been created; onShow sets
        // it again either way.
        if (shown) {
            binding.tvLoading.setText(tip)
        }
        XPopup.Builder(context)
            .dismissOnBackPressed(dismissOnBack)
            .dismissOnTouchOutside(dismissOnTouchOutside)
            .isDestroyOnDismiss(false)
            .asCustom(this)
            .show()
    }

    /**
     * Returns this so calls can be chained; calling it without an argument restores the default
     * tip.
     */
    fun setTip(tip:String="拼命加载中...") = apply {
       this.tip = tip
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_processing
    }

    fun setDismissOnBack(dismissOnBack: Boolean = true) {
        this.dismissOnBack = dismissOnBack
    }

    fun setDismissOnTouchOutside(dismissOnTouchOutside: Boolean = false) {
        this.dismissOnTouchOutside = dismissOnTouchOutside
    }
}
