/*
 * Draws a custom checkbox by stacking a 20dp background square and a 22x17dp indicator image, both
 * bottom-aligned in a FrameLayout. The checked flag is the only state. setChecked updates the flag
 * and swaps the indicator between the focus image and no image. A click anywhere on the view
 * toggles the state and then reports the new value to clickCheckCallback.
 */
package com.solnevik.lovinlife.widget.check

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R

class LovinCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var checked = false
    private var indicator: ImageView? = null
    var clickCheckCallback: ((Boolean) -> Unit)? = null

    init {
        val checkBg = View(context)
        checkBg.layoutParams =
            LayoutParams(20.dpToPxInt(), 20.dpToPxInt()).apply {
                gravity = Gravity.BOTTOM
            }
        checkBg.setBackgroundResource(R.mipmap.ic_check_bg)
        addView(checkBg)

        val indicatorView = ImageView(context)
        indicatorView.layoutParams =
            LayoutParams(22.dpToPxInt(), 17.dpToPxInt()).apply {
                gravity = Gravity.BOTTOM
            }
        indicator = indicatorView
        addView(indicator)

        // The callback receives the value after toggling, so a click on an unchecked view passes
        // true. Calling setChecked directly never invokes the callback.
        this@LovinCheckView.click {
            setChecked(!checked)
            clickCheckCallback?.invoke(checked)
        }
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        if (checked) {
            indicator?.setImageResource(R.mipmap.ic_check_focus)
        } else {
            indicator?.setImageDrawable(null)
        }
    }

    fun isChecked(): Boolean = checked
}
