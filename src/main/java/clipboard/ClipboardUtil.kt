/*
 * Copies text to the system clipboard as a plain-text clip with no label.
 */
package clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.solnevik.core.BaseApp

/**
 * Puts plain text on the system clipboard.
 */
object ClipboardUtil {
    fun copy(text: String?) {
        val manager = BaseApp.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Null text becomes an empty clip.
        manager.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
    }
}
