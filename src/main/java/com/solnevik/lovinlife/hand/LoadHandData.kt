/*
 * Loads the hand for the editor and binds it to the screen. It tries the stored hand for the
 * activity's date first, then the cached or new one. Text-style files are checked behind a loading
 * indicator before any view is filled. A failed check only shows a toast, and the hand is still
 * displayed.
 */
package com.solnevik.lovinlife.hand

import android.graphics.Color
import com.bumptech.glide.Glide
import com.solnevik.lovinlife.hand.data.Hand
import com.solnevik.lovinlife.utils.formatDate
import com.solnevik.util.ToastUtils
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadHandData(activity: HandEditActivity, date: String, dataStyle: Serializable?) {
    // The Ref box lets checkHandModelTextStyles read this same hand from the IO context.
    val mode = Ref.ObjectRef<Hand>()
    mode.element = withContext(Dispatchers.IO) {
        loadModeHand(activity)
    }

        if (mode.element == null) {
            // 如果之前本地有缓存，则优先读取缓存
            mode.element = withContext(Dispatchers.IO) {
                loadCachedHand(date, dataStyle)
            }
        }
        // This overrides any date that the stored or cached hand already had.
        mode.element!!.date = date

    activity.showLoading()
    val ready = withContext(Dispatchers.IO) {
        checkHandModelTextStyles(activity, mode)
    }
    activity.hideLoading(false)
    if (!ready) {
        ToastUtils.show(activity, "加载字体库失败")
    }

    val binding = activity.binding
    // The label comes from the activity's calendar, not the date argument, and the yyyy.M.d
    // pattern drops leading zeros from month and day.
    binding.date.text = activity.calendar.formatDate("yyyy.M.d")

    if (!mode.element!!.title.isNullOrEmpty()) {
        binding.title.setText(mode.element!!.title)
    }
    binding.handView.loadHand(mode.element!!)
    mode.element!!.styleModel?.let { style ->
        if (!style.color.isNullOrEmpty()) {
            try {
                binding.page.setBackgroundColor(Color.parseColor(style.color))
            } catch (e: Throwable) {
                // invalid color string, keep the default background
            }
        }
        if (!style.btnImageCance.isNullOrEmpty()) {
            Glide.with(binding.cancel)
                .load(style.btnImageCance)
                .into(binding.cancel)
        }
        if (!style.btnImage.isNullOrEmpty()) {
            Glide.with(binding.cancel)
                .load(style.btnImage)
                .into(binding.save)
        }
    }
    // Button state is updated last, after handView has received the hand.
    activity.updatePageButtons()
}
