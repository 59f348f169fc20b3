package com.solnevik.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtils {
    /** Shows a short toast, on the main thread whichever thread asks; a null context or an empty text shows nothing. */
    @JvmStatic
    fun show(context: Context?, text: CharSequence?) {
        if (context == null || text.isNullOrEmpty()) return
        if (Looper.myLooper() != Looper.getMainLooper()) return run { Handler(Looper.getMainLooper()).post { show(context, text) } }
        Toast.makeText(context.applicationContext ?: context, text, Toast.LENGTH_SHORT).show()
    }
}

fun Context.showToast(text: CharSequence?) = ToastUtils.show(this, text)
