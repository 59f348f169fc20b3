/*
 * Writes debug and error lines to Logcat under one fixed tag.
 */
package logging

import android.util.Log

object AppLogger {
    private const val TAG = "LovinLife"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun logError(message: String, e: Throwable?) {
        Log.e(TAG, message, e)
    }
}
