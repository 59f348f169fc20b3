package com.solnevik.util

import android.util.Base64

object EncodeUtil {
    /** The bytes as Base64 text on one line, as the web pages read them. */
    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
