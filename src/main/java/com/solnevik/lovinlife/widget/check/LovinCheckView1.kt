/*
 * Draws a smaller checkbox: a 12dp background drawable with a 13x11dp indicator layered on top,
 * both bottom-aligned. It has no click handling or callback, so its state changes only through
 * setChecked. setChecked sets the flag and either shows the focus image or clears the indicator.
 */
package com.solnevik.lovinlife.widget.check

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R

class LovinCheckView1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var checked = false
    private var indicator: ImageView? = null

    init {
        val checkBg = View(context)
        checkBg.layoutParams =
            LayoutParams(12.dpToPxInt(), 12.dpToPxInt()).apply {
                gravity = Gravity.BOTTOM
            }
        checkBg.setBackgroundResource(R.drawable.bg_check_box_normal)
        addView(checkBg)

        val indicatorView = ImageView(context)
        indicatorView.layoutParams =
            LayoutParams(13.dpToPxInt(), 11.dpToPxInt()).apply {
                gravity = Gravity.BOTTOM
                // With bottom gravity, these margins place the indicator 2dp right of and 2dp
                // above the bottom-left corner.
                setMargins(2.dpToPxInt(), 0, 0, 2.dpToPxInt())
            }
        indicator = indicatorView
        addView(indicator)
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        if (checked) {
            indicator?.setImageResource(R.mipmap.ic_check_box_focus)
        } else {
            indicator?.setImageDrawable(null)
        }
    }

    fun isChecked(): Boolean = checked
}
