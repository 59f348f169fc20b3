/*
 * Converts dp values to whole pixels with the app's display metrics, and reads the screen size in
 * pixels from the system resources.
 */
package com.solnevik.core.utils.ext

import android.content.res.Resources
import android.util.TypedValue
import com.solnevik.core.BaseApp

fun dpToPx(i: Double): Int = dpToPxFloat(i.toFloat())

/**
 * toInt truncates: 10.5 dp at density 1.5 gives 15.75, which is returned as 15.
 */
fun dpToPxFloat(f: Float): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    f,
    BaseApp.instance.resources.displayMetrics
).toInt()

fun dpToPxInt(i: Int): Int = dpToPxFloat(i.toFloat())

fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
