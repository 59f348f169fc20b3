/*
 * Builds a request signature from selected URL query parameters and a fixed key.
 */
package app.sign

import com.solnevik.util.FileNameUtil
import java.util.Locale
import okhttp3.HttpUrl

object UrlSigner {
    private val signKey = "SIGN_KEY_PLACEHOLDER"

    @JvmStatic
    fun computeSignature(url: HttpUrl?): String {
        if (url == null) {
            return ""
        }
        try {
            val av = url.queryParameter("av")
            val cid = url.queryParameter("cid")
            val bd = url.queryParameter("bd")
            val stamp = url.queryParameter("signtimestamp")
            val extra = url.queryParameter("extra") ?: ""
            // A missing av, cid, bd or signtimestamp becomes the text "null" through string
            // concatenation, while a missing extra adds nothing.
            val str = av + cid + bd + stamp + extra + signKey
            // Locale.ROOT keeps the upper-casing the same whatever the device locale is.
            val upperCase = FileNameUtil.encode(str).uppercase(Locale.ROOT)
            return upperCase
        } catch (exception: Exception) {
        }
        // A null URL or any exception during signing yields an empty string.
        return ""
    }
}
