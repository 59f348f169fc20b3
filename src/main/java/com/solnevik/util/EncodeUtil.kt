package com.solnevik.util

import android.util.Base64

/** Text handed to a web page as a quoted script argument. */
object EncodeUtil {
    /** Base64 without line breaks, so the result fits in one quoted string. */
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
