package com.solnevik.util

import android.content.Context
import android.widget.Toast

object ToastUtils {
    /** Shows a short toast; a null context or an empty text shows nothing. */
    @JvmStatic
    fun show(context: Context?, text: CharSequence?) {
        if (context == null || text.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext ?: context, text, Toast.LENGTH_SHORT).show()
    }
}

fun Context.showToast(text: CharSequence?) = ToastUtils.show(this, text)
