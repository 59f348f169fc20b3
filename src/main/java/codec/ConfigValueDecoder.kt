package codec

import android.util.Base64

/**
 * The backend sends each config entry's "config" field Base64-encoded (UTF-8 text inside);
 * null where the field is missing or not Base64, so nothing is stored for it.
 */
object ConfigValueDecoder {
    fun decode(encoded: String?): String? {
        if (encoded == null) return null
        return runCatching { String(Base64.decode(encoded, Base64.DEFAULT), Charsets.UTF_8) }.getOrNull()
    }
}
