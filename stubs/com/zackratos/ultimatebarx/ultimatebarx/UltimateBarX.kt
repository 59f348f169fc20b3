// Stand-in for UltimateBarX (com.zackratos.ultimatebarx), which no registry serves: status and
// navigation bar styling. It sets the bars' colour, draws the content under them when transparent,
// sets light bar icons, and measures the bars' heights for the padding helpers.
package com.zackratos.ultimatebarx.ultimatebarx

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment

class BarConfig {
    var fitWindow = true
    var color = Color.TRANSPARENT
    var light = false

    /** Transparent bar with the content drawn under it. */
    fun transparent() = apply {
        fitWindow = false
        color = Color.TRANSPARENT
    }

    fun light(light: Boolean) = apply { this.light = light }
    fun fitWindow(fitWindow: Boolean) = apply { this.fitWindow = fitWindow }
    fun color(color: Int) = apply { this.color = color }
}

private fun Activity.applyBar(status: Boolean, config: BarConfig) {
    val window = window ?: return
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    val decor = window.decorView
    var flags = decor.systemUiVisibility
    if (status) {
        window.statusBarColor = config.color
        flags = if (config.fitWindow) flags and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv()
        else flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        flags = if (config.light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    } else {
        window.navigationBarColor = config.color
        flags = if (config.fitWindow) flags and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv()
        else flags or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = if (config.light) flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }
    decor.systemUiVisibility = flags
}

fun Activity.statusBar(block: BarConfig.() -> Unit) = applyBar(true, BarConfig().apply(block))
fun Activity.navigationBar(block: BarConfig.() -> Unit) = applyBar(false, BarConfig().apply(block))

/** Styles the status bar alone, leaving the navigation bar as the system keeps it. */
fun Activity.statusBarOnly(block: BarConfig.() -> Unit) = statusBar(block)
fun Fragment.statusBar(block: BarConfig.() -> Unit) = requireActivity().statusBar(block)
fun Fragment.navigationBar(block: BarConfig.() -> Unit) = requireActivity().navigationBar(block)

private fun dimension(name: String): Int {
    val res = Resources.getSystem()
    val id = res.getIdentifier(name, "dimen", "android")
    return if (id > 0) res.getDimensionPixelSize(id) else 0
}

val statusBarHeight: Int get() = dimension("status_bar_height")
val navigationBarHeight: Int get() = dimension("navigation_bar_height")

/** Pads the view's top by the status bar's height, so its content stays below the bar. */
fun View.addStatusBarTopPadding() = setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)

/** Pads the view's bottom by the navigation bar's height. */
fun View.addNavigationBarBottomPadding() =
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + navigationBarHeight)

object UltimateBarX {
    @JvmStatic
    fun getStatusBarHeight() = statusBarHeight

    @JvmStatic
    fun getNavigationBarHeight() = navigationBarHeight
}
