package com.solnevik.lovinlife.hand.select

import android.util.TypedValue
import android.widget.TextView
import com.solnevik.lovinlife.scene.helper.SceneHelper
import kotlin.math.pow

// Sets the text size in pixels, scaled relative to the scene's base size
fun TextView.setScaledTextSize(baseSize: Int, scaleRadio: Int) {
    // The extra * 1.0 / 1.0 leaves the ratio unchanged.
    val ratio = scaleRadio.toFloat() / SceneHelper.getBaseSize() * 1.0 / 1.0
    // Both branches give slightly less than the plain ratio: 0.5 gives about 0.493, and 2 gives
    // about 1.972.
    val fontScaleRatio = if (ratio < 1) ratio.pow(1.02) else ratio.pow(0.98)

    // At ratio 1, a baseSize of 12 gives 36 px.
    val textSize = baseSize.toDouble() * 3.0 * fontScaleRatio

    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

}
