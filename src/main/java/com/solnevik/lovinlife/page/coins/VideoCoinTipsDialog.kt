/*
 * Centered popup that shows "+coin" and closes itself 2000 ms after it is created. show stores the
 * amount before building the popup, so onCreate can read it. The binding is lazy because
 * popupImplView exists only once the layout is inflated. onDismiss removes the pending runnable,
 * so closing early leaves no delayed dismiss behind.
 */
package com.solnevik.lovinlife.page.coins

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogVideoCoinTipsLayoutBinding

class VideoCoinTipsDialog(context: Context) : CenterPopupView(context) {
    private val bindingLazy = lazy {
        DialogVideoCoinTipsLayoutBinding.bind(popupImplView)
    }
    val binding get() = bindingLazy.value
    var coin: Int = 0
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_coin_tips_layout
    }

    override fun onCreate() {
        super.onCreate()
        binding.coinText.text = "+$coin"
        handler.postDelayed(dismissRunnable,2000)
    }
    fun show(coin: Int) {
        this.coin = coin
        XPopup.Builder(context).maxWidth(272.dpToPxInt()).asCustom(this).show()
    }
    val dismissRunnable = Runnable {
        dismissDialog()
    }

    private fun dismissDialog() {
        dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        handler.removeCallbacks(dismissRunnable)
    }
}
