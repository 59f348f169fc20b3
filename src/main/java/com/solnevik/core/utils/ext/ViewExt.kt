/*
 * Kotlin extensions and Java-callable wrappers for common view chores: visibility, dp conversion,
 * screen size, toasts through the app instance, and layout-param edits. Many functions are aliases
 * that forward to one body, and each @JvmName gives a top-level twin its own Java name.
 */
package com.solnevik.core.utils.ext

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solnevik.core.BaseApp
import com.solnevik.util.ToastUtils

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * GONE also takes the view out of layout, unlike INVISIBLE, which keeps its space.
 */
fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.show() = visible()

fun View.hide() = gone()

fun View.showView() = visible()

fun View.hideView() = gone()

@JvmName("showViewOf")
fun showView(view: View) = view.visible()

@JvmName("hideViewOf")
fun hideView(view: View) = view.gone()

fun View.isViewVisible(): Boolean = visibility == View.VISIBLE

/** Density-independent pixels to pixels, for example 2.dp. */
val Int.dp: Int
    get() = dpToPxInt(this)

fun dp(value: Number): Int = dpToPxFloat(value.toFloat())

@JvmName("intDpToPxInt")
fun Int.dpToPxInt(): Int = dpToPxInt(this)

@JvmName("numberDpToPx")
fun Number.dpToPx(): Int = dpToPxFloat(toFloat())

fun screenWidth(): Int = getScreenWidth()

fun screenHeight(): Int = getScreenHeight()

fun CharSequence?.showToast() = ToastUtils.show(BaseApp.instance, this)

fun CharSequence?.toast() = ToastUtils.show(BaseApp.instance, this)

@JvmName("toastText")
fun toast(text: CharSequence?) = ToastUtils.show(BaseApp.instance, text)

fun TextView.textString(): String = text?.toString() ?: ""

/** Sets the margins given, keeping the others; one value sets all four. */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    // A view whose params cannot hold margins is left untouched.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        left ?: params.leftMargin, top ?: params.topMargin,
        right ?: params.rightMargin, bottom ?: params.bottomMargin
    )
    // Setting the params again requests a new layout, so the changed margins take effect.
    layoutParams = params
}

fun View.setMargins(all: Int) = setMargins(all, all, all, all)

fun View.setViewSize(width: Int, height: Int) {
    // Existing params are edited in place, keeping their subclass and margins; only a view without
    // params gets plain ViewGroup params.
    layoutParams = layoutParams?.apply {
        this.width = width
        this.height = height
    } ?: ViewGroup.LayoutParams(width, height)
}

fun View.setViewHeight(height: Int) {
    // Without params, the width falls back to MATCH_PARENT.
    layoutParams = layoutParams?.apply { this.height = height }
        ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
}

@JvmName("setViewHeightOf")
fun setViewHeight(view: View, height: Int) = view.setViewHeight(height)

fun View.setViewWidth(width: Int) {
    // Without params, the height falls back to WRAP_CONTENT.
    layoutParams = layoutParams?.apply { this.width = width }
        ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
}

/** Sets the given compound drawables at their own sizes, keeping the others. */
fun TextView.setDrawables(
    left: android.graphics.drawable.Drawable? = null, top: android.graphics.drawable.Drawable? = null,
    right: android.graphics.drawable.Drawable? = null, bottom: android.graphics.drawable.Drawable? = null
) {
    // The array's indices 0 to 3 are left, top, right and bottom.
    val current = compoundDrawables
    setCompoundDrawablesWithIntrinsicBounds(
        left ?: current[0], top ?: current[1], right ?: current[2], bottom ?: current[3]
    )
}
