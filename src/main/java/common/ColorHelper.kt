package common

import androidx.core.content.ContextCompat
import com.solnevik.core.BaseApp

/**
 * Colours from the app's resources.
 */
object ColorHelper {
    fun getColor(resId: Int): Int = ContextCompat.getColor(BaseApp.instance, resId)
}
