package com.solnevik.util

import java.security.MessageDigest

/**
 * MD5 digests as 32 lowercase hex digits: for request signatures, pay signatures, generated
 * device ids and file names made from URLs.
 */
object FileNameUtil {
    @JvmStatic
    fun encode(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }

    @JvmStatic
    fun digest(text: String): String = encode(text)

    @JvmStatic
    fun generate(text: String): String = encode(text)

    @JvmStatic
    fun toFileName(url: String): String = encode(url)
}
