/*
 * Small view helpers over system services: the display width in pixels from the context's
 * resources, and showing or hiding a view's soft keyboard through InputMethodManager.
 */
package com.solnevik.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun showKeyboard(view: View, context: Context) {
        // The view takes focus first, because the input method shows only for the focused view.
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View, context: Context) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
